package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增（type = add）或修改（type = repair，第 position 个）一个配送时间段，保存后返回全部时间段 pei_times
 */
public class EditorSendTimeActivity extends BaseActivity {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private List<PeiTime> peiTimes;
    private boolean isAdd;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_send_time);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.可配送时间);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(v -> showPickTimeDialog(tvStartTime));
        tvEndTime.setOnClickListener(v -> showPickTimeDialog(tvEndTime));
        findViewById(R.id.bt_keep).setOnClickListener(v -> save());

        List<PeiTime> list = (List<PeiTime>) getIntent().getSerializableExtra("pei_times");
        peiTimes = list == null ? new ArrayList<>() : new ArrayList<>(list);
        isAdd = !"repair".equals(getIntent().getStringExtra("type"));
        position = getIntent().getIntExtra("position", -1);
        if (!isAdd) {
            PeiTime peiTime = peiTimes.get(position);
            tvStartTime.setText(peiTime.stime);
            tvEndTime.setText(peiTime.ltime);
        }
    }

    private void showPickTimeDialog(final TextView view) {
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        pickerView.setTime(new Date());
        pickerView.setCyclic(true);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(date -> view.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(date)));
        pickerView.show();
    }

    private void save() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtil.show(this, R.string.请选择时间);
            return;
        }
        // HH:mm 按字符串比较即按时间比较
        if (startTime.compareTo(endTime) >= 0) {
            ToastUtil.show(this, R.string.开始时间须早于结束时间);
            return;
        }
        PeiTime peiTime = new PeiTime();
        peiTime.stime = startTime;
        peiTime.ltime = endTime;
        List<PeiTime> newTimes = new ArrayList<>(peiTimes);
        if (isAdd) {
            newTimes.add(peiTime);
        } else {
            newTimes.set(position, peiTime);
        }
        StringBuilder param = new StringBuilder();
        for (PeiTime time : newTimes) {
            if (param.length() > 0) {
                param.append(",");
            }
            param.append(time.stime).append("-").append(time.ltime);
        }
        requestUpdate(param.toString(), newTimes);
    }

    private void requestUpdate(String selectTime, final List<PeiTime> newTimes) {
        JSONObject params = new JSONObject();
        try {
            params.put("yy_peitime", selectTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/update/yytime", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EditorSendTimeActivity.this, R.string.保存成功);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pei_times", (Serializable) newTimes);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
