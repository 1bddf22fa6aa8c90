/*
 * Feeds a ListView of order line items in three columns: name, "X" plus quantity, and formatted
 * price. The type given at construction picks the source: "product" reads the Product list, "ziti"
 * reads the ProductList list, and any other type shows no rows. Each list is replaced through its
 * own setter, and the setters do not refresh the view, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.ProductList;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Product;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter {
    private List<Product> products = new ArrayList<>();
    private List<ProductList> waimaiResults = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Fixed at construction and compared with equals on the literal, so null is allowed and gives
     * an empty list.
     */
    private String type;
    private Context context;


    public CommonAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if ("product".equals(type)) {
            // A null list passed to setProducts or setResult counts as zero rows here.
            return products != null ? products.size() : 0;
        }
        if ("ziti".equals(type)) {
            return waimaiResults != null ? waimaiResults.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if ("product".equals(type)) {
            return products.get(position);
        }
        if ("ziti".equals(type)) {
            return waimaiResults.get(position);
        }
        // For any other type this returns the boxed Integer 0 rather than an item.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The row is inflated without a parent, so the layout parameters on the root of the
            // layout are not applied against the list.
            convertView = mInflater.inflate(R.layout.adapter_common, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if ("product".equals(type)) {
            Product product = products.get(position);
            vh.tvOne.setText(product.product_name);
            // A quantity of 3 shows as "X3".
            vh.tvTwo.setText("X" + product.product_number);
            vh.tvThree.setText(NumberFormatUtils.getInstance().format(product.product_price));
        }
        if ("ziti".equals(type)) {
            ProductList item = waimaiResults.get(position);
            vh.tvOne.setText(item.product_name);
            vh.tvTwo.setText("X" + item.product_number);
            vh.tvThree.setText(NumberFormatUtils.getInstance().format(item.product_price));
        }
        return convertView;
    }

    public void setProducts(List<Product> datas) {
        this.products = datas;
    }

    public void setResult(List<ProductList> results) {
        this.waimaiResults = results;
    }

    static class ViewHolder {
        TextView tvOne;
        TextView tvTwo;
        TextView tvThree;

        /**
         * ButterKnife.bind fills the three fields from the row through the binder class for this
         * holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
