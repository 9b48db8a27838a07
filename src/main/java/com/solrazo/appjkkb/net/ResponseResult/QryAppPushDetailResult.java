/*
 * Holds a page of DataEntity records together with a PaginationEntity and the os, doneCode, mess
 * and ver strings, and extends no other class. A reader calls getData() for the records and
 * getPagination() for the page number and whether another page follows. Every accessor only reads
 * or writes its field, so nothing checks that the pagination matches the list.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class QryAppPushDetailResult {
    private String doneCode;
    private String ver;
    /**
     * This is null if it is never set, and then getPagination().isHasnext() throws
     * NullPointerException. Check it before asking for another page.
     */
    private PaginationEntity pagination;
    private String os;
    /**
     * The field is typed as the List interface, unlike QiangDanResult's ArrayList, so any List
     * implementation can be set. The getter returns that same instance rather than a copy.
     */
    private List<DataEntity> data;
    private String mess;

    public void setDoneCode(String doneCode) {
        this.doneCode = doneCode;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getDoneCode() {
        return doneCode;
    }

    public String getVer() {
        return ver;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public String getOs() {
        return os;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMess() {
        return mess;
    }

    /**
     * PaginationEntity is a non-static inner class that does not implement Serializable, unlike
     * DataEntity below. Each instance holds a hidden reference to the enclosing result and is
     * created from outside as outer.new PaginationEntity().
     */
    public class PaginationEntity {
        /**
         * The page number is a String, so moving to the next page needs a parse first. For
         * example, "3" must be parsed to 3 before adding 1 gives 4.
         */
        private String currentPage;
        /**
         * hasnext is a primitive, so if it is never set it reads false rather than null. A caller
         * that loops while isHasnext() is true then stops after the current page.
         */
        private boolean hasnext;

        public void setHasnext(boolean hasnext) {
            this.hasnext = hasnext;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public boolean isHasnext() {
            return hasnext;
        }

        public String getCurrentPage() {
            return currentPage;
        }
    }

    /**
     * DataEntity is a non-static inner class marked Serializable, with a hidden reference to its
     * enclosing QryAppPushDetailResult. Each of its twenty-two fields is a String that defaults to
     * null.
     */
    public class DataEntity implements Serializable {
        private String mobile;
        private String sheng;
        private String city;
        private String qu;
        private String appointmentAddress;
        private String appointmentAmountTime;
        private String suppJkbFlag;
        private String appUser;
        private String suppName;
        private String appPushStatus;
        private String appointmentCateName;
        /**
         * Field and accessor names are spelled as they stand, for example spplierId and
         * suppEstimat. Renaming a field also renames its getter and setter for every caller.
         */
        private String spplierId;
        private String suppLevelMoney;
        private String appBudget;
        private String appointmentZxTime;
        /**
         * grabNum, suppLevelMoney and appBudget are text, so counting or summing them needs a
         * parse, and null must be handled first.
         */
        private String grabNum;
        private String appSpace;
        private String appSubType;
        private String appointmentPushId;
        private String suppEstimat;
        private String appCommunity;
        private String quxiao;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getAppointmentAddress() {
            return appointmentAddress;
        }

        public void setAppointmentAddress(String appointmentAddress) {
            this.appointmentAddress = appointmentAddress;
        }

        public String getAppointmentAmountTime() {
            return appointmentAmountTime;
        }

        public void setAppointmentAmountTime(String appointmentAmountTime) {
            this.appointmentAmountTime = appointmentAmountTime;
        }

        /**
         * From here, the setters for the remaining supp and app fields are grouped ahead of their
         * getters, instead of the paired order used above. The layout does not affect behaviour.
         */
        public void setSuppJkbFlag(String suppJkbFlag) {
            this.suppJkbFlag = suppJkbFlag;
        }

        public void setAppUser(String appUser) {
            this.appUser = appUser;
        }

        public void setSuppName(String suppName) {
            this.suppName = suppName;
        }

        public void setAppPushStatus(String appPushStatus) {
            this.appPushStatus = appPushStatus;
        }

        public void setAppointmentCateName(String appointmentCateName) {
            this.appointmentCateName = appointmentCateName;
        }

        public void setSpplierId(String spplierId) {
            this.spplierId = spplierId;
        }

        public void setSuppLevelMoney(String suppLevelMoney) {
            this.suppLevelMoney = suppLevelMoney;
        }

        public void setAppBudget(String appBudget) {
            this.appBudget = appBudget;
        }

        public void setAppointmentZxTime(String appointmentZxTime) {
            this.appointmentZxTime = appointmentZxTime;
        }

        public void setGrabNum(String grabNum) {
            this.grabNum = grabNum;
        }

        public void setAppSpace(String appSpace) {
            this.appSpace = appSpace;
        }

        public void setAppSubType(String appSubType) {
            this.appSubType = appSubType;
        }

        public void setAppointmentPushId(String appointmentPushId) {
            this.appointmentPushId = appointmentPushId;
        }

        public void setSuppEstimat(String suppEstimat) {
            this.suppEstimat = suppEstimat;
        }

        public void setAppCommunity(String appCommunity) {
            this.appCommunity = appCommunity;
        }

        public String getSuppJkbFlag() {
            return suppJkbFlag;
        }

        public String getAppUser() {
            return appUser;
        }

        public String getSuppName() {
            return suppName;
        }

        public String getAppPushStatus() {
            return appPushStatus;
        }

        public String getAppointmentCateName() {
            return appointmentCateName;
        }

        public String getSpplierId() {
            return spplierId;
        }

        public String getSuppLevelMoney() {
            return suppLevelMoney;
        }

        public String getAppBudget() {
            return appBudget;
        }

        public String getAppointmentZxTime() {
            return appointmentZxTime;
        }

        public String getGrabNum() {
            return grabNum;
        }

        public String getAppSpace() {
            return appSpace;
        }

        public String getAppSubType() {
            return appSubType;
        }

        public String getAppointmentPushId() {
            return appointmentPushId;
        }

        public String getSuppEstimat() {
            return suppEstimat;
        }

        public String getAppCommunity() {
            return appCommunity;

        }

        /**
         * The quxiao getter and setter come after all the other accessors and work the same way,
         * as a plain read and write of one String.
         */
        public String getQuxiao() {
            return quxiao;
        }

        public void setQuxiao(String quxiao) {
            this.quxiao = quxiao;
        }

    }
}
