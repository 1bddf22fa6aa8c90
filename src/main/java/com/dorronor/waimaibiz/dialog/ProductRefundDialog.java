package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 单个商品退款：确认提示并选择退款数量（1 ~ 商品数量）
 */
public class ProductRefundDialog extends Dialog {
    private TextView tvNumber;
    private int titleRes;
    private String message;
    private int maxNumber = 1;
    private int number;
    private OnButtonClickListener positiveListener;

    public ProductRefundDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    public void setTitleText(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_refund_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        tvNumber = findViewById(R.id.tv_number);
        number = maxNumber;
        tvNumber.setText(String.valueOf(number));
        findViewById(R.id.tv_minus).setOnClickListener(v -> changeNumber(number - 1));
        findViewById(R.id.tv_plus).setOnClickListener(v -> changeNumber(number + 1));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v, number);
            }
            dismiss();
        });
    }

    private void changeNumber(int newNumber) {
        if (newNumber < 1 || newNumber > maxNumber) {
            return;
        }
        number = newNumber;
        tvNumber.setText(String.valueOf(number));
    }

    public interface OnButtonClickListener {
        void onClick(View view, int number);
    }
}
