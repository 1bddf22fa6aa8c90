/*
 * Shows a dialog with a title and a single text field, and returns the typed text to a listener
 * supplied by the caller. The setters store the title, content and listeners, and onCreate applies
 * them after ButterKnife.bind has filled the view fields. So setTitleText and setContent must be
 * called before the dialog is first shown. Clicks reach onViewClicked through the view binder.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

public class EditDialog extends Dialog {

    TextView tvTitle;
    EditText etMsg;
    TextView tvConfirm;
    TextView tvCancel;
    private String title;
    private String content;


    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public EditDialog(Context context) {
        this(context, 0);
    }

    public void setTitleText(int titleResourceId) {
        this.title = getContext().getString(titleResourceId);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContent(String title) {
        this.content = title;
    }

    public EditDialog(Context context, int theme) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_layout);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // bind must come after setContentView, since it looks up views in the layout just set. The
        // setText calls below rely on the fields it assigns.
        ButterKnife.bind(this);

        tvTitle.setText(title);
        etMsg.setText(content);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String s = etMsg.getText().toString();
                // Empty input shows a toast and returns, leaving the dialog open so the user can
                // type again.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getContext(), R.string.请输入说明, Toast.LENGTH_SHORT).show();
                    return;
                }
                // dismiss is called only inside this branch, so without a positive listener the
                // dialog stays open after a non-empty confirm.
                if (positiveListener != null) {
                    positiveListener.onClick(view, s);
                    dismiss();
                }
                break;
            case com.dida.shop.R.id.tv_cancel:
                if (negativeListener != null) {
                    // The cancel listener receives null as its second argument, while confirm
                    // passes the entered String.
                    negativeListener.onClick(view, null);
                }
                dismiss();
                break;
        }
    }

    /**
     * The Object argument carries the entered text on confirm and null on cancel.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Object o);
    }

}
