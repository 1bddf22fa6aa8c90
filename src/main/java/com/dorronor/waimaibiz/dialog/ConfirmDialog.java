/*
 * Builds a confirmation dialog with an optional caption, an optional message and up to two
 * buttons. Callers configure it through the chainable set methods, which only store values.
 * onCreate reads those values once, when the dialog is first created, and applies them to the
 * dialog_confirm views. Each button runs its listener, if one is set, and then dismisses the
 * dialog. A button appears only if its set method was called, and the divider between buttons
 * shows only when both are present.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

public class ConfirmDialog extends Dialog {

    private Context context;

    /**
     * onCreate reads these stored values. Changing them after the dialog has been created does not
     * update the views already shown.
     */
    private CharSequence titleStr;
    private CharSequence msgStr;
    private CharSequence positiveStr;
    private CharSequence negativeStr;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private LinearLayout titleLayout;
    private LinearLayout msgLayout;
    private TextView title;
    private TextView message;
    private View line;
    private TextView negative;
    private TextView positive;
    /**
     * setPositiveButton and setNegativeButton set these to true. A button whose setter was never
     * called is hidden in onCreate.
     */
    private boolean bYes;
    private boolean bNo;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // (int)(30 / 0.5f) is 60, so the window is 60 pixels narrower than the screen: a
        // 1080-pixel-wide screen gives a 1020-pixel dialog. The height follows the content.
        getWindow().setLayout(Utils.getScreenW(context) - (int) (30 / 0.5f), ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        msgLayout = (LinearLayout) findViewById(R.id.msgLayout);

        title = (TextView) findViewById(R.id.title);
        // A null caption, or one that Utils.isEmpty treats as empty, hides the whole title row
        // rather than leaving a blank one.
        if (titleStr != null && !Utils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        } else {
            titleLayout.setVisibility(View.GONE);
        }


        message = (TextView) findViewById(R.id.message);
        if (msgStr != null && !Utils.isEmpty(msgStr.toString())) {
            message.setText(msgStr);
        } else {
            // Only the empty case touches msgLayout, so in every other case its visibility is
            // whatever the layout declares.
            msgLayout.setVisibility(View.GONE);
        }
        line = findViewById(R.id.line);
        negative = (TextView) findViewById(R.id.negative);
        // A null label becomes an empty string, so setText never receives null.
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                // The listener runs before dismiss, so it still sees the dialog as showing. The
                // dialog closes even when no listener was given.
                dismiss();
            }
        });

        positive = (TextView) findViewById(R.id.positive);
        positive.setText(positiveStr != null ? positiveStr : "");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        // Hiding either button also hides the divider, so the divider remains only when both
        // setPositiveButton and setNegativeButton were called.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    public ConfirmDialog setCaption(CharSequence caption) {
        this.titleStr = caption;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.msgStr = message;
        return this;
    }

    /**
     * Passing a null listener still shows the button; a click then just dismisses the dialog.
     */
    public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        bYes = true;
        positiveStr = text;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bNo = true;
        negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

}
