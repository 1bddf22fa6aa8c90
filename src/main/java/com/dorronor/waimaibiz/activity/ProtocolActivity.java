package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.orhanobut.hawk.Hawk;

/**
 * 首次启动：展示用户协议与隐私政策，同意后进入登录
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        TextView tvTitle = findViewById(R.id.tv_protocol_title);
        TextView tvContent = findViewById(R.id.tv_protocol_content);
        ViewModelProviders.of(this).get(MyProtocolViewModel.class).getContent().observe(this, model -> {
            tvTitle.setText(model.getPrivacy_protocol());
            tvContent.setText(Html.fromHtml(model.getPrivacy_protocol_content()));
        });
        findViewById(R.id.bt_agree).setOnClickListener(v -> {
            Hawk.put("is_first_enter", false);
            CommonUtilsKt.initThirdLibrary(getApplication());
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        findViewById(R.id.bt_disagree).setOnClickListener(v -> finish());
    }
}
