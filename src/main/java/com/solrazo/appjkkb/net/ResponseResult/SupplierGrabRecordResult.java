/*
 * Declares only the nested Datum record, an image plus a supplier name with getters and setters.
 * The outer class itself holds no fields.
 */
package com.solrazo.appjkkb.net.ResponseResult;

/**
 * 抢了同一预约单的商家列表(appointment_qiangdan.do)
 */
public class SupplierGrabRecordResult {

    /**
     * Static, so Datum objects can be created without an outer SupplierGrabRecordResult.
     */
    public static class Datum {

        private String img;
        private String supplierName;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
