/*
 * Holds one product's details, mostly as string fields even for prices, counts and flags, so
 * callers parse or compare them as text. It extends BaseObservable, but only specification,
 * spec_data, photo_img, cate_data and sale_sku are @Bindable; their setters store the value and
 * then call notifyPropertyChanged with a literal field id, while every other setter changes its
 * field silently. It also nests lists of AttributeInfoBean, SpecificationInfoBean and
 * SubCateInfoBean, and carries the isSelected and showType fields, which callers set themselves.
 */
package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 套卡商品详情
 */
public class GoodsInfoBean extends BaseObservable implements Serializable {

    private String shop_id;
    private String product_id;
    private String cate_id;
    private String cat_id;
    private String title;
    private String photo;
    /**
     * Prices are strings, so callers must parse them before arithmetic and handle values that are
     * empty or not numeric.
     */
    private String price;
    private String package_price;
    private String sales;
    private String sale_type;
    private String sale_sku;
    private String sale_count;
    private String intro;
    private String orderby;
    private String dateline;
    private String is_hot;
    private String is_onsale;
    private String unit;
    private String is_must;
    private String is_tuijian;
    private String closed; //- 是否继续销售 N:不继续
    private String chucan_time_label;
    private String chucan_time;
    private String reset_time_format;
    private String is_reset;
    private String reset_time;
    private String max_sku;
    private String is_coudan;
    private String is_spec; //- 是否有规格

    public String getChucan_time() {
        return chucan_time;
    }

    public void setChucan_time(String chucan_time) {
        this.chucan_time = chucan_time;
    }

    public String getChucan_time_label() {
        return chucan_time_label;
    }

    public void setChucan_time_label(String chucan_time_label) {
        this.chucan_time_label = chucan_time_label;
    }

    public String getReset_time_format() {
        return reset_time_format;
    }

    public void setReset_time_format(String reset_time_format) {
        this.reset_time_format = reset_time_format;
    }

    /**
     * Bound views learn of a change only when setSpecification replaces the list, not when items
     * are added to or removed from the same list.
     */
    @Bindable
    public ArrayList<AttributeInfoBean> getSpecification() {
        return specification;
    }

    @Bindable
    public void setSpecification(ArrayList<AttributeInfoBean> specification) {
        this.specification = specification;
        // The value is stored before the notify call, so observers that re-read getSpecification
        // with field id 13 already see the new list.
        notifyPropertyChanged(13);
    }

    /**
     * Declared after its accessors; the setter keeps the caller's list reference as given rather
     * than building a new list.
     */
    private ArrayList<AttributeInfoBean> specification;

    @Bindable
    public List<SpecificationInfoBean> getSpec_data() {
        return spec_data;
    }

    @Bindable
    public void setSpec_data(List<SpecificationInfoBean> spec_data) {
        this.spec_data = spec_data;
        // Same store-then-notify order with field id 12; as with specification, changing the list
        // in place sends no notification.
        notifyPropertyChanged(12);
    }

    private List<SpecificationInfoBean> spec_data;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Plain fields with ordinary accessors and no change notification.
     */
    private String area_id;
    private String business_id;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    /**
     * spec is a single string kept apart from the spec_data list and the is_spec flag; setting one
     * of them does not update the others.
     */
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    private String spec;

    public String getIs_reset() {
        return is_reset;
    }

    public void setIs_reset(String is_reset) {
        this.is_reset = is_reset;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }

    public String getMax_sku() {
        return max_sku;
    }

    public void setMax_sku(String max_sku) {
        this.max_sku = max_sku;
    }

    public String getIs_coudan() {
        return is_coudan;
    }

    public void setIs_coudan(String is_coudan) {
        this.is_coudan = is_coudan;
    }

    private String photo_img;

    @Bindable
    public String getPhoto_img() {
        return photo_img;
    }

    @Bindable
    public void setPhoto_img(String photo_img) {
        this.photo_img = photo_img;
        // Notifies with field id 7; photo_img is separate from photo, and only changes made
        // through setPhoto_img reach bound views.
        notifyPropertyChanged(7);
    }

    /**
     * 二级分类的数据
     */
    private ArrayList<SubCateInfoBean> cate_data;

    @Bindable
    public ArrayList<SubCateInfoBean> getCate_data() {
        return cate_data;
    }

    @Bindable
    public void setCate_data(ArrayList<SubCateInfoBean> cate_data) {
        this.cate_data = cate_data;
        // Notifies with field id 2 after storing, so replacing the whole list is the only way to
        // refresh views bound to it.
        notifyPropertyChanged(2);
    }

    /**
     * Defaults to false; it has no notification, so bound views don't see changes to it.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Defaults to 0, which is neither of the two values the comment names, until a caller sets it.
     */
    private int showType;  //1 :显示二级分类  2: 显示商品

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    @Bindable
    public String getSale_sku() {
        return sale_sku;
    }

    @Bindable
    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
        // Notifies with the literal field id 8, the same value SpecificationInfoBean.setSale_sku
        // passes; sale_count beside it sends no notification.
        notifyPropertyChanged(8);
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(String is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(String is_tuijian) {
        this.is_tuijian = is_tuijian;
    }
}
