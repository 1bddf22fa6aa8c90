/*
 * Holds one specification of a product, with its own id, prices, name, photo and sale limits,
 * linked back through product_id; GoodsInfoBean keeps a list of these in spec_data. It extends
 * BaseObservable, but only sale_sku is @Bindable and notifies when set. Every other setter changes
 * its value silently, so views bound to those fields don't refresh on their own.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class SpecificationInfoBean extends BaseObservable implements Serializable {

    private String spec_id;
    private String product_id;
    private String price;
    private String package_price;
    private String spec_name;
    private String spec_photo;
    private String max_sku;
    private String sale_type;
    private String sale_sku;

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Passes the literal field id 8, the same value GoodsInfoBean.setSale_sku uses.
        notifyPropertyChanged(8);
    }

    /**
     * Declared apart from the other fields; like most of them, it has no change notification.
     */
    private String sale_count;

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    /**
     * Public and without accessors, unlike the other fields, so callers read and write it
     * directly.
     */
    public String start_selling;
}
