/*
 * A dialog at the bottom of the screen with one dial action for a single number, plus cancel. It
 * reuses the two-button layout ids: onCreate always hides the rider button and the divider, and
 * shows the customer button only when a number was set. setPhonenum must run before the first
 * show, because onCreate reads the number once.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

/**
 * 客服电话
 */
public class CallPhoneKefuDialog extends Dialog {
    Button btRider;
    View vDivider;
    Button btCallCustomer;
    Button btCancle;

    private String customerPhoenNum;


    public CallPhoneKefuDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * @param customerPhoenNum 不能为空
     */
    public void setPhonenum( String customerPhoenNum) {
        // The value is stored before the check, so an empty value is kept even though the call
        // throws.
        this.customerPhoenNum = customerPhoenNum;
        if (TextUtils.isEmpty(customerPhoenNum)) {
            throw new IllegalArgumentException("至少有一个参数不为null");
        }
    }

    public CallPhoneKefuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_kefuphone);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.BottomDialogAnimation;
        getWindow().setAttributes(params);
        // The rider button is always hidden, and onViewClicked has no case for it, so only
        // call-customer and cancel respond.
        btRider.setVisibility(View.GONE);
        if (TextUtils.isEmpty(customerPhoenNum)) {
            btCallCustomer.setVisibility(View.GONE);
        } else {
            btCallCustomer.setVisibility(View.VISIBLE);
        }
        // With a single action showing there is nothing to separate, so the divider is always
        // hidden.
        vDivider.setVisibility(View.GONE);


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_call_customer: {
                dismiss();
                callPhone(customerPhoenNum);
                break;
            }
            case R.id.bt_cancle: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Opens the dialer pre-filled rather than calling. NEW_TASK allows the start from a
     * non-Activity context.
     */
    private void callPhone(String phoneNum) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(dialIntent);
    }
}
