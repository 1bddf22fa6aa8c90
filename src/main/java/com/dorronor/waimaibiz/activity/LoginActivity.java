/*
 * Logs a shop account in and routes it to the next screen. onClick checks the inputs and calls
 * request, which posts the credentials together with the push registration id. On error "0",
 * request stores the user data and token in Hawk, Api.TOKEN and App, resumes push if it is
 * stopped, and then calls requestStatus. requestStatus stores is_verify and opens MainActivity for
 * a verified shop or the identity web page otherwise. The other two clickable views open
 * RegisterActivity and ForgetPasswordActivity.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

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

public class LoginActivity extends AppCompatActivity {

    ClearEditText etLoginUserName;
    ClearEditText etLoginUserPwd;
    Button btLogin;
    TextView tvShop;
    TextView tvForgetPassword;
    /**
     * Push registration id, read from App inside request and sent with the login.
     */
    String registrationID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Binding must come before any use of the fields or clicks.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }

    public void onClick(View view) {
        // One Intent serves both navigation branches; the login branch leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:


                String mobile = etLoginUserName.getText().toString().trim();
                String pwd = etLoginUserPwd.getText().toString().trim();
                // Both values are trimmed, so whitespace-only input also counts as empty; the
                // toast is shown and no request is made.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd) ) {
                    Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                request("biz/account/login", mobile, pwd);
                break;
            case R.id.tv_shop:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The third parameter is sent as the passwd field.
     */
    public void request(String url, String mobile, String yzm) {
        JSONObject json = new JSONObject();
        registrationID = App.getInstance().getRegistrationID();
        try {
            json.put("mobile", mobile);
            json.put("passwd", yzm);
            // If the registration id is null, JSONObject.put leaves the register_id key out.
            json.put("register_id", registrationID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = json.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse mBizResponse) {
                ProgressDialogUtil.dismiss();
                // Only error "0" counts as success; any other reply just closes the dialog. The
                // token goes to Hawk's persistent storage, to Api.TOKEN and to App.
                if (mBizResponse.error.equals("0")) {
                    Data mData = mBizResponse.data;
                    Hawk.put("user", mData);
                    Hawk.put("token", mData.token);
                    Api.TOKEN = mData.token;
                    App.getInstance().setTOKEN(Api.TOKEN);

                    // Push is resumed only when stopped, so a running push service is left alone.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // Runs without its own progress dialog, after the login dialog has been
                    // dismissed.
                    requestStatus("biz/shop/shop/index");

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });


    }

    public void requestStatus(String url) {
        JSONObject json = new JSONObject();

        String param = json.toString();
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse mBizResponse) {
                if (mBizResponse.error.equals("0")) {
                    Data mData = mBizResponse.data;
                    Hawk.put("is_verify", mData.is_verify);
                    // is_verify is stored before branching. A value of "1" opens MainActivity and
                    // closes login; any other value opens IdentifyWebViewActivity with
                    // Api.IDENTIFY and keeps login on the back stack.
                    if ("1".equals(mData.is_verify)) {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(LoginActivity.this, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                } else {
                    // A non-zero reply resets App's token to an empty string; Hawk and Api.TOKEN
                    // keep the value written in request.
                    App.getInstance().setTOKEN("");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Network failure takes the same path as a non-zero reply: App's token is emptied
                // and the dialog dismissed.
                App.getInstance().setTOKEN("");
                ProgressDialogUtil.dismiss();
            }
        });


    }
}
