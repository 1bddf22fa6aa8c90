package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 外卖信息（data.waimai）
 */
public class Waimai implements Serializable {
}
