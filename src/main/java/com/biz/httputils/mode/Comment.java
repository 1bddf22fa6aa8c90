package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * 订单的评价信息（comment_info）及配送员信息（staff）
 */
public class Comment implements Serializable {
    public String comment_id;
    public String staff_id;
    public String mobile;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment other = (Comment) obj;
        return same(comment_id, other.comment_id)
                && same(staff_id, other.staff_id)
                && same(mobile, other.mobile);
    }

    @Override
    public int hashCode() {
        int result = comment_id == null ? 0 : comment_id.hashCode();
        result = 31 * result + (staff_id == null ? 0 : staff_id.hashCode());
        result = 31 * result + (mobile == null ? 0 : mobile.hashCode());
        return result;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
