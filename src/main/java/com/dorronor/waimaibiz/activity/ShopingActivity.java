/*
 * Logs a merchant in with a phone number received in the intent's "mobile" extra and a password
 * typed on screen. A tap on the login button checks that the trimmed password is non-empty, then
 * requestLogin posts mobile and passwd to the login endpoint. On success the returned Data and its
 * token are saved with Hawk, the token is placed in Api.TOKEN and the App instance, MainActivity
 * is started and this screen finishes. On failure only the progress dialog is closed.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：用传入的手机号和输入的密码登录商家账号
 */
public class ShopingActivity extends BaseActivity {
    TextView titleName;
    TextView tvLoginPhone;
    ClearEditText etLoginUserPwd;
    /**
     * Phone from the launching intent; if the extra is absent, the label keeps its layout text.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }

    private void requestLogin(String url, String phone, String pwd) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("passwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String object = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        // The progress dialog shown just above is dismissed in both callbacks.
        HttpRequestUtil.httpRequest(url, object, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // The token goes to Hawk storage and is also held in memory, set on Api.TOKEN
                // first so the App instance is given that same value next.
                Hawk.put("user", data);
                Hawk.put("token", data.token);
                Api.TOKEN = data.token;
                App.getInstance().setTOKEN(Api.TOKEN);
                // MainActivity is started before finish, so this login screen does not remain on
                // the back stack.
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                finish();
            }

            @Override
            public void onFailure(int errorId, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimmed before the check, so a password of only spaces counts as empty and shows
                // the prompt instead of sending a request.
                String pwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(this, R.string.请输入密码);
                } else {
                    requestLogin("biz/account/login", usePhone, pwd);
                }
                break;
        }

    }
}
