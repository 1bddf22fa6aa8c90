/*
 * Shows a full-width dialog pinned to the bottom of the screen that lets the user pick a photo and
 * upload it. Clicking the placeholder, the image or the camera icon asks the listener to supply a
 * photo, and the caller then passes the chosen file path to setSelectedPath, which swaps the
 * placeholder for a preview. Pressing ok posts the file as multipart form data together with the
 * app's client fields. On a success code it closes the dialog and hands the returned value to the
 * listener's onUploadDone.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.App;
import com.biz.httputils.mode.BaseResponse2;
import com.bumptech.glide.Glide;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.Headers;
import okhttp3.Response;

public class TakePhotoBottomDialog extends Dialog {
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.take)
    ImageView take;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.img)
    ImageView img;
    /**
     * The context the dialog was built with, used for Glide loading, toasts and the progress
     * dialog.
     */
    Context context;
    private OnTakePhotoListener takePhotoListener;
    /**
     * Empty until setSelectedPath runs; ok does nothing while it is null or empty.
     */
    String selectedPath;

    public TakePhotoBottomDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_photo_bottom_dialog);


        // Matching the parent's width and using bottom gravity makes the dialog span the screen
        // along its lower edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);

        // Starts in the placeholder state: no preview, only the hint and the take icon.
        img.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
        take.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.cl_photo, R.id.img, R.id.take, R.id.close, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_photo:
            // All three picking targets fall through to the same request, which is ignored when no
            // listener is set.
            case R.id.img:
            case R.id.take:
                if (takePhotoListener != null) takePhotoListener.onTake();
                break;
            case R.id.close:
                this.dismiss();
                break;
            case R.id.ok:
                // Without a selected path, ok neither uploads nor closes the dialog.
                if (!TextUtils.isEmpty(selectedPath)) {
                    File file1 = new File(selectedPath);
                    uploadHead(file1);
                }

                break;
        }
    }

    /**
     * Must run after onCreate, since the views are bound there and are null before; it hides the
     * hint and take icon and loads the path into img with Glide.
     */
    public void setSelectedPath(String path) {
        selectedPath = path;
        img.setVisibility(View.VISIBLE);
        hint.setVisibility(View.GONE);
        take.setVisibility(View.GONE);
        selectedPath = path;
        Glide.with(context).load(selectedPath).into(img);
    }

    /**
     * onTake asks the host to obtain a photo; onUploadDone receives the response data of a
     * successful upload.
     */
    public interface OnTakePhotoListener {
        void onTake();

        void onUploadDone(String url);
    }

    public void setTakePhotoListener(OnTakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    /**
     * The progress dialog shown here is dismissed again in both onSuccess and onFailure.
     */
    private void uploadHead(final File file) {
        ProgressDialogUtil.showProgressDialog(context);
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("Agent", App.getInstance().getUseAgent());

        // The file part and the API name go into the same form as the client fields, posted to the
        // base URL.
        params.addFormDataPart("file", file);
        params.addFormDataPart("API", "magic/upload_by_file");

        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BaseResponse2>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onResponse(Response response, String resp, Headers headers) {
                super.onResponse(response, resp, headers);
                // request params carry the token, so only the url is logged
                Logger.d(App.getInstance().getBaseUrl());
                if (!TextUtils.isEmpty(resp)) {
                    Logger.json(resp);
                }
            }

            @Override
            protected void onSuccess(BaseResponse2 response) {
                super.onSuccess(response);
                ProgressDialogUtil.dismiss();
                // An error value of "0" counts as success; any other value shows the server's
                // message using the application context.
                if ("0".equals(response.error)) {
                    try {
                        if (takePhotoListener != null) {
                            // The dialog closes before the listener runs, and only when a listener
                            // is set; an exception thrown by the listener is shown as a toast.
                            dismiss();
                            takePhotoListener.onUploadDone(response.data);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(context, e.getMessage());
                    }
                } else {
                    Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtil.show(context, msg);
                ProgressDialogUtil.dismiss();
            }
        });

    }
}
