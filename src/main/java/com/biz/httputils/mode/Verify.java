package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 商家资质认证信息，verify 为 "1" 表示已认证
 */
public class Verify implements Serializable {
    public String verify;
    public String id_name;
    public String id_number;
    public String id_photo;
    public String shop_photo;
    public String yz_number;
    public String company_name;
    public String yz_photo;
    public String cy_number;
    public String cy_photo;
}
