/*
 * Wraps a single MyInfo record in a data field, on top of what MeResult inherits from BaseResult,
 * and has no logic beyond plain field access. Callers call getData() and then MyInfo's getters,
 * and every value comes back exactly as it was stored.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

import java.io.Serializable;

public class MeResult extends BaseResult {

    /**
     * This is null until setData is called. getData returns this same object, so changes made
     * through its setters are seen by everything that holds this MeResult.
     */
    private MyInfo data;

    public MyInfo getData() {
        return data;
    }

    public void setData(MyInfo data) {
        this.data = data;
    }

    /**
     * MyInfo is a non-static inner class, so each instance keeps a hidden reference to an
     * enclosing MeResult. Code outside this class must create one as outer.new MyInfo().
     */
    public class MyInfo implements Serializable {
        /**
         * All eleven fields are Strings and none is typed as a number or a date. Any arithmetic or
         * comparison needs the caller to parse first and to handle a null or non-numeric value. A
         * field that is never set stays null.
         */
        private String address;
        private String baozhengjin;
        private String gongdi;
        private String hs;
        private String img;
        private String jiedan;
        private String name;
        private String pingfe;
        private String shoucan;
        private String sjsshoucan;
        private String xingji;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBaozhengjin() {
            return baozhengjin;
        }

        public void setBaozhengjin(String baozhengjin) {
            this.baozhengjin = baozhengjin;
        }

        public String getGongdi() {
            return gongdi;
        }

        public void setGongdi(String gongdi) {
            this.gongdi = gongdi;
        }

        public String getHs() {
            return hs;
        }

        public void setHs(String hs) {
            this.hs = hs;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getJiedan() {
            return jiedan;
        }

        public void setJiedan(String jiedan) {
            this.jiedan = jiedan;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPingfe() {
            return pingfe;
        }

        public void setPingfe(String pingfe) {
            this.pingfe = pingfe;
        }

        public String getShoucan() {
            return shoucan;
        }

        public void setShoucan(String shoucan) {
            this.shoucan = shoucan;
        }

        public String getSjsshoucan() {
            return sjsshoucan;
        }

        public void setSjsshoucan(String sjsshoucan) {
            this.sjsshoucan = sjsshoucan;
        }

        public String getXingji() {
            return xingji;
        }

        public void setXingji(String xingji) {
            this.xingji = xingji;
        }
    }
}
