/*
 * Resets the account password from a phone number, an SMS code and a new password. Tapping
 * bt_obtain_code checks the phone, starts the TimeCount on that button and calls sendSMS. When the
 * server returns sms_code "1", a message to mHandel opens an image code window, whose code is kept
 * in ImageCodes and sent with a second sendSMS. bt_confirm checks that all three fields are filled
 * and posts them to the forgot endpoint, closing the screen on success.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ImageCodeUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.TimeCount;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    TextView titleName;
    EditText etUserPhone;
    EditText etVerifyCode;
    Button btObtainCode;
    EditText etLoginUserPwd;
    private TimeCount time;
    /**
     * Null until the image code window returns a code; from then on every sendSMS includes it as
     * img_code.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.忘记密码);
        // Created once here, so each tap on bt_obtain_code starts the same countdown object; it
        // must exist before sendVerifyCode runs.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                // Values are trimmed, so input made only of spaces counts as empty.
                String phone = etUserPhone.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();
                String loginPwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(loginPwd)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/account/forgot", phone, verifyCode, loginPwd);
                }
                break;
        }
    }

    private void sendVerifyCode() {
        String phone = etUserPhone.getText().toString().trim();
        // Empty input and a failed Utils.isMobileNumber check each show their own message; only
        // when both pass does the countdown start, before the server has answered.
        if (phone.equals("")) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(phone)) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号长度为11位));
        } else {
            time.start();
            sendSMS("magic/sendsms", phone);
        }
    }


    /**
     * 发请求
     */
    public void requestData(String url, String Phone, String verifyCode, String loginPwd) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Keys sent to the forgot endpoint: mobile, sms_code and new_passwd.
            jsonObject.put("mobile", Phone);
            jsonObject.put("sms_code", verifyCode);
            jsonObject.put("new_passwd", loginPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestData = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, requestData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                // Only success closes the screen; on failure the dialog is dismissed and the
                // inputs stay for another try.
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param url
     * @param phone
     */
    public void sendSMS(String url, String phone) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            // img_code is added only once an image code has been entered.
            if (!TextUtils.isEmpty(ImageCodes)) {
                jsonObject.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestData = jsonObject.toString();

        // No progress dialog here, unlike requestData; failures show a fixed network error toast
        // instead.
        HttpRequestUtil.httpRequest(url, requestData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // error "0" means the call succeeded. Then sms_code "1" asks for the image code
                // window and any other value shows a wait message, while any other error value
                // shows the server's message.
                if (bizResponse.error.equals("0")) {
                    if (bizResponse.data.sms_code.equals("1")) {
                        // The window is opened from mHandel's handleMessage instead of directly
                        // from this callback.
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.请稍等));
                    }

                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, bizResponse.message);
                }

            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
            }
        });
    }

    /**
     * Created with no looper argument while the activity is constructed, so messages are handled
     * on the main thread.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();

            }
        }
    };

    private void showImagePupwindows() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                // Resends with the untrimmed phone text and does not restart the countdown.
                sendSMS("magic/sendsms", etUserPhone.getText().toString());
            }
        });
        // The window is anchored to the view with id layout.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

}
