/*
 * Runs a merchant sign-up form that collects a mobile number, an SMS code and a password, and
 * submits them only after the agreement checkbox is ticked. Requesting a code first validates the
 * number, then posts it. If the server answers with sms_code "1", a message to mHandel opens an
 * image-code popup; the popup's callback stores the entered code in ImageCodes and posts again.
 * Any other answer starts TimeCount. A successful sign-up stores the returned token in Api.TOKEN
 * and the App instance, then opens IdentifyWebViewActivity with Api.IDENTIFY and closes this
 * screen. The agreement and privacy URLs arrive from a view model into static Api fields, which
 * the link clicks read.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.utils.ImageCodeUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.TimeCount;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    TextView titleName;
    EditText etMobile;
    EditText etVerifyCode;
    EditText etPassword;
    Button btObtainCode;
    ImageView ivRegister;
    Button btCommit;
    /**
     * Created in initData, so onCreate must have run before an SMS response can call time.start().
     */
    private TimeCount time;
    /**
     * Tracks the agreement checkbox state. Only ll_register clicks change it, and bt_commit does
     * nothing while it is false.
     */
    private boolean isChecked = false;
    /**
     * Null until the image-code popup returns a value. Once set, it is sent as img_code with every
     * later SMS request from this screen.
     */
    private String ImageCodes;
    /**
     * sendSMS's success callback does not open the popup itself. It posts what=1 here, and only
     * that value is handled.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showImagePupwindows();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before initData, which uses titleName and btObtainCode.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);
        // TimeCount receives 60 000 ms, 1 000 ms and the obtain-code button. It is started only
        // after an SMS send that did not ask for an image code.
        time = new TimeCount(60 * 1000, 1000, btObtainCode, this);
        // The observer is tied to this activity's lifecycle. Until it fires, the link clicks pass
        // whatever Api.protocol and Api.privacy_policy already hold.
        ViewModelProviders.of(this).get(MyProtocolViewModel.class).getContent().observe(this, model -> {
            Api.protocol = model.getProtocol();
            Api.privacy_policy = model.getPrivacy_policy();
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            //获取验证码
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.ll_register:
                // Each click flips isChecked and swaps the checkbox and commit backgrounds
                // together: gray while unchecked, blue while checked. The commit button stays
                // clickable either way.
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
            case R.id.bt_commit:
                // While unchecked, a commit click returns silently with no toast.
                if (isChecked) {
                    String mobile = etMobile.getText().toString().trim();
                    String verifyCode = etVerifyCode.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
                        return;
                    }
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.验证码为空));
                        return;
                    }
                    // The password is measured after trimming, so "12345 " becomes 5 characters
                    // and is rejected. The mobile number here is checked only for emptiness, not
                    // with Utils.isMobileNumber.
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.密码不小于6位));
                        return;
                    }
                    // The arguments are in the order url, mobile, password, code, and request
                    // sends them under the keys mobile, passwd and sms.
                    request("biz/account/setmobile", mobile, password, verifyCode);
                }
                break;
            case R.id.p_protocol:
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:
                Intent intent1 = new Intent();
                intent1.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                intent1.putExtra("url", Api.privacy_policy);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode() {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
            return;
        } else if (Utils.isMobileNumber(mobile) != true) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.手机号长度为11位));
            return;
        }
        sendSMS("magic/sendsms", mobile);
    }

    /**
     * 发送验证码
     *
     * @param url
     * @param mobile
     */
    public void sendSMS(String url, String mobile) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            // img_code is left out entirely while no image code has been entered.
            if (ImageCodes != null) {
                json.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                // error "0" is success. sms_code "1" then routes to the image-code popup, and any
                // other sms_code starts the timer and shows a toast.
                if (res.error.equals("0")) {
                    if (res.data.sms_code.equals("1")) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandel.sendMessage(msg);
                    } else {
                        time.start();
                        ToastUtil.show(RegisterActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtil.show(RegisterActivity.this, res.message);
                }
            }

            @Override
            public void onFailure(int error, String message) {
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });
    }

    /**
     * @descript 发起注册
     */

    public void request(String url, String mobile, String password, String sms) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("passwd", password);
            json.put("sms", sms);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String json2 = json.toString();

        // Both onSuccess and onFailure dismiss this dialog, so every completed callback clears it.
        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(url, json2, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(RegisterActivity.this, getString(R.string.注册成功));
                if (bizResponse.error.equals("0")) {
                    // The token is kept in two places: the static Api.TOKEN and App.getInstance().
                    Api.TOKEN = bizResponse.data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.IDENTIFY);
                    startActivity(intent);
                    // Finishing removes the form from the back stack once the next screen has
                    // started.
                    finish();
                } else {
                    ToastUtil.show(RegisterActivity.this, bizResponse.message);
                }
            }

            @Override
            public void onFailure(int error, String message) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });

    }

    /**
     * 显示图片验证码PoouWindow
     */
    private void showImagePupwindows() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String message) {
                ImageCodes = message;
                // The code is stored before resending so that sendSMS includes it as img_code. The
                // mobile text is sent untrimmed here. If the server answers sms_code "1" again,
                // the popup reopens.
                sendSMS("magic/sendsms", etMobile.getText().toString());
            }
        });
        // The popup is anchored to the view with id layout, which therefore must exist in
        // activity_register.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}
