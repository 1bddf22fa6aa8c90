// Stand-in for dialogui (com.dou361.dialogui, not served by any registry here): one item of a sheet.
package com.dou361.dialogui.bean;

public class TieBean {
    private String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
