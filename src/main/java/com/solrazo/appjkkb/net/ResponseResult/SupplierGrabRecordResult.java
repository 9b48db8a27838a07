package com.solrazo.appjkkb.net.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 抢了同一预约单的商家列表(appointment_qiangdan.do)
 */
public class SupplierGrabRecordResult {

    private String os;
    private String doneCode;
    private ArrayList<Datum> data;
    private String mess;
    private String ver;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDoneCode() {
        return doneCode;
    }

    public void setDoneCode(String doneCode) {
        this.doneCode = doneCode;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    public void setData(ArrayList<Datum> data) {
        this.data = data;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public static class Datum implements Serializable {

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
