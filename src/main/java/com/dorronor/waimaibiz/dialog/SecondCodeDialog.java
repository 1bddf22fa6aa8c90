package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorronor.waimaibiz.R;

/**
 * 验证核销：输入顾客的核销码（取餐码），或去扫码
 */
public class SecondCodeDialog extends Dialog {
    private EditText etCode;
    private View positiveButton;
    private View negativeButton;
    private View scanButton;

    public SecondCodeDialog(Context context) {
        super(context, R.style.custom_dialog2);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.second_code_dialog, null);
        etCode = view.findViewById(R.id.et_code);
        positiveButton = view.findViewById(R.id.tv_confirm);
        negativeButton = view.findViewById(R.id.tv_cancel);
        scanButton = view.findViewById(R.id.ll_scan);
        super.setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getcode() {
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setScanListener(View.OnClickListener listener) {
        scanButton.setOnClickListener(listener);
    }
}
