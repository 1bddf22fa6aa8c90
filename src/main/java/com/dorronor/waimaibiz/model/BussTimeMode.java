/*
 * Plain data holder for the business-time settings that BussTimeModeImp receives as the data of a
 * BaseResponse from Api.API_GET_BUSINESS. It keeps four string fields, a list of strings and two
 * lists of time-range beans, each with a getter and a setter and no other logic. Every field is
 * null until it is set.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class BussTimeMode {

    /**
     * Every scalar value here is stored as a String, so any numeric or time use needs parsing by
     * the caller.
     */
    private String ps_str;
    private String week_str;
    private String yuyue_day;
    private String pstime_type;
    /**
     * The list getters return the stored list itself, so changes made through a returned list are
     * seen by every later caller.
     */
    private List<String> yy_weeks;
    private List<PsTimeBean> ps_time;
    private List<YyPeitimeBean> yy_peitime;


    public String getPs_str() {
        return ps_str;
    }

    public void setPs_str(String ps_str) {
        this.ps_str = ps_str;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    public String getYuyue_day() {
        return yuyue_day;
    }

    public void setYuyue_day(String yuyue_day) {
        this.yuyue_day = yuyue_day;
    }

    public String getPstime_type() {
        return pstime_type;
    }

    public void setPstime_type(String pstime_type) {
        this.pstime_type = pstime_type;
    }

    public List<String> getYy_weeks() {
        return yy_weeks;
    }

    public void setYy_weeks(List<String> yy_weeks) {
        this.yy_weeks = yy_weeks;
    }

    public List<PsTimeBean> getPs_time() {
        return ps_time;
    }

    public void setPs_time(List<PsTimeBean> ps_time) {
        this.ps_time = ps_time;
    }

    public List<YyPeitimeBean> getYy_peitime() {
        return yy_peitime;
    }

    public void setYy_peitime(List<YyPeitimeBean> yy_peitime) {
        this.yy_peitime = yy_peitime;
    }


    /**
     * PsTimeBean and YyPeitimeBean have the same four string fields but are separate types. A
     * change to one does not carry over to the other, and their lists cannot be swapped.
     */
    public static class PsTimeBean {

        /**
         * The plain and _time fields are independent strings, and no code here relates one to the
         * other or checks their order.
         */
        private String stime;
        private String ltime;
        private String stime_time;
        private String ltime_time;

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }
    }

    /**
     * Element type of yy_peitime, with the same shape as PsTimeBean.
     */
    public static class YyPeitimeBean {

        private String stime;
        private String ltime;
        private String stime_time;
        private String ltime_time;

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }
    }
}
