/*
 * A dialog that asks for a tip amount and hands the typed text to a confirm listener supplied by
 * the caller. The caller sets the title, price and listeners before showing it. onCreate reads
 * them once when it first builds the view, then ButterKnife fills the view fields and routes
 * button clicks to onViewClicked.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

public class AddTipDialog extends Dialog {
    TextView tvCancel;
    TextView tvPrice;
    TextView tvTitle;
    TextView tvConfirm;
    EditText etMsg;

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    private OnButtonClickListener negativeListener;
    private OnButtonClickListener positiveListener;
    private String priceStr;

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * Only stored here. It takes effect only if called before the first show, because onCreate
     * reads it when building the view; the same holds for setTitleText.
     */
    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public AddTipDialog(Context context) {
        this(context, 0);
    }

    public AddTipDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    public void setTitleText(int mRes) {
        titleRes = mRes;
    }

    private int titleRes = R.string.追加小费2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tip_layout);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the window.
        getWindow().setLayout(-1, -2);
        // Binding must follow setContentView, because the required lookups throw if the views are
        // not in the window yet.
        ButterKnife.bind(this);
        tvTitle.setText(titleRes);
        tvPrice.setText(this.priceStr);

    }

    public interface OnButtonClickListener {
        void onClick(View view, Object mOb);
    }

    /**
     * Cancel notifies the negative listener with a null payload and always dismisses. Confirm with
     * empty text shows a toast and leaves the dialog open. Otherwise the text is passed to the
     * positive listener as mOb, and the dialog closes only when such a listener is set, so with no
     * listener a confirm changes nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.tv_cancel:
                if (negativeListener != null) {
                    negativeListener.onClick(view, null);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                String msg = etMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onClick(view, msg);
                    dismiss();

                }
                break;
        }
    }
}
