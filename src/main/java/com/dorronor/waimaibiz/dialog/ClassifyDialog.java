/*
 * A dialog at the bottom of the screen that shows classify entries in a four-column grid, with
 * cancel and confirm buttons. The caller supplies the list through setClassifyDatas and the
 * confirm callback before the first show. onCreate sizes the window to half the screen height,
 * binds the views and hands the list to the adapter. Confirm notifies the listener and closes;
 * cancel just closes.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ClassifyDialogListAdapter;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

public class ClassifyDialog extends Dialog {
    RecyclerView rvList;
    TextView tvCancle;
    TextView tvConfirm;
    private OnConfirmClickListener listener;
    private ArrayList<ClassifyModel> mData;

    public ClassifyDialog(Context context) {
        super(context, R.style.DialogTheme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify);
        // params is the window's own attributes object, so the width and height set by setLayout
        // survive the later setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;
        // Full width with half the screen height; for example, a screen height of 1920 gives a
        // 960-pixel window.
        getWindow().setLayout(-1, Utils.getScreenH(getContext()) / 2);
        getWindow().setAttributes(params);
        ButterKnife.bind(this);
        // The adapter receives the list once here, so replacing mData after the first show does
        // not change what the grid displays.
        ClassifyDialogListAdapter adapter = new ClassifyDialogListAdapter(getContext(), mData);
        rvList.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rvList.setLayoutManager(manager);
    }

    /**
     * Returns the same list object that was handed to the adapter.
     */
    public ArrayList<ClassifyModel> getmData() {
        return mData;
    }

    public void setClassifyDatas(ArrayList<ClassifyModel> datas) {
        mData = datas;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle: {
                dismiss();
                break;
            }
            // The listener receives only the clicked view, and the dialog closes whether or not a
            // listener is set.
            case R.id.tv_confirm: {
                if (listener != null) {
                    listener.onConfirmClick(view);
                }
                dismiss();
                break;
            }
        }
    }


    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }
}
