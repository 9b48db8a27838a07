/*
 * Holds one Data record in a data field, added to what the class inherits from BaseResult, and
 * only stores and returns values. Data carries nineteen String fields, each with one getter and
 * one setter. None of them validates, converts or links its value to another field. Unset fields
 * stay null, so a reader has to check each value it needs before parsing or showing it.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import com.solrazo.appjkkb.net.BaseResult;

public class ModifyAmountTimeResult extends BaseResult {


    /**
     * This starts as null. getData hands back this same object, not a copy, so a caller that edits
     * it through Data's setters changes what this result holds.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so every instance carries a hidden reference to the
     * ModifyAmountTimeResult that created it. Outside code must build one as outer.new Data().
     * Unlike MeResult.MyInfo, it does not implement Serializable.
     */
    public class Data {
        private String aid;
        /**
         * amountTime and amountTimeHandle are separate fields, and nothing here derives one from
         * the other. Setting one leaves the other unchanged, so a caller that updates both must
         * set each.
         */
        private String amountTime;
        private String amountTimeHandle;
        private String changNoB;
        /**
         * The same holds for createTime and createTimeHandle. singleTimeHandle has no matching
         * field without the Handle suffix in this class.
         */
        private String createTime;
        private String createTimeHandle;
        private String id;
        /**
         * money, quote and supplierCount are Strings, so a caller must parse them before any
         * arithmetic. A parse such as Integer.parseInt throws on a null or non-numeric value, so
         * check first.
         */
        private String money;
        private String quote;
        private String random;
        private String reason;
        private String reminder;
        private String sendCollectState;
        private String singleTimeHandle;
        private String spId;
        private String status;
        private String supplierCount;
        private String time;
        private String zt;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getAmountTime() {
            return amountTime;
        }

        public void setAmountTime(String amountTime) {
            this.amountTime = amountTime;
        }

        public String getAmountTimeHandle() {
            return amountTimeHandle;
        }

        public void setAmountTimeHandle(String amountTimeHandle) {
            this.amountTimeHandle = amountTimeHandle;
        }

        public String getChangNoB() {
            return changNoB;
        }

        public void setChangNoB(String changNoB) {
            this.changNoB = changNoB;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeHandle() {
            return createTimeHandle;
        }

        public void setCreateTimeHandle(String createTimeHandle) {
            this.createTimeHandle = createTimeHandle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getQuote() {
            return quote;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public String getSendCollectState() {
            return sendCollectState;
        }

        public void setSendCollectState(String sendCollectState) {
            this.sendCollectState = sendCollectState;
        }

        public String getSingleTimeHandle() {
            return singleTimeHandle;
        }

        public void setSingleTimeHandle(String singleTimeHandle) {
            this.singleTimeHandle = singleTimeHandle;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupplierCount() {
            return supplierCount;
        }

        public void setSupplierCount(String supplierCount) {
            this.supplierCount = supplierCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }


}
