/*
 * Shows a shop's business hours, delivery times and advance-order day range, and lets the user
 * change that range. On create it binds the views, builds a picker and asks TimePresenter to
 * fetch; the presenter answers through showLoading and showBussTime, which fills the picker
 * options and the three labels. Tapping the order-time row opens the picker preset to the current
 * label, and picking an entry posts the new day count and updates the label when the server
 * accepts it. The other two rows open separate screens, and any activity result of RESULT_OK
 * triggers a fresh fetch.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.presenter.TimePresenter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

// 营业配送时间
public class BusinessHoursSettingActivity extends BaseActivity implements IBussTimeView {
    TextView titleName;
    TextView tvTimeSet;
    TextView tvDeliveryTime;
    TextView tvOrderTime;
    SimpleMultiStateView multiStateView;
    /**
     * One picker is reused every time the row is tapped; its options are filled in initOrderTime.
     */
    private OptionsPickerView pvOrderTime;
    /**
     * Display labels for the picker, parallel to days: index i holds the label for days.get(i).
     */
    private ArrayList<String> optionsOrderTime = new ArrayList<>();
    private TimePresenter timePresenter;
    /**
     * The last picked day count as sent to the server; days holds the bare numbers "1" to "7" that
     * may be sent.
     */
    private String yuyue_day;
    private List<String> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_time_management);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The picker is created before the presenter fetches, so it already exists when showBussTime
     * fills it.
     */
    private void initData() {
        titleName.setText(R.string.营业时间设置);
        pvOrderTime = new OptionsPickerView(this);
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");
        timePresenter = new TimePresenter(this);
        timePresenter.fetch();
    }

    /**
     * Both lists are cleared before refilling, so each fetch result rebuilds them without
     * duplicates; index 0 is "1" with the 天 suffix and index 6 is "7".
     */
    private void initOrderTime() {
        days.clear();
        optionsOrderTime.clear();
        for (int i = 1; i <= 7; i++) {
            days.add(i + "");
            optionsOrderTime.add(i + getString(R.string.天));
        }
        // options1 indexes both parallel lists: picking index 2 sends "3" and passes the label at
        // index 2 for display.
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                yuyue_day = days.get(options1);
                updateYyTime(yuyue_day, optionsOrderTime.get(options1));

            }
        });
        pvOrderTime.setPicker(optionsOrderTime);
        // The picker uses one column and none of its columns wrap around.
        pvOrderTime.setCyclic(false, false, false);
    }

    /**
     * Posts {"yuyue_day": day} to the update endpoint. daytext reaches the label only when the
     * response error is "0", so a rejected update keeps the old label while the server message is
     * still toasted.
     */
    private void updateYyTime(String day, final String daytext) {
        ProgressDialogUtil.showProgressDialog(this);
        JSONObject object = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, and neither can occur
        // here.
        try {
            object.put("yuyue_day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day", object.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {

            @Override
            public void onSuccess(BaseResponse<BizResponse> baseResponse) {
                super.onSuccess(baseResponse);
                ProgressDialogUtil.dismiss();
                if ("0".equals(baseResponse.getError())) {
                    tvOrderTime.setText(daytext);
                }
                ToastUtil.show(BusinessHoursSettingActivity.this, baseResponse.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ProgressDialogUtil.dismiss();
                Log.e("onFailure", "msg" + msg);
            }
        });
    }

    /**
     * This one handler serves the four views wired in the binder; the back id is matched against
     * the other R class, as it was bound.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.ll_time_set:
                BusinessHoursActivity.startActivity(this);
                break;
            case R.id.ll_delivery_time:
                DeliveryTimeActivity.startActivity(this);
                break;
            case R.id.ll_order_time:
                // Presets the picker to the shown label: a label of "3" with the 天 suffix resolves
                // to index 2, and an empty label or one not in the list falls back to index 0.
                int i = 0;
                if (optionsOrderTime != null && !optionsOrderTime.isEmpty() && !TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                    i = optionsOrderTime.indexOf(tvOrderTime.getText().toString());
                    if (i == -1) {
                        i = 0;
                    }
                }
                pvOrderTime.setSelectOptions(i);
                pvOrderTime.show();
                break;

        }

    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    @Override
    public void showBussTime(BussTimeMode data) {
        initOrderTime();
        // The label is built the same way as the picker labels so the indexOf lookup in
        // onViewClicked can find it.
        tvOrderTime.setText(data.getYuyue_day() + getString(R.string.天));
        String week_str = data.getWeek_str();
        // A single trailing comma is stripped, so "a,b," shows as "a,b"; an empty string, or one
        // without a trailing comma, leaves the label unchanged.
        if (!TextUtils.isEmpty(week_str) && week_str.endsWith(",")) {
            String de_week = week_str.substring(0, week_str.length() - 1);
            tvTimeSet.setText(de_week);
        }
        String ps_str = data.getPs_str();
        if (!TextUtils.isEmpty(ps_str) && ps_str.endsWith(",")) {
            String de_ps = ps_str.substring(0, ps_str.length() - 1);
            tvDeliveryTime.setText(de_ps);
        }
        ProgressDialogUtil.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any such result, whatever its request code, reloads all three
        // labels.
        if (-1 == resultCode) {
            if (null != timePresenter) {

                timePresenter.fetch();
            }
        }
    }
}
