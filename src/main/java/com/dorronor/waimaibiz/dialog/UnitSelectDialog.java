/*
 * Shows a full-width dialog with a title and a non-cyclic wheel of options, and reports the option
 * on the wheel when confirm is pressed. Callers set the title, options and listener before the
 * first show, because onCreate runs then, binds the views, and initView reads title and options
 * only once. The wheel's selection listener keeps selectItem current. Cancel just dismisses;
 * confirm passes selectItem to the listener and then dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

public class UnitSelectDialog<T> extends Dialog {
    private static final String TAG  = UnitSelectDialog.class.getSimpleName();
    TextView         tvName;
    View             divider1;
    View             divider2;
    TextView         tvCancel;
    TextView         tvConfirm;
    WheelView        wvOption;
    /**
     * The list is refilled rather than replaced, so the adapter built in initView wraps this same
     * instance.
     */
    private ArrayList<T> options = new ArrayList<>();
    private T selectItem;
    private String title;

    public UnitSelectDialog(Context context) {
        this(context, 0);
    }

    public UnitSelectDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);

    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * This takes a String, so it is an overload beside Dialog's setTitle methods and only stores
     * the text; initView puts it into tvName.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptions(ArrayList<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_select_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding must follow setContentView, since the views are found in that layout, and must
        // come before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvName.setText(title);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(options);
        wvOption.setAdapter(adapter);
        wvOption.setCyclic(false);
        wvOption.setOnItemSelectedListener(index -> {
            selectItem = (T) adapter.getItem(index);
            Log.e(TAG, "initView: " + selectItem);
        });
        // Options must not be empty, or options.get(0) throws IndexOutOfBoundsException. Seeding
        // selectItem here means a confirm without any scroll still reports the first option.
        wvOption.setCurrentItem(0);
        selectItem = options.get(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(selectItem);
                }
                dismiss();
                break;
        }
    }

    OnConfirmListener onConfirmListener;

    public interface OnConfirmListener<T> {
        void onConfirm(T selectItem);
    }
}
