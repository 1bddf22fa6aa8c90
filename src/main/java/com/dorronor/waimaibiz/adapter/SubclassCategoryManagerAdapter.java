/*
 * List adapter that shows one row per Item, with its title, an optional checkbox and a repair
 * icon. getView reuses a row's ViewHolder through the view tag and applies the adapter-wide
 * checkbox visibility flag. Taps on the repair icon go to the registered OnChangeListener with the
 * type "repair" and the row position.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;

public class SubclassCategoryManagerAdapter extends BaseAdp<Item> {


    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    /**
     * The repair click handler calls this with no null check, so it must be set before rows can be
     * tapped.
     */
    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is stored in the tag
        // so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_subclass_category, null);


            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // This runs on every call, including recycled rows, so a setCheckboxStatus change reaches
        // all rows once the list redraws.
        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }


        Item data = (Item) getDatas().get(position);

        holder.tvCategory.setText(data.title);

        // A new listener is attached on each bind so that the captured position matches the row
        // the recycled view is showing now.
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changeListener.change("repair", position);
            }
        });
        return convertView;
    }

    public String father;

    public void setfater(String fater) {
        this.father = fater;
    }

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_repair)
        ImageView ivRepair;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts false, so checkboxes stay hidden until setCheckboxStatus(true) is called.
     */
    private boolean flage = false;

    public void setCheckboxStatus(boolean flage) {
        this.flage = flage;
    }
    public interface OnChangeListener {
        void change(String type, int pos);
    }
}
