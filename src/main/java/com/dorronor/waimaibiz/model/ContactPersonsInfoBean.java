package com.dorronor.waimaibiz.model;

/**
 * 订单对话的参与人员信息(客服电话、骑手、顾客)
 */
public class ContactPersonsInfoBean {

    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }

        public static class ItemsBean {

            private String kefu_mobile;
            private StaffBean staff;
            private MemberBean member;

            public String getKefu_mobile() {
                return kefu_mobile;
            }

            public StaffBean getStaff() {
                return staff;
            }

            public MemberBean getMember() {
                return member;
            }

            public static class StaffBean {

                private String staff_id;
                private String face;

                public String getStaff_id() {
                    return staff_id;
                }

                public String getFace() {
                    return face;
                }
            }

            public static class MemberBean {

                private String face;

                public String getFace() {
                    return face;
                }
            }
        }
    }
}
