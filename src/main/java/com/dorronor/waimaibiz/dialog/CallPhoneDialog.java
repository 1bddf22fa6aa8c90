/*
 * A dialog shown at the bottom of the screen that offers to dial the rider or the customer, or to
 * cancel. The caller passes both numbers through setPhonenum before showing it. onCreate hides the
 * button for any empty number and shows the divider only when both buttons are visible. Pressing a
 * call button dismisses the dialog and opens the dialer with that number filled in.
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
 * 两个参数联系骑手和用户
 */
public class CallPhoneDialog extends Dialog {
    Button btRider;
    View vDivider;
    Button btCallCustomer;
    Button btCancle;

    private String riderPhoneNum;
    private String customerPhoenNum;


    public CallPhoneDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * @param riderPhoneNum    可以为null 当为null的时候就不显示联系骑手这一项
     * @param customerPhoenNum 可以为null 当为null的时候就不显示联系这个用户这一项
     */
    public void setPhonenum(String riderPhoneNum, String customerPhoenNum) {
        // The fields are stored before the check, so a rejected pair of empty numbers is still
        // kept.
        this.riderPhoneNum = riderPhoneNum;
        this.customerPhoenNum = customerPhoenNum;
        if (TextUtils.isEmpty(riderPhoneNum) && TextUtils.isEmpty(customerPhoenNum)) {
            throw new IllegalArgumentException("至少有一个参数不为null");
        }
    }

    public CallPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_phone);
        ButterKnife.bind(this);
        // Anchors the window to the bottom, full width and as tall as its content, using the
        // BottomDialogAnimation style for its transitions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.BottomDialogAnimation;
        getWindow().setAttributes(params);
        if (TextUtils.isEmpty(riderPhoneNum)) {
            btRider.setVisibility(View.GONE);
        } else {
            btRider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(customerPhoenNum)) {
            btCallCustomer.setVisibility(View.GONE);
        } else {
            btCallCustomer.setVisibility(View.VISIBLE);
        }
        // XOR is true when exactly one number is empty. For example, an empty rider number with a
        // customer number set hides the divider, since only one button shows, while two set
        // numbers keep it. If setPhonenum was never called, both numbers are empty, both buttons
        // hide and the divider stays visible.
        if (TextUtils.isEmpty(riderPhoneNum) ^ TextUtils.isEmpty(customerPhoenNum)) {
            vDivider.setVisibility(View.GONE);
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_rider: {
                // The dialog is dismissed first, then the dialer is started.
                dismiss();
                callPhone(riderPhoneNum);
                break;
            }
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
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. NEW_TASK
     * lets startActivity run when the dialog's context is not an Activity.
     */
    private void callPhone(String phoneNum) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(dialIntent);
    }
}
