package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;

/**
 * 图形验证码弹窗：发送短信前服务器要求输入图形验证码（sms_code 为 "1"）时显示，
 * 输入后通过 SandSmsCodeListener 交给页面重新发送短信。
 */
public class ImageCodeUtils {

    // 图形验证码图片地址
    private static final String IMAGE_CODE_API = "magic/imgcode";

    private final Context mContext;
    private final SandSmsCodeListener mListener;

    public ImageCodeUtils(Context context, SandSmsCodeListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * 在 parent 中间显示图形验证码弹窗
     */
    public void ShowImageCodePoouWindow(View parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_code_utils, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);

        final EditText etImageCode = view.findViewById(R.id.et_image_code);
        final ImageView ivImageCode = view.findViewById(R.id.iv_image_code);
        loadImageCode(ivImageCode);
        // 点击图片刷新验证码
        ivImageCode.setOnClickListener(v -> loadImageCode(ivImageCode));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etImageCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(mContext, "请输入图形验证码");
                return;
            }
            popupWindow.dismiss();
            mListener.SendSmsCode(code);
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void loadImageCode(ImageView imageView) {
        String url = Api.BASE_URL + "?API=" + IMAGE_CODE_API + "&TOKEN=" + Api.TOKEN + "&t=" + System.currentTimeMillis();
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public interface SandSmsCodeListener {
        void SendSmsCode(String imageCode);
    }
}
