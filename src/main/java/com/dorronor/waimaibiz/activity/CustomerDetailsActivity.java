package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顾客详情：从顾客（粉丝）列表中按 uid 找到该顾客，显示头像、昵称、电话、下单次数和消费金额
 */
public class CustomerDetailsActivity extends BaseActivity {
    private String uid;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvOrderCount;
    private TextView tvAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.顾客详情);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        tvOrderCount = findViewById(R.id.tv_order_count);
        tvAmount = findViewById(R.id.tv_amount);
        uid = getIntent().getStringExtra("uid");
        ProgressDialogUtil.showProgressDialog(this);
        request(1);
    }

    /**
     * 逐页查找该顾客
     */
    private void request(int page) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/member/fans", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                List<Item> items = response.data.items;
                if (items == null || items.isEmpty()) {
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(CustomerDetailsActivity.this, R.string.没有找到该顾客);
                    return;
                }
                for (Item item : items) {
                    if (TextUtils.equals(uid, item.uid)) {
                        ProgressDialogUtil.dismiss();
                        showCustomer(item);
                        return;
                    }
                }
                request(page + 1);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private void showCustomer(Item item) {
        Utils.LoadRoundPicture(this, item.face, ivHead);
        tvName.setText(item.nickname);
        tvMobile.setText(item.mobile);
        tvOrderCount.setText(TextUtils.isEmpty(item.count_order) ? "0" : item.count_order);
        tvAmount.setText(NumberFormatUtils.getInstance().format(item.amount));
        tvMobile.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.mobile)) {
                Utils.dialPhone(this, getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });
    }
}
