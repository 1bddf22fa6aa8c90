/*
 * Displays a tip dialog with a message plus negative and positive buttons, and reports the user's
 * choice through the setTipDialogCilck callback given at construction. onCreate binds the views
 * with ButterKnife and sizes the window to four fifths of the screen width. It then sets the
 * message and lets an optional TipPositiveAndtipNegativecolor style the buttons. The message and
 * the color callback must be set before the first show, because onCreate reads them once.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

public class ExitTipDialog extends Dialog {


    TextView tipMessage;
    LinearLayout tipTipMessage;
    TextView tipNegative;
    TextView tipPositive;
    private String title;
    private String message;
    private final Context context;
    private setTipDialogCilck cilck;
    private TipPositiveAndtipNegativecolor settextcolor;

    public void setSettextcolor(TipPositiveAndtipNegativecolor settextcolor) {
        this.settextcolor = settextcolor;
    }

    public void setTipTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExitTipDialog(Context context, setTipDialogCilck cilck) {
        super(context, R.style.Dialog);
        this.context = context;
        this.cilck = cilck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exittip_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080 * 4
        // / 5 = 864 pixels.
        lp.width = Utils.getScreenW(context) * 4 / 5;
        window.setAttributes(lp);
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
        }
        if (settextcolor != null) {
            // Runs after bind so the callback receives the real button views, positive first.
            settextcolor.settingAllcolor(tipPositive, tipNegative);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_negative:
                // Clicks have already passed the binder's debounce. A true result from
                // Utils.isFastDoubleClick also drops this tap, without calling back or dismissing.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (cilck != null) {
                    // The callback runs before dismiss. When the callback is null, the button
                    // still closes the dialog.
                    cilck.setNegativeListener();

                }
                dismiss();
                break;

            case R.id.tip_positive:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (cilck != null) {
                    cilck.setPositiveListener();
                }
                dismiss();

                break;
        }
    }

    /**
     * Both methods are plain notifications with no arguments. The dialog dismisses itself after
     * either one.
     */
    public interface setTipDialogCilck {
        void setNegativeListener();

        void setPositiveListener();
    }

    public interface TipPositiveAndtipNegativecolor {
        void settingAllcolor(TextView positive, TextView negative);
    }
}
