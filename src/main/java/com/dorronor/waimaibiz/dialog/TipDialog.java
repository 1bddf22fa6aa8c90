/*
 * Builds a tip dialog from an inflated layout that holds a title, a tip line, a content line and
 * two buttons. Callers set the texts and attach click listeners to the buttons after construction.
 * The views are looked up once in the constructor, so every setter works before the dialog is
 * shown.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 类描述：提示的dialog
 */
public class TipDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvContent;
    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Hook that is handed both buttons to set their text and color; it is read only inside
     * setCustomDialog.
     */
    private setViewtextAndColor mSetViewtextAndColor;

    public setViewtextAndColor getmSetViewtextAndColor() {
        return mSetViewtextAndColor;
    }

    public void setmSetViewtextAndColor(setViewtextAndColor mSetViewtextAndColor) {
        this.mSetViewtextAndColor = mSetViewtextAndColor;
    }

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        setCustomDialog();
    }

    /**
     * Finds every view before setContentView, so the fields are ready as soon as the constructor
     * returns.
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, null);
        tvTitle = (TextView) mView.findViewById(R.id.title);
        tvTip = (TextView) mView.findViewById(R.id.tv_tip);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        positiveButton = (TextView) mView
                .findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView
                .findViewById(R.id.negativeButton);
        if (mSetViewtextAndColor != null) {
            mSetViewtextAndColor.setPostViewAndNegativeView(positiveButton, negativeButton);
        }
        super.setContentView(mView);
    }


    public void setText(String content) {
        // An empty tip hides the line; a later non-empty text only sets the text and leaves the
        // visibility as it is.
        if (TextUtils.isEmpty(content)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(content);
        }
    }

    public void setTitle(String content) {
        // This method restores visibility when the title is non-empty, so the title can be hidden
        // and shown again.
        if (TextUtils.isEmpty(content)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(content);
        }

    }

    public void setContent(String content) {
        // An empty content leaves the previous text in place.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public interface setViewtextAndColor {
        public void setPostViewAndNegativeView(TextView positiveButton, TextView negativeButton);
    }
}
