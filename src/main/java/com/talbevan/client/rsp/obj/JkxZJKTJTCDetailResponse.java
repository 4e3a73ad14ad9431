/*
 * Holds the details of one combo offer as plain string fields, plus two nested lists: per-date
 * booking counts in OrderDatesBean, and examinations in ExaminesBean, each of which holds its own
 * list of PlansBean entries. Every class in the tree implements Serializable, so the whole object
 * graph can go through Java serialization as long as the List implementations put in are
 * serializable too. Nothing is validated or converted. Getters return exactly what setters stored,
 * and fields stay null until set.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.List;

public class JkxZJKTJTCDetailResponse implements Serializable {

    private String hos_name;
    private String shopId;                  //商户Id
    private String comboName;               //套餐名称
    private String endDate;
    private String comboDesc;
    /**
     * Price is kept as text, so any arithmetic needs parsing by the caller, which must handle null
     * or non-numeric values itself.
     */
    private String comboPrice;
    private String orderNum;                //成交笔数
    private String comboCode;               //健康套餐Id
    private String comboNotes;              //套餐备注

    /**
     * Both list fields start as null, not empty, so readers must check before iterating.
     */
    private List<OrderDatesBean> orderDates;

    private List<ExaminesBean> examines;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getHos_name() {
        return hos_name;
    }

    public void setHos_name(String hos_name) {
        this.hos_name = hos_name;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getComboDesc() {
        return comboDesc;
    }

    public void setComboDesc(String comboDesc) {
        this.comboDesc = comboDesc;
    }

    public String getComboPrice() {
        return comboPrice;
    }

    public void setComboPrice(String comboPrice) {
        this.comboPrice = comboPrice;
    }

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

    public String getComboNotes() {
        return comboNotes;
    }

    public void setComboNotes(String comboNotes) {
        this.comboNotes = comboNotes;
    }

    public List<OrderDatesBean> getOrderDates() {
        return orderDates;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up here too; the same holds for setExamines.
     */
    public void setOrderDates(List<OrderDatesBean> orderDates) {
        this.orderDates = orderDates;
    }

    public List<ExaminesBean> getExamines() {
        return examines;
    }

    public void setExamines(List<ExaminesBean> examines) {
        this.examines = examines;
    }

    /**
     * One bookable date with its order and remaining counts, all strings. Its orderNum is per date
     * and separate from the combo-wide orderNum above.
     */
    public static class OrderDatesBean implements Serializable {
        private String physicalDate;
        private String orderNum;
        private String availableNum;

        public String getPhysicalDate() {
            return physicalDate;
        }

        public void setPhysicalDate(String physicalDate) {
            this.physicalDate = physicalDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(String availableNum) {
            this.availableNum = availableNum;
        }
    }

    /**
     * Because it is static nested, it can be created without an enclosing response; its plans list
     * likewise starts null.
     */
    public static class ExaminesBean implements Serializable {
        private String examineName;
        private List<PlansBean> plans;

        public String getExamineName() {
            return examineName;
        }

        public void setExamineName(String examineName) {
            this.examineName = examineName;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        /**
         * Innermost level of the tree: a name and description pair with no further nesting.
         */
        public static class PlansBean implements Serializable {
            private String planDesc;
            private String planName;

            public String getPlanDesc() {
                return planDesc;
            }

            public void setPlanDesc(String planDesc) {
                this.planDesc = planDesc;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }
        }
    }
}
