/*
 * Screen for editing a shop's business weekdays and up to three time periods, then saving them to
 * the server. onCreate binds views, builds a seven-day grid in rvWeek and a shared options picker,
 * then starts a TimePresenter fetch. The existing settings arrive through the IBussTimeView
 * callback showBussTime, which ticks days and adds one row per period. Tapping a row's start or
 * end field installs a picker listener for that field and requests allowed times from
 * biz/common/getTime, bounded by the row's other end; the picker opens only when that reply
 * arrives. Choices are merged per row into hashMap, and commit posts the ticked weekday codes and
 * the row texts to update_yy_peitime.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.WeekAdapter;
import com.dorronor.waimaibiz.model.BusinessHours;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.model.ViewHolder;
import com.dorronor.waimaibiz.model.Week;
import com.dorronor.waimaibiz.presenter.TimePresenter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessHoursActivity extends BaseActivity implements IBussTimeView {

    TextView titleName;

    RecyclerView rvWeek;
    LinearLayout llAllPeriod;
    SimpleMultiStateView multiStateView;


    private LayoutInflater inflater;
    private View childView;
    private OptionsPickerView pvOrderTime;

    private BusinessHoursActivity mContext;
    private ArrayList<ViewHolder> ls_vh;

    /**
     * Running counter used as the id of each new row's ViewHolder; it rises on every add and falls
     * on every delete.
     */
    private int mark = 0;

    /**
     * strtimeList holds the picker's display labels and timeList holds the matching values at the
     * same indexes; both are rebuilt on each getTime reply.
     */
    private ArrayList<String> strtimeList, timeList;

    private List<GetTimeModel> data;
    /**
     * Last entry built by a picker selection; it is stored into hashMap right after it is built.
     */
    BusinessHours businessHours = null;

    private ArrayList<Week> weekData;
    private WeekAdapter weekAdapter;

    /**
     * Day labels from Monday to Sunday; their index decides the weekday code in getWeekData.
     */
    private String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Starts this screen with request code 0; the caller receives RESULT_OK only after a save that
     * the server accepts.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BusinessHoursActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours);
        ButterKnife.bind(this);
        // initData must run after ButterKnife.bind because it uses titleName, rvWeek and the other
        // bound fields.
        initData();
    }

    private void initData() {
        mContext = this;
        titleName.setText(R.string.营业时间);
        initRecycle();
        initTimeView();

        // The grid and the inflater are created before the fetch, because showBussTime writes into
        // weekData and inflates rows into llAllPeriod.
        TimePresenter presenter = new TimePresenter(this);
        presenter.fetch();
    }

    /**
     * Maps a row id to its chosen start and end values and their labels; the click listeners read
     * it to bound the next time request.
     */
    private HashMap<Integer, BusinessHours> hashMap = new HashMap<>();

    private void initTimeView() {
        inflater = LayoutInflater.from(this);
        ls_vh = new ArrayList<>();
        pvOrderTime = new OptionsPickerView(this);
        // The picker cannot be dismissed by cancelling, so it closes only through its own
        // controls.
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");
    }

    private void initRecycle() {
        weekData = new ArrayList<>();
        weekData = getWeekData();
        weekAdapter = new WeekAdapter(mContext, weekData);
        rvWeek.setAdapter(weekAdapter);
        // With four columns, the seven days lay out as a row of four and a row of three.
        rvWeek.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Builds the seven days with nothing ticked. For example, index 0 (Monday) gets code "1", and
     * index 6 (Sunday) gets code "0".
     */
    public ArrayList<Week> getWeekData() {
        ArrayList<Week> arrayList = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            Week week = new Week();
            week.setDay(weeks[i]);
            week.setSelect(false);
            if (i == 6) {
                week.setYy_weeks("0");
            } else {
                week.setYy_weeks(String.valueOf(i + 1));
            }
            arrayList.add(week);
        }
        return arrayList;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.add_time:
                // The limit counts tracked rows in ls_vh, so deleting a row frees a slot.
                if (ls_vh.size() >= 3) {
                    ToastUtil.show(mContext, "每个时间段只能设置3条");
                } else {
                    childView = inflater.inflate(R.layout.child_view, null);
                    // The insert position equals the number of tracked rows, so the new row is
                    // placed after the rows already added.
                    llAllPeriod.addView(childView, ls_vh.size());
                    mark++;
                    // A null bean leaves the new row's start and end fields empty.
                    saveViewInstance(childView, null);
                }
                break;
            case R.id.bt_commit:
                // Either value may be null when no day is ticked or no row exists.
                String weeks = getWeeks();
                String peiTime = getPeiTime();
                Log.e("mContext", "weeks:" + weeks + "\npeiTime:" + peiTime);
                updatePeiTime(weeks, peiTime);

                break;
        }
    }

    private void updatePeiTime(String weeks, String peiTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_weeks", weeks);
            jsonObject.put("yy_peitime", peiTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yy_peitime", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {

            @Override
            public void onSuccess(BaseResponse<BizResponse> jsonObject) {
                super.onSuccess(jsonObject);
                ProgressDialogUtil.dismiss();
                // Only error "0" sets the result and closes the screen; the server message is
                // shown as a toast in every success case.
                if ("0".equals(jsonObject.getError())) {
                    setResult(RESULT_OK);
                    finish();
                }
                ToastUtil.show(mContext, jsonObject.getMessage());
            }

            @Override
            public void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                ProgressDialogUtil.dismiss();
                // On failure the dialog is closed and the message is logged, and the screen stays
                // open.
                Log.e("onFailure", "msg"+msg);
            }
        });
    }

    /**
     * Joins the codes of the ticked days in grid order. For example, Monday and Sunday ticked
     * gives "1,0", and nothing ticked gives null.
     */
    public String getWeeks() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < weekData.size(); i++) {
            if (weekData.get(i).isSelect()) {
                sb.append(weekData.get(i).getYy_weeks());
                sb.append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }
        return sb.substring(0, sb.toString().length() - 1);
    }

    /**
     * Reads every child of llAllPeriod as a row with tv_start_time and tv_end_time. For example,
     * rows showing A–B and C–D give "A-B,C-D", an untouched row contributes "-", and no rows give
     * null.
     */
    public String getPeiTime() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < llAllPeriod.getChildCount(); i++) {
            View view = llAllPeriod.getChildAt(i);
            //通过view获取对应的item控件
            TextView tvStartTime = view.findViewById(R.id.tv_start_time);
            TextView tvEndTime = view.findViewById(R.id.tv_end_time);
            sb.append(tvStartTime.getText().toString().trim());
            sb.append("-");
            sb.append(tvEndTime.getText().toString().trim());
            sb.append(",");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }
        return sb.substring(0, sb.toString().length() - 1);
    }

    /**
     * Wires one period row, prefilled from yyPeitimeBean when one is given. Every listener
     * captures vh, so a row keeps its id while it lives.
     */
    private void saveViewInstance(final View inflatView, final BussTimeMode.YyPeitimeBean yyPeitimeBean) {
        final ViewHolder vh = new ViewHolder();
        vh.setId(mark);
        final TextView tvStartTime = (TextView) inflatView.findViewById(R.id.tv_start_time);
        final TextView tvEndTime = (TextView) inflatView.findViewById(R.id.tv_end_time);
        ImageView ivDelete = (ImageView) inflatView.findViewById(R.id.iv_delete);
        if (yyPeitimeBean != null) {
            tvStartTime.setText(yyPeitimeBean.getStime());
            tvEndTime.setText(yyPeitimeBean.getLtime());
        }

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView tv = (TextView) view;
                tv.setTag(vh);
                String title = getString(R.string.开始时间);
                // This only installs the selection listener; the picker is shown later, from
                // getTime's success callback.
                showTimePicker(title, tv);
                String endTime = null;
                // The end bound comes first from a value already picked for this row, then from
                // the server value of a prefilled row. For a new, untouched row it stays null, so
                // no ltime is sent.
                if (hashMap.get(vh.getId()) != null) {
                    endTime = hashMap.get(vh.getId()).getEndTime();
                } else {
                    if (yyPeitimeBean != null) {
                        endTime = yyPeitimeBean.getLtime_time();
                    }
                }
                getTime(null, endTime);
            }
        });
        //设置监听
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView tv = (TextView) view;
                tv.setTag(vh);
                String title = getString(R.string.结束时间);
                showTimePicker(title, tv);
                String startTime = null;
                if (hashMap.get(vh.getId()) != null) {
                    startTime = hashMap.get(vh.getId()).getStartTime();
                } else {
                    if (yyPeitimeBean != null) {
                        startTime = yyPeitimeBean.getStime_time();
                    }
                }
                getTime(startTime, null);
            }
        });
        //设置删除监听
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row leaves both the container and ls_vh, so it is no longer committed or
                // counted toward the limit of three.
                llAllPeriod.removeView(inflatView);
                ls_vh.remove(vh);
                mark--;
            }
        });
        vh.setTvStartTime(tvStartTime);
        vh.setTvEndTime(tvEndTime);
        ls_vh.add(vh);
    }


    /**
     * The picker is shared, so each call replaces its listener, and a selection applies to the
     * field tapped last.
     */
    private void showTimePicker(String title, TextView tv) {
        final ViewHolder tag = (ViewHolder) tv.getTag();
        pvOrderTime.setTitle(title);
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2) {
                // The selected index i picks the label shown here and, below, the value from
                // timeList at the same index.
                tv.setText(strtimeList.get(i));//把数据显示到TextView上

                // The new entry keeps the row's other side. For example, picking a start reuses
                // the stored end value and end label and replaces only the start pair.
                BusinessHours bhtemp = hashMap.get(tag.getId());
                String starttime = null;
                String stime = null;
                String starttimestr = null;
                String lstimestr = null;
                if (bhtemp != null) {
                    if (!TextUtils.isEmpty(bhtemp.getStartTime())) {
                        starttime = bhtemp.getStartTime();
                    }
                    if (!TextUtils.isEmpty(bhtemp.getEndTime())) {
                        stime = bhtemp.getEndTime();
                    }
                    if (!TextUtils.isEmpty(bhtemp.getStartStrTime())) {
                        starttimestr = bhtemp.getStartStrTime();
                    }
                    if (!TextUtils.isEmpty(bhtemp.getEndStrTime())) {
                        lstimestr = bhtemp.getEndStrTime();
                    }
                }
                // The title passed by the caller is the only thing that tells a start pick from an
                // end pick.
                if (title.equals(getString(R.string.开始时间))) {
                    businessHours = new BusinessHours(timeList.get(i), stime, strtimeList.get(i), lstimestr);
                } else if (title.equals(getString(R.string.结束时间))) {
                    businessHours = new BusinessHours(starttime, timeList.get(i), starttimestr, strtimeList.get(i));
                }
                hashMap.put(tag.getId(), businessHours);

            }
        });

    }

    /**
     * Each bound is sent only when non-empty, so with both null the request body is an empty JSON
     * object.
     */
    private void getTime(String stime, String ltime) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(stime)) {
                jsonObject.put("stime", stime);
            }
            if (!TextUtils.isEmpty(ltime)) {
                jsonObject.put("ltime", ltime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/common/getTime", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<List<GetTimeModel>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GetTimeModel>> jsonObject) {
                super.onSuccess(jsonObject);
                data = jsonObject.getData();
                timeList = new ArrayList<>();
                strtimeList = new ArrayList<>();
                // Both lists are filled in one loop, so index i refers to the same option in each.
                for (int i = 0; i < data.size(); i++) {
                    timeList.add(data.get(i).getTime());
                    strtimeList.add(data.get(i).getStrtime());
                }
                pvOrderTime.setPicker(strtimeList);
                pvOrderTime.setCyclic(false, false, false);
                // The picker opens only here; if the request fails, a tap shows nothing.
                pvOrderTime.show();
            }

            @Override
            public void onFailure(int error, String msg) {
                super.onFailure(error, msg);
            }
        });

    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(10002);
    }

    @Override
    public void showBussTime(BussTimeMode bussTimeMode) {
        // Ticks each day whose code matches a returned code. For example, "0" ticks Sunday, and
        // unknown codes are ignored.
        List<String> yy_weeks = bussTimeMode.getYy_weeks();
        if (yy_weeks != null && yy_weeks.size() > 0) {
            for (int i = 0; i < yy_weeks.size(); i++) {
                for (int j = 0; j < weekData.size(); j++) {
                    if (yy_weeks.get(i).equals(weekData.get(j).getYy_weeks())) {
                        weekData.get(j).setSelect(true);
                    }
                }
            }
            weekAdapter.notifyDataSetChanged();
        }

        List<BussTimeMode.YyPeitimeBean> yy_peitime = bussTimeMode.getYy_peitime();
        if (yy_peitime != null && yy_peitime.size() > 0) {
            for (int i = 0; i < yy_peitime.size(); i++) {
                childView = inflater.inflate(R.layout.child_view, null);
                // Each server period becomes a prefilled row, through the same path that the add
                // button uses.
                llAllPeriod.addView(childView, ls_vh.size());
                mark++;
                saveViewInstance(childView, yy_peitime.get(i));
            }
        }

        // The state change comes after the days and rows are filled, so the content is complete
        // when it switches.
        multiStateView.setViewState(10001);
    }
}
