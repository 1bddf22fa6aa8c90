package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 提现银行账户
 */
public class Bank implements Serializable {
    public String account_type;
    public String account_name;
    public String account_number;
}
