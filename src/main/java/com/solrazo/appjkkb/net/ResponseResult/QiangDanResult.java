/*
 * Holds a list of Datum records plus the os, doneCode, mess and ver strings, in a class that
 * extends only Object. Readers call getData(), walk the list and read each Datum's String fields.
 * There is no logic anywhere, only field reads and writes. Any field that is never set stays null,
 * including the list itself, so code that iterates must check for null before looping.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class QiangDanResult {

    /**
     * These four strings are declared here directly rather than inherited. As a result this class
     * shares no supertype with MeResult or ModifyAmountTimeResult and cannot be handled as a
     * BaseResult.
     */
    private String os;
    private String doneCode;
    /**
     * The field is declared as ArrayList rather than List, so a caller of the setter must pass an
     * ArrayList. getData returns that same instance, so adding or removing entries through it
     * changes this result.
     */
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

    /**
     * Datum is a non-static inner class marked Serializable. Each instance keeps a hidden
     * reference to its enclosing QiangDanResult, and outside code must create one as outer.new
     * Datum().
     */
    public class Datum implements Serializable{

        /**
         * There are eighteen String fields, and no field is checked or converted.
         * appointmentBudget, the time fields and the rest reach callers as raw text or null.
         */
        private String appointmentId;
        private String appointmentCommunity;
        private String appointmentUser;
        private String appointmentSpace;
        private String appointmentBudget;
        private String appointmentMethod;
        private String appointmentAddress;
        private String appointmentReviewTime;
        private String appointmentCreateTime;
        private String appointmentPushStatus;
        private String appointmentPushId;
        private String appointmentStatus;
        /**
         * zxTime, random, cateName, sheng, city and qu have no appointment prefix but belong to
         * the same record. Their accessors are spread through the class and not kept in field
         * order.
         */
        private String zxTime;
        private String random;
        private String cateName;
        private String sheng;
        private String city;
        private String qu;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getZxTime() {
            return zxTime;
        }

        public void setZxTime(String zxTime) {
            this.zxTime = zxTime;
        }

        public String getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getAppointmentCommunity() {
            return appointmentCommunity;
        }

        public void setAppointmentCommunity(String appointmentCommunity) {
            this.appointmentCommunity = appointmentCommunity;
        }

        public String getAppointmentUser() {
            return appointmentUser;
        }

        public void setAppointmentUser(String appointmentUser) {
            this.appointmentUser = appointmentUser;
        }

        public String getAppointmentSpace() {
            return appointmentSpace;
        }

        public void setAppointmentSpace(String appointmentSpace) {
            this.appointmentSpace = appointmentSpace;
        }

        public String getAppointmentBudget() {
            return appointmentBudget;
        }

        public void setAppointmentBudget(String appointmentBudget) {
            this.appointmentBudget = appointmentBudget;
        }

        public String getAppointmentMethod() {
            return appointmentMethod;
        }

        public void setAppointmentMethod(String appointmentMethod) {
            this.appointmentMethod = appointmentMethod;
        }

        public String getAppointmentAddress() {
            return appointmentAddress;
        }

        public void setAppointmentAddress(String appointmentAddress) {
            this.appointmentAddress = appointmentAddress;
        }

        public String getAppointmentReviewTime() {
            return appointmentReviewTime;
        }

        /**
         * This create-time getter sits here, while its setter comes further down after the status
         * accessors. Order has no effect on behaviour, but look for both when changing this field.
         */
        public String getAppointmentCreateTime() {
            return appointmentCreateTime;
        }

        public void setAppointmentReviewTime(String appointmentReviewTime) {
            this.appointmentReviewTime = appointmentReviewTime;
        }

        public String getAppointmentPushStatus() {
            return appointmentPushStatus;
        }

        public void setAppointmentPushStatus(String appointmentPushStatus) {
            this.appointmentPushStatus = appointmentPushStatus;
        }

        public String getAppointmentPushId() {
            return appointmentPushId;
        }

        public void setAppointmentPushId(String appointmentPushId) {
            this.appointmentPushId = appointmentPushId;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public void setAppointmentStatus(String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public void setAppointmentCreateTime(String appointmentCreateTime) {
            this.appointmentCreateTime = appointmentCreateTime;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }
    }
}
