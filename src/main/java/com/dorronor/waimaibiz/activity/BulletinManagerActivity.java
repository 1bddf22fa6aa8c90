package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺公告：编辑传入的公告（info），保存后把新公告（info）返回
 */
public class BulletinManagerActivity extends BaseActivity {
    private static final int MAX_LENGTH = 200;
    private EditText etContent;
    private TextView tvTextCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.店铺公告);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(R.string.保存);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(v -> save(etContent.getText().toString().trim()));

        etContent = findViewById(R.id.et_content);
        tvTextCount = findViewById(R.id.tv_text_count);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextCount.setText(getString(R.string.bulletin_count_format, s.length(), MAX_LENGTH));
            }
        });
        String info = getIntent().getStringExtra("info");
        etContent.setText(info == null ? "" : info);
        etContent.setSelection(etContent.length());
    }

    private void save(String info) {
        JSONObject params = new JSONObject();
        try {
            params.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/update_info", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(BulletinManagerActivity.this, R.string.保存成功);
                Intent data = new Intent();
                data.putExtra("info", info);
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
