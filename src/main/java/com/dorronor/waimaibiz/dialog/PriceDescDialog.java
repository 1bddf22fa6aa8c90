package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.PriceDescAdapter;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

/**
 * 预计收入说明：每组价格明细一段，组与组之间用分隔线隔开
 */
public class PriceDescDialog extends Dialog {
    private List<List<PriceItemModel>> data;

    public PriceDescDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public PriceDescDialog setData(List<List<PriceItemModel>> data) {
        this.data = data;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_desc_dialog);
        getWindow().setLayout(Utils.getScreenW(getContext()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llContainer = findViewById(R.id.ll_container);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F5F5F5));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(0, margin, 0, margin);
                llContainer.addView(divider, params);
            }
            RecyclerView rvPrice = new RecyclerView(getContext());
            rvPrice.setLayoutManager(new LinearLayoutManager(getContext()));
            rvPrice.setAdapter(new PriceDescAdapter(getContext(), data.get(i)));
            llContainer.addView(rvPrice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
