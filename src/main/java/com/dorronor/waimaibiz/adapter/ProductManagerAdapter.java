/*
 * Fills the product-management list. Each row shows an Item's photo, title, checked category
 * names, formatted price, stock, sales, creation time and shelf state. Its action labels report
 * taps to OnChangeListener as an action string plus the row position. The is_onsale value picks
 * both the status text and whether tvTwo sends "off_shelf" or "on_shelf", while tvOne, tvThree and
 * tvFour send "add_spec", "repair" and "add_attr". setCheckboxStatus controls whether the row
 * checkbox is shown.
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

import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManagerAdapter extends BaseAdp {
    OnChangeListener changeListener;
    /**
     * Read on each getView to show or hide the row checkbox.
     */
    private boolean flage = false;

    public ProductManagerAdapter(Context context) {
        super(context);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: the view is inflated and its holder stored as the tag only when no
        // old row is passed in.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (flage){
            holder.checkbox.setVisibility(View.VISIBLE);
        }else {
            holder.checkbox.setVisibility(View.GONE);
        }
        //获取当前位置的商品
        Item item = (Item) getDatas().get(position);
        // Concatenating with "" turns photo into a String, which is "null" when photo is null.
        Utils.setImg(context, holder.ivGroupPhoto, "" + item.photo);
        holder.tvProductName.setText(item.title);
        String catesName = getCatesName(item.cate_list);
        holder.tvProductType.setText(catesName);

        holder.tvActualPrice.setText(NumberFormatUtils.getInstance().format(item.price));

        holder.tvStock.setText(item.sale_sku);
        String format = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvCreateTime.setText(format);



        // Handles only the values "1" and "0". For any other value, tvShelveBtn, tvTwo's text and
        // tvTwo's listener keep what the recycled row last showed.
        if (item.is_onsale.equals("1")) {
            holder.tvShelveBtn.setText(R.string.已上架);
            holder.tvTwo.setText(R.string.下架);
            // Listeners are replaced on every bind, so the captured position matches the item a
            // recycled row now shows.
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.change("off_shelf", position);
                }
            });
        } else if (item.is_onsale.equals("0")) {
            holder.tvShelveBtn.setText(R.string.未上架);
            holder.tvTwo.setText(R.string.上架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeListener.change("on_shelf", position);
                }
            });

        }

        holder.tvSalesNum.setText(item.sales);
        holder.tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("repair", position);
            }
        });
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("add_spec", position);
            }
        });

        holder.tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("add_attr", position);
            }
        });

        return convertView;
    }

    /**
     * Joins the titles of models whose isChecked() is true, separated by commas. Example: titles
     * A, B and C with A and C checked give "A,C". No checked model, or a null or empty list, gives
     * "".
     */
    private String getCatesName(List<ClassifyModel> clist) {
        if (clist == null || clist.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        ClassifyModel model;
        for (int i = 0; i < clist.size(); i++) {
            model = clist.get(i);
            if (model.isChecked()) {
                sb.append(model.getTitle());
                sb.append(",");
            }
        }
        // Drops the last character, which is always the comma appended after the final title.
        if (sb.length() > 0) {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }
        return sb.toString();
    }

    public void request(String action, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds one row's views, which ButterKnife fills by id in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_type)
        TextView tvProductType;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(com.dida.shop.R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.tv_shelve_btn)
        TextView tvShelveBtn;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.tv_four)
        TextView tvFour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * position is the list index of the tapped row as passed to getView.
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }

    /**
     * Does not call notifyDataSetChanged, so the checkbox change appears when rows are next drawn.
     */
    public void setCheckboxStatus(boolean flage){
        this.flage = flage;
    }
}
