/*
 * Shows a full-width dialog pinned to the bottom of the window that lists items in a vertical
 * RecyclerView and reports the tapped one. setItems must run before the first show, since onCreate
 * binds the views then and initView hands the stored list to the adapter once. A tap calls the
 * listener, when one is set, with the position and item, and then dismisses. The bottom button
 * only dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.UniversalItemAdapter;

import java.util.List;

public class UniversalItemDialog<T> extends Dialog {
    RecyclerView     rvItem;
    TextView         tvBottomBtn;
    private List<T> items;

    public UniversalItemDialog(Context context) {
        this(context, 0);
    }

    public UniversalItemDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);

    }

    /**
     * Stores the caller's list reference; it is read only when initView runs.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_universal_item_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Gravity BOTTOM together with MATCH_PARENT width makes the window span the screen along
        // its lower edge.
        window.setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        UniversalItemAdapter adapter = new UniversalItemAdapter(getContext());
        adapter.addData(items);
        // The dialog closes after every tap, whether or not a listener is set.
        adapter.setOnItemClickListener((position, item) -> {
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(position, item);
            }
            dismiss();
        });
        tvBottomBtn.setOnClickListener(v -> {
            dismiss();
        });
        rvItem.setAdapter(adapter);
    }

    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectLisener(OnItemSelectListener<T> onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener<T> {
        void onItemSelect(int position, T t);
    }
}
