package com.dorronor.waimaibiz.model;

import java.util.List;

/**
 * 商品管理:一级分类及其下的子分类和商品
 */
public class GoodsManagerItemsBean {

    private String cate_id;
    private String title;
    private List<GoodsInfoBean> product;
    private List<SubCateGoodsBean> childrens;

    public String getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public List<GoodsInfoBean> getProduct() {
        return product;
    }

    public List<SubCateGoodsBean> getChildrens() {
        return childrens;
    }

    /**
     * 子分类及其商品
     */
    public static class SubCateGoodsBean {

        private String cate_id;
        private String parent_id;
        private String title;
        private List<GoodsInfoBean> product;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GoodsInfoBean> getProduct() {
            return product;
        }

        public void setProduct(List<GoodsInfoBean> product) {
            this.product = product;
        }
    }
}
