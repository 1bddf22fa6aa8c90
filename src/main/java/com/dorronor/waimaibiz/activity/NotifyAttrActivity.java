package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 添加或修改一个商品属性（传入 ATTR 时为修改）：属性名和属性值（逗号隔开），
 * 保存时返回 ATTR_INFO：{"key":属性名,"val":[属性值...]}
 */
public class NotifyAttrActivity extends BaseActivity {
    private EditText etAttributeName;
    private EditText etAttributeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_attr);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.属性管理);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(R.string.保存);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(v -> save());
        etAttributeName = findViewById(R.id.et_attribute_name);
        etAttributeValue = findViewById(R.id.et_attribute_value);

        Attr attr = (Attr) getIntent().getSerializableExtra("ATTR");
        if (attr != null) {
            etAttributeName.setText(attr.key);
            if (attr.val != null) {
                etAttributeValue.setText(TextUtils.join("，", attr.val));
            }
        }
    }

    private void save() {
        String name = etAttributeName.getText().toString().trim();
        // 逗号（中英文）、顿号或空白隔开，去掉重复
        Set<String> values = new LinkedHashSet<>();
        for (String value : etAttributeValue.getText().toString().split("[,，、\\s]+")) {
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        if (TextUtils.isEmpty(name) || values.isEmpty()) {
            ToastUtil.show(this, R.string.请填写完整再保存);
            return;
        }
        if (values.size() < 2) {
            ToastUtil.show(this, R.string.属性选项里至少有两种不同属性);
            return;
        }
        Attr attr = new Attr();
        attr.key = name;
        attr.val = new ArrayList<>(values);
        Intent data = new Intent();
        data.putExtra("ATTR_INFO", new Gson().toJson(attr));
        setResult(RESULT_OK, data);
        finish();
    }
}
