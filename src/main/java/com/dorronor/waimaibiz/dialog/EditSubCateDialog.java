package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dorronor.waimaibiz.R;

/**
 * 编辑子分类名称
 */
public class EditSubCateDialog extends Dialog {
    private String name;
    private OnConfirmClickListener onConfirmClickListener;

    public EditSubCateDialog(Context context, String name) {
        super(context, R.style.custom_dialog2);
        this.name = name;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sub_cate_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etName = findViewById(R.id.et_name);
        etName.setText(name);
        etName.setSelection(etName.getText().length());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String newName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(getContext(), R.string.请输入分类名称, Toast.LENGTH_SHORT).show();
                return;
            }
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(newName);
            }
            dismiss();
        });
    }

    public interface OnConfirmClickListener {
        void onConfirm(String name);
    }
}
