package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

/**
 * 选择商品分类的对话框：点击分类切换该商品是否属于它（ClassifyModel.checked）
 */
public class ClassifyDialogListAdapter extends RecyclerView.Adapter<ClassifyDialogListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ClassifyModel> data;

    public ClassifyDialogListAdapter(Context context, ArrayList<ClassifyModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.classify_dialog_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassifyModel classifyModel = data.get(position);
        holder.tvName.setText(classifyModel.getTitle());
        boolean checked = classifyModel.isChecked();
        holder.tvName.setBackgroundResource(checked ? R.drawable.bg_common_blu : R.drawable.bg_common_gray);
        holder.tvName.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.color_333333));
        holder.itemView.setOnClickListener(v -> {
            classifyModel.setChecked(!classifyModel.isChecked());
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
