package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorronor.waimaibiz.R;

/**
 * 聊天页添加常用语（快捷回复）的底部弹窗；添加请求结束后由页面关闭
 */
public class AddQuickTextDialog extends DialogFragment {
    private OnAddQuickTextListener onAddQuickTextListener;

    public void setOnAddQuickTextListener(OnAddQuickTextListener onAddQuickTextListener) {
        this.onAddQuickTextListener = onAddQuickTextListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.custom_dialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = requireDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomSheetDialog;
        window.setAttributes(lp);

        View rootView = inflater.inflate(R.layout.add_quick_text_dialog, container, false);
        EditText etContent = rootView.findViewById(R.id.et_content);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onAddQuickTextListener != null) {
                onAddQuickTextListener.onAddQuickText(etContent.getText().toString().trim());
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnAddQuickTextListener {
        void onAddQuickText(String content);
    }
}
