package com.dorronor.waimaibiz.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 历史订单筛选：下单日期区间与订单类型
 * 返回 startTime / endTime（yyyy-MM-dd，未选为 null）与 orderType（waimai 外卖 / own 发单 / dinein 堂食，全部为 null）
 */
public class FilterActivity extends BaseActivity {
    private TextView tvStartTime;
    private TextView tvEndTime;
    private RadioGroup rgOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        rgOrderType = findViewById(R.id.rg_order_type);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.筛选);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        tvStartTime.setOnClickListener(v -> selectDate(tvStartTime));
        tvEndTime.setOnClickListener(v -> selectDate(tvEndTime));
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            tvStartTime.setText(null);
            tvEndTime.setText(null);
            rgOrderType.check(R.id.rb_all);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void selectDate(TextView view) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, dayOfMonth) ->
                view.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void confirm() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime) != TextUtils.isEmpty(endTime)) {
            ToastUtil.show(this, R.string.请选择时间);
            return;
        }
        // yyyy-MM-dd 按字符串比较即按日期比较
        if (!TextUtils.isEmpty(startTime) && startTime.compareTo(endTime) > 0) {
            ToastUtil.show(this, R.string.开始日期不能晚于结束日期);
            return;
        }
        String orderType = null;
        int checkedId = rgOrderType.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_waimai) {
            orderType = "waimai";
        } else if (checkedId == R.id.rb_own) {
            orderType = "own";
        } else if (checkedId == R.id.rb_dinein) {
            orderType = "dinein";
        }
        Intent data = new Intent();
        data.putExtra("startTime", TextUtils.isEmpty(startTime) ? null : startTime);
        data.putExtra("endTime", TextUtils.isEmpty(endTime) ? null : endTime);
        data.putExtra("orderType", orderType);
        setResult(RESULT_OK, data);
        finish();
    }
}
