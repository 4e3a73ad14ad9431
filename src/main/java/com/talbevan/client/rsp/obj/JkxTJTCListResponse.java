/*
 * Holds a page of package entries as a list of PAGEBean, each with a name, description, price,
 * order number and code, all Strings. It does not extend JkxResponseBase. Unlike the append-style
 * list holders nearby, its setter replaces the whole list at once.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

/**
 * 体检套餐列表返回对象
 */

public class JkxTJTCListResponse {

    private List<PAGEBean> PAGE;

    public List<PAGEBean> getPAGE() {
        return PAGE;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getPAGE.
     */
    public void setPAGE(List<PAGEBean> PAGE) {
        this.PAGE = PAGE;
    }

    /**
     * Static, so entries can be created without an enclosing JkxTJTCListResponse instance.
     */
    public static class PAGEBean {
        /**
         * 套餐名称
         */
        private String comboName;
        /**
         * 套餐描述
         */
        private String comboDesc;
        /**
         * 套餐价格
         */
        private String comboPrice;
        /**
         * 排序号
         */
        private String orderNum;
        /**
         *  套餐编号
         */
        private String comboCode;

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        public String getComboDesc() {
            return comboDesc;
        }

        public void setComboDesc(String comboDesc) {
            this.comboDesc = comboDesc;
        }

        /**
         * The price stays text, and any arithmetic on it needs parsing first.
         */
        public String getComboPrice() {
            return comboPrice;
        }

        public void setComboPrice(String comboPrice) {
            this.comboPrice = comboPrice;
        }

        /**
         * A String, so sorting by it as text puts "10" before "2" unless it is parsed to a number.
         */
        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getComboCode() {
            return comboCode;
        }

        public void setComboCode(String comboCode) {
            this.comboCode = comboCode;
        }
    }
}
