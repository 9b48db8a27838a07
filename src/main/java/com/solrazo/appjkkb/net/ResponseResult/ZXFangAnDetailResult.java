/*
 * Holds one SingleZXFangAn record in data along with the os, doneCode, mess and ver strings, and
 * extends no other class. A caller calls getData() and then reads the record's String fields and
 * its two image lists. Every method is a plain field read or write. Fields that are never set stay
 * null, including both lists and data itself.
 */
package com.solrazo.appjkkb.net.ResponseResult;

import java.util.List;

public class ZXFangAnDetailResult {

    private String os;
    private String doneCode;
    private String mess;
    private String ver;

    /**
     * data is a single object rather than a list, so this result holds at most one record. getData
     * returns this same instance, not a copy.
     */
    private SingleZXFangAn data;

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

    public SingleZXFangAn getData() {
        return data;
    }

    public void setData(SingleZXFangAn data) {
        this.data = data;
    }

    /**
     * SingleZXFangAn is a non-static inner class that does not implement Serializable. Each
     * instance holds a hidden reference to its enclosing ZXFangAnDetailResult and is built from
     * outside as outer.new SingleZXFangAn().
     */
    public class SingleZXFangAn {
        /**
         * There are seventeen String fields plus two lists. Names mix run-together lowercase,
         * camelCase and snake_case forms, and the accessors keep each form, so the getter is
         * getWhite_fuel rather than getWhiteFuel.
         */
        private String desremark;
        /**
         * quote and expectedDuration are text, so any arithmetic on them needs a parse, with null
         * handled first.
         */
        private String quote;
        /**
         * designerid and designId differ only in the case of one letter and are separate fields.
         * Setting one leaves the other untouched.
         */
        private String designerid;
        private String completion;
        private String expectedDuration;
        private String desrooms;
        private String desstyle;
        private String desmethod;
        private String desspace;
        private String agreementid;
        private String white_fuel;
        private String tile_wood;
        private String start_work;
        private String su_type;
        private String designername;
        private String designId;
        private String work_time;
        /**
         * The setter stores the caller's list and the getter returns that stored list itself, so
         * later edits on either side show through. The same holds for locimg.
         */
        private List<String> desimg;

        /**
         * A null list must be checked before iterating, because nothing here puts an empty list in
         * its place.
         */
        private List<String> locimg;

        /**
         * Accessors for the snake_case fields come first, then the other String fields, ending
         * with the two list accessors. This order has no effect on behaviour.
         */
        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getSu_type() {
            return su_type;
        }

        public void setSu_type(String su_type) {
            this.su_type = su_type;
        }

        public String getDesignId() {
            return designId;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public String getAgreementid() {
            return agreementid;
        }

        public void setAgreementid(String agreementid) {
            this.agreementid = agreementid;
        }

        public String getStart_work() {
            return start_work;
        }

        public void setStart_work(String start_work) {
            this.start_work = start_work;
        }

        public String getWhite_fuel() {
            return white_fuel;
        }

        public void setWhite_fuel(String white_fuel) {
            this.white_fuel = white_fuel;
        }

        public String getTile_wood() {
            return tile_wood;
        }

        public void setTile_wood(String tile_wood) {
            this.tile_wood = tile_wood;
        }

        public String getCompletion() {
            return completion;
        }

        public void setCompletion(String completion) {
            this.completion = completion;
        }

        public String getExpectedDuration() {
            return expectedDuration;
        }

        public void setExpectedDuration(String expectedDuration) {
            this.expectedDuration = expectedDuration;
        }

        public String getDesrooms() {
            return desrooms;
        }

        public void setDesrooms(String desrooms) {
            this.desrooms = desrooms;
        }

        public String getDesstyle() {
            return desstyle;
        }

        public void setDesstyle(String desstyle) {
            this.desstyle = desstyle;
        }

        public String getDesmethod() {
            return desmethod;
        }

        public void setDesmethod(String desmethod) {
            this.desmethod = desmethod;
        }

        public String getDesspace() {
            return desspace;
        }

        public void setDesspace(String desspace) {
            this.desspace = desspace;
        }

        public String getQuote() {
            return quote;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public String getDesignerid() {
            return designerid;
        }

        public void setDesignerid(String designerid) {
            this.designerid = designerid;
        }

        public String getDesignername() {
            return designername;
        }

        public void setDesignername(String designername) {
            this.designername = designername;
        }

        public String getDesremark() {
            return desremark;
        }

        public void setDesremark(String desremark) {
            this.desremark = desremark;
        }

        public List<String> getDesimg() {
            return desimg;
        }

        public void setDesimg(List<String> desimg) {
            this.desimg = desimg;
        }

        public List<String> getLocimg() {
            return locimg;
        }

        public void setLocimg(List<String> locimg) {
            this.locimg = locimg;
        }
    }
}
