package com.common.pojo;

import com.common.adapter.PrintAdapter;

/**
 * 云打印机：status 1 开启，num 打印份数
 */
public class CloudPrintBean implements PrintAdapter.PrintInfo {
    private String plat_id;
    private String title;
    private int status;
    private int num;

    public String getPlat_id() {
        return plat_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public boolean isConnect() {
        return status == 1;
    }

    @Override
    public String getCount() {
        return String.valueOf(num);
    }

    @Override
    public void setCount(int count) {
        this.num = count;
    }
}
