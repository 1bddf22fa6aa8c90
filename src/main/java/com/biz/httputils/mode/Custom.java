package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 顾客信息（data.custom）
 */
public class Custom implements Serializable {
}
