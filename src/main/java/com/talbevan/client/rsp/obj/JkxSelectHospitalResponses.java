/*
 * Models one page of a hospital query: paging counters at the top level and a list of Hospital
 * records, with all fields as plain Strings. Nothing here parses or checks the values. A caller
 * reading COUNT, PAGE_NO, PAGE_SIZE or TOTAL_PAGE must convert them itself and handle null for any
 * field never set. Unlike the add-one-at-a-time list classes beside it, the page list is set whole
 * through setPAGE.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxSelectHospitalResponses extends JkxResponseBase {

    /**
     * Counts and page numbers are kept as text. Comparing them as strings orders "10" before "9",
     * so parse them before doing arithmetic or sorting.
     */
    private String COUNT;

    private String PAGE_NO;

    private String PAGE_SIZE;

    private String TOTAL_PAGE;

    /**
     * Null until setPAGE is called, because no empty list is created by default. Check for null
     * before iterating.
     */
    private ArrayList<Hospital> PAGE;

    /**
     * One hospital entry of the page. It is Serializable so a record can be carried wherever Java
     * serialization is used, which needs every field type to be serializable, as String is.
     */
    public static class Hospital implements Serializable {
        private String PHY_ORDER_DESC;
        private String OPENING_TIME;
        private String ID;
        private String NAME;
        private String TEL;
        private String ADDRESS;
        private String TOTAL;
        private String LEVEL;
        private String TYPE;
        private String PIC;
        private String SCORE;
        private String LONGITUDE;
        private String LATITUDE;

        public String getPHY_ORDER_DESC() {
            return PHY_ORDER_DESC;
        }

        public void setPHY_ORDER_DESC(String PHY_ORDER_DESC) {
            this.PHY_ORDER_DESC = PHY_ORDER_DESC;
        }

        public String getOPENING_TIME() {
            return OPENING_TIME;
        }

        public void setOPENING_TIME(String OPENING_TIME) {
            this.OPENING_TIME = OPENING_TIME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getTEL() {
            return TEL;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getTOTAL() {
            return TOTAL;
        }

        public String getLEVEL() {
            return LEVEL;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getPIC() {
            return PIC;
        }

        public String getSCORE() {
            return SCORE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public void setTOTAL(String TOTAL) {
            this.TOTAL = TOTAL;
        }

        public void setLEVEL(String LEVEL) {
            this.LEVEL = LEVEL;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setPIC(String PIC) {
            this.PIC = PIC;
        }

        public void setSCORE(String SCORE) {
            this.SCORE = SCORE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

    }

    public String getCOUNT() {
        return COUNT;
    }

    public String getPAGE_NO() {
        return PAGE_NO;
    }

    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public ArrayList<Hospital> getPAGE() {
        return PAGE;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public void setPAGE_NO(String PAGE_NO) {
        this.PAGE_NO = PAGE_NO;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPAGE.
     */
    public void setPAGE(ArrayList<Hospital> PAGE) {
        this.PAGE = PAGE;
    }


}
