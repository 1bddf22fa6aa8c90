package com.dorronor.waimaibiz.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 地址信息(发单地址簿 / 自提地址)
 */
public class AddressInfoBean extends BaseObservable implements Serializable {

    private String addr_id;
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    private String lat;
    private String lng;

    private boolean isEdit; //- 列表中是否处于编辑状态

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
