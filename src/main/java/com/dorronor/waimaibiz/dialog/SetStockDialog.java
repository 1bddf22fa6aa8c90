package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

/**
 * 批量设置库存：输入库存数量
 */
public class SetStockDialog extends Dialog {
    private OnConfirmListener onConfirmListener;

    public SetStockDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    public void setOnConfirmListenr(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_stock_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etStock = findViewById(R.id.et_stock);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String stock = etStock.getText().toString().trim();
            if (TextUtils.isEmpty(stock)) {
                Toast.makeText(getContext(), R.string.请输入库存, Toast.LENGTH_SHORT).show();
                return;
            }
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(Utils.parseInt(stock));
            }
            dismiss();
        });
    }

    public interface OnConfirmListener {
        void onConfirm(int stock);
    }
}
