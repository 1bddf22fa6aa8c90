/*
 * Lets the shop choose between custom delivery periods (toggle on, up to three start/end rows) and
 * its business hours (toggle off), then saves the choice. onCreate binds views, wires the toggle,
 * prepares one shared picker and starts a TimePresenter fetch. The IBussTimeView callbacks
 * showLoading and showBussTime fill in saved rows and the toggle state. Tapping a row's start or
 * end text requests selectable times from biz/common/getTime, then shows the picker, and each pick
 * is recorded per row in hashMap. Commit joins the rows and posts them to update_ps_time,
 * finishing with RESULT_OK when the response error is "0".
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.BusinessHours;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.model.ViewHolder;
import com.dorronor.waimaibiz.presenter.TimePresenter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTimeActivity extends BaseActivity implements IBussTimeView {

    TextView titleName;
    LinearLayout llAllPeriod;
    SimpleMultiStateView multiStateView;
    Button addTime;
    ToggleButton tbCustomTime;
    TextView tvMark;
    /**
     * Last inflated row; it is reassigned on every add.
     */
    private View childView;
    private DeliveryTimeActivity mContext;
    private LayoutInflater inflater;
    private OptionsPickerView pvOrderTime;
    private List<GetTimeModel> data;
    /**
     * One ViewHolder per row added; its size drives both the three-row limit and the index where a
     * new row is inserted.
     */
    private ArrayList<ViewHolder> ls_vh;
    /**
     * Counter whose current value becomes the id of the next row's ViewHolder; it rises on add and
     * falls on delete.
     */
    private int mark = 0;
    /**
     * timeList and strtimeList are parallel lists from the latest getTime response, so a picker
     * index selects the same entry in both; strtimeList is what the picker and row text show.
     */
    private ArrayList<String> timeList;
    private ArrayList<String> strtimeList;
    BusinessHours businessHours = null;
    /**
     * Keyed by ViewHolder id, it holds the BusinessHours picked so far for that row.
     */
    private HashMap<Integer, BusinessHours> hashMap = new HashMap<>();

    /**
     * These two values are what is sent as pstime_type.
     */
    private static final int BUSINESS_TIME_SET_TYPE = 1;
    private static final int CUSTOM_TIME_SET_TYPE = 0;
    private int currentTimeSetType;


    /**
     * Request code 0; the caller receives RESULT_OK after a successful save.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DeliveryTimeActivity.class);
        activity.startActivityForResult(intent, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        // Binding must come before initData, which uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    private void initData() {

        // Registered before showBussTime runs, so that later setChecked calls also switch row
        // visibility and the hint text whenever the state changes.
        tbCustomTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开
                llAllPeriod.setVisibility(View.VISIBLE);
                addTime.setVisibility(View.VISIBLE);
                tvMark.setText(R.string.自定义可配送时间段只能设置3条);
            } else {
                //关
                llAllPeriod.setVisibility(View.GONE);
                addTime.setVisibility(View.GONE);
                tvMark.setText(R.string.使用营业时间);
            }
        });

        titleName.setText(R.string.可配送时间);
        // Must run before the fetch, because showBussTime relies on inflater and ls_vh.
        initTimeView();
        TimePresenter timePresenter = new TimePresenter(this);
        timePresenter.fetch();
    }

    private void initTimeView() {
        //inflater：是用来动态实例化view
        inflater = LayoutInflater.from(this);
        //创建集合
        ls_vh = new ArrayList<>();
        // One non-cancelable picker is reused for every start and end field.
        pvOrderTime = new OptionsPickerView(this);
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("可配送时间");

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;

            case R.id.bt_commit:
                // The pstime_type sent comes from the toggle; the joined rows are only included
                // for custom time.
                String psTime = getPeiTime();
                updatePeiTime("0", psTime);
                break;
            case R.id.add_time:

                // Adding is refused once three rows exist.
                if (ls_vh.size() >= 3) {
                    ToastUtil.show(this, "可配送时间段只能设置3条");
                    return;
                }

                //将布局文件转换成视图对象
                childView = inflater.inflate(R.layout.child_view, null);
                //将部分布局视图添加到父布局中
                llAllPeriod.addView(childView, ls_vh.size());
                // Incremented before saveViewInstance so the new holder takes the new value as its
                // id.
                mark++;
                saveViewInstance(childView, null);
                break;
            default:
                break;
        }
    }

    /**
     * Reads every child of llAllPeriod as "start-end," and drops the final comma. For example,
     * rows 08:00/10:00 and 14:00/16:00 give "08:00-10:00,14:00-16:00". With no children it returns
     * null.
     */
    public String getPeiTime() {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < llAllPeriod.getChildCount(); i++) {
            View childView = llAllPeriod.getChildAt(i);
            TextView tvStartTime = (TextView) childView.findViewById(R.id.tv_start_time);
            TextView tvEndTime = (TextView) childView.findViewById(R.id.tv_end_time);
            stringBuffer.append(tvStartTime.getText().toString().trim());
            stringBuffer.append("-");
            stringBuffer.append(tvEndTime.getText().toString().trim());
            stringBuffer.append(",");
        }
        String psTime;
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            psTime = null;
        } else {
            psTime = stringBuffer.substring(0, stringBuffer.toString().length() - 1);
        }
        return psTime;
    }


    /**
     * 配送时间接口
     */
    private void updatePeiTime(String type, String psTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 0是自定义,1是使用营业时间
            jsonObject.put("pstime_type", getTimeSetType());
            switch (getTimeSetType()) {
                case CUSTOM_TIME_SET_TYPE:
                    jsonObject.put("ps_time", psTime);
                    break;
                case BUSINESS_TIME_SET_TYPE:
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed in both the success and the failure callback.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_ps_time",
                jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<BizResponse> bizBaseResponse) {
                        super.onSuccess(bizBaseResponse);
                        ProgressDialogUtil.dismiss();
                        // Only error "0" closes the screen with RESULT_OK, but the server message
                        // is shown for every success response.
                        if ("0".equals(bizBaseResponse.getError())) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        ToastUtil.show(mContext, bizBaseResponse.getMessage());
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                        super.onFailure(statusCode, errMsg);
                        ProgressDialogUtil.dismiss();
                        Log.e("onFailure", "msg" + errMsg);
                    }
                });

    }

    /**
     * Checked means custom (0); unchecked means business hours (1).
     */
    private int getTimeSetType() {
        if (tbCustomTime.isChecked()) {
            return CUSTOM_TIME_SET_TYPE;
        } else {
            return BUSINESS_TIME_SET_TYPE;
        }
    }


    /**
     * Builds a holder with id mark for a freshly inflated row. It prefills start and end text when
     * a saved psTime is given (null for rows the user adds), wires the start, end and delete
     * listeners, and appends the holder to ls_vh.
     */
    private void saveViewInstance(View convertView, BussTimeMode.PsTimeBean psTime) {
        ViewHolder vh = new ViewHolder();
        vh.setId(mark);
        TextView tvStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
        if (psTime != null) {
            tvStartTime.setText(psTime.getStime());
            tvEndTime.setText(psTime.getLtime());
        }

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // The tag must be set before showTimePicker, which reads it to find the row.
                tv.setTag(vh);
                String title = getString(R.string.开始时间);
                showTimePicker(title, tv);

                // The end bound sent to getTime prefers this row's picked end in hashMap, falls
                // back to the saved period's ltime_time, and otherwise stays null.
                String ltime_time = null;
                if (hashMap.get(vh.getId()) != null) {
                    ltime_time = hashMap.get(vh.getId()).getEndTime();
                } else {
                    if (psTime != null) {
                        ltime_time = psTime.getLtime_time();
                    }
                }
                getTime(null, ltime_time);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                tv.setTag(vh);
                String title = getString(R.string.结束时间);
                //显示时间选择器
                showTimePicker(title, tv);
                // Mirrors the start handler: the start bound comes from this row's picked start,
                // else the saved stime_time.
                String stime_time = null;
                if (hashMap.get(vh.getId()) != null) {
                    stime_time = hashMap.get(vh.getId()).getStartTime();
                } else {
                    if (psTime != null) {
                        stime_time = psTime.getStime_time();
                    }
                }

                getTime(stime_time, null);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                llAllPeriod.removeView(convertView);
                ls_vh.remove(vh);
                mark--;
            }
        });
        vh.setTvStartTime(tvStartTime);
        vh.setTvEndTime(tvEndTime);
        ls_vh.add(vh);
    }

    /**
     * Replaces the picker's listener with one tied to this TextView and its row holder. A pick
     * sets the text from strtimeList and rebuilds the row's BusinessHours, keeping the other side
     * already stored. For example, if the row holds an end, picking start index 2 gives
     * BusinessHours(timeList[2], storedEnd, strtimeList[2], storedEndStr).
     */
    private void showTimePicker(final String title, final TextView tv) {
        final ViewHolder tag = (ViewHolder) tv.getTag();
        pvOrderTime.setTitle(title);
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv.setText(strtimeList.get(options1));
                String SstartTime = null;
                String LendTime = null;
                String strStartTime = null;
                String strEndTime = null;
                BusinessHours rowHours = hashMap.get(tag.getId());
                if (rowHours != null) {
                    if (!TextUtils.isEmpty(rowHours.getStartTime())) {
                        SstartTime = rowHours.getStartTime();
                    }
                    if (!TextUtils.isEmpty(rowHours.getEndTime())) {
                        LendTime = rowHours.getEndTime();
                    }
                    if (!TextUtils.isEmpty(rowHours.getStartStrTime())) {
                        strStartTime = rowHours.getStartStrTime();
                    }
                    if (!TextUtils.isEmpty(rowHours.getEndStrTime())) {
                        strEndTime = rowHours.getEndStrTime();
                    }
                }
                // The title, compared with the resource strings, tells which side was picked.
                if (title.equals(getString(R.string.开始时间))) {
                    businessHours = new BusinessHours(timeList.get(options1), LendTime, strtimeList.get(options1), strEndTime);
                } else if (title.equals(getString(R.string.结束时间))) {
                    businessHours = new BusinessHours(SstartTime, timeList.get(options1), strStartTime, strtimeList.get(options1));
                }
                hashMap.put(tag.getId(), businessHours);
            }
        });

    }

    /**
     * Sends only the non-empty bounds. On success it rebuilds both time lists from the response,
     * loads strtimeList into the picker and shows it, so the picker appears only after times
     * arrive. On failure nothing is shown.
     */
    private void getTime(String Sstime, String Ltime) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(Sstime)) {
                jsonObject.put("stime", Sstime);
            }
            if (!TextUtils.isEmpty(Ltime)) {
                jsonObject.put("ltime", Ltime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequestWithGenericity("biz/common/getTime",
                jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<List<GetTimeModel>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<GetTimeModel>> bizBaseResponse) {
                        super.onSuccess(bizBaseResponse);
                        data = bizBaseResponse.getData();
                        timeList = new ArrayList<>();
                        strtimeList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            timeList.add(data.get(i).getTime());
                            strtimeList.add(data.get(i).getStrtime());
                        }
                        pvOrderTime.setPicker(strtimeList);

                        pvOrderTime.setCyclic(false, false, false);
                        pvOrderTime.show();
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                        super.onFailure(statusCode, errMsg);

                    }
                });

    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(10002);
    }


    @Override
    public void showBussTime(BussTimeMode time) {

        List<BussTimeMode.PsTimeBean> psTimeBeen = time.getPs_time();

        if (psTimeBeen != null && psTimeBeen.size() > 0) {
            for (int i = 0; i < psTimeBeen.size(); i++) {
                //将布局文件转换成视图对象
                childView = inflater.inflate(R.layout.child_view, null);
                //将部分布局视图添加到父布局中
                llAllPeriod.addView(childView, ls_vh.size());
                mark++;
                saveViewInstance(childView, psTimeBeen.get(i));
            }
        }

        // 0是自定义,1是使用营业时间
        int type;
        try {
            type = Integer.parseInt(time.getPstime_type());
        } catch (Exception e) {
            e.printStackTrace();
            type = 0;
        }
        if (type == 0) {
            tbCustomTime.setChecked(true);
        } else {
            tbCustomTime.setChecked(false);
        }

        multiStateView.setViewState(10001);
    }
}
