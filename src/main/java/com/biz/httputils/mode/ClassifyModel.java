package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 外卖商品分类
 */
public class ClassifyModel implements Serializable, Cloneable {
    private String cate_id;
    private String title;
    private String orderby;
    private String show_type; //0 全天显示 -1 不显示 1 自定义时间显示
    private SettingTimeModel settime;
    private boolean checked; //商品是否属于该分类
    private boolean selected; //列表编辑时是否勾选

    public String getCate_id() {
        return cate_id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderby() {
        return orderby;
    }

    public String getShow_type() {
        return show_type;
    }

    public SettingTimeModel getSettime() {
        return settime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 显示设置文字
     */
    public String getDispalySettingStr() {
        if ("-1".equals(show_type)) {
            return "不展示";
        }
        if ("1".equals(show_type)) {
            return "自定义展示";
        }
        return "全天展示";
    }

    @Override
    public ClassifyModel clone() {
        try {
            return (ClassifyModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
