package com.dorronor.waimaibiz.model;

/**
 * 营业日
 */
public class Week {

    private String day;
    private boolean select;
    private String yy_weeks; //- 1~6 周一到周六, 0 周日

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getYy_weeks() {
        return yy_weeks;
    }

    public void setYy_weeks(String yy_weeks) {
        this.yy_weeks = yy_weeks;
    }
}
