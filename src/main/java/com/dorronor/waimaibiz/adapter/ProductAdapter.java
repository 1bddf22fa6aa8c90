/*
 * Adapts a list of ProductInfo entries to product rows showing name, quantity and line total.
 * getView reuses a recycled row's ButterKnife holder when one is available and otherwise inflates
 * a new row and binds a holder to it. The list is the one passed to the constructor, held by
 * reference, and is never replaced.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.List;

@Deprecated
public class ProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ProductInfo> productInfos;

    public ProductAdapter(Context mContext, List<ProductInfo> productInfos) {
        this.context = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.productInfos = productInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return productInfos == null ? 0 : productInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ProductInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so only the new row is created and tagged with its holder
            // for reuse.
            convertView = mInflater.inflate(R.layout.adapter_product, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ProductInfo info = productInfos.get(position);
        mViewHolder.tvProductName.setText(info.product_name);
        // Quantity is shown with an "x" prefix, e.g. "x2".
        mViewHolder.tvProductNum.setText("x" + info.product_number);
        // The line total is unit price times quantity, both parsed from strings; e.g. "12.5" and
        // "2" give 25.0, which is then formatted. Either string being non-numeric makes
        // parseDouble throw NumberFormatException.
        mViewHolder.tvProductPrice.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(info.product_price) * Double.parseDouble(info.product_number)));
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_selected_classify)
        TextView tvProductName;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
