/*
 * Models a full examination report: report-level details as Strings plus a list of per-item
 * results held in PlansBean. Field names line up with JSON keys such as resultCode and planName,
 * and Gson's SerializedName annotation maps the nested key planName onto the Java field planNameX.
 * Getters return stored values unchanged, and plans stays null until setPlans is called.
 */
package com.talbevan.client.rsp.obj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JkxZJKFullReportResponse {

    /**
     * age : 24岁
     * resultCode : 201705050001
     * planName : 肝功能、肾功能、血糖、血脂、同型半胱氨酸、尿糖、尿蛋白、尿酮体【女】
     * inspectTime : 20170505
     * resultMsg : 正常
     * sampleTypeName :
     * samplingTime :
     * reportDate :
     * diagnose :
     */

    private String age;
    /**
     * Values that look like numbers stay Strings, so any leading zero is kept and nothing is
     * parsed in this class.
     */
    private String resultCode;
    private String planName;
    private String inspectTime;
    private String resultMsg;
    private String sampleTypeName;
    private String samplingTime;
    private String reportDate;
    private String diagnose;
    /**
     * The fields from name to gender have no sample in the comment above and follow the same rule:
     * text as sent, no checks.
     */
    private String name;
    private String checklistDocName;
    private String auditDocName;
    private String code;
    private String verifyDate;
    private String applyDocName;
    private String gender;

    /**
     * The accessors for depict, part and departmentName come before those fields are declared
     * below. Java allows this, since declaration order does not affect access from methods.
     */
    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    private String depict;
    private String part;
    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    public void setVerifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }

    public String getAuditDocName() {
        return auditDocName;
    }

    public void setAuditDocName(String auditDocName) {
        this.auditDocName = auditDocName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApplyDocName() {
        return applyDocName;
    }

    public void setApplyDocName(String applyDocName) {
        this.applyDocName = applyDocName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    /**
     * Per-item results; null until setPlans runs, and getPlans returns this same list object.
     */
    private List<PlansBean> plans;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getSampleTypeName() {
        return sampleTypeName;
    }

    public void setSampleTypeName(String sampleTypeName) {
        this.sampleTypeName = sampleTypeName;
    }

    public String getSamplingTime() {
        return samplingTime;
    }

    public void setSamplingTime(String samplingTime) {
        this.samplingTime = samplingTime;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getChecklistDocName() {
        return checklistDocName;
    }

    public void setChecklistDocName(String checklistDocName) {
        this.checklistDocName = checklistDocName;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    /**
     * One line of the report: result value, reference, conclusion, unit and item name, all
     * Strings. As a static nested class it holds no link to an enclosing report, so instances can
     * be built on their own.
     */
    public static class PlansBean {
        /**
         * result : 12
         * reference : 2
         * conclusion : 1
         * unit : mL/ps
         * planName : 肾小球滤过率
         */

        private String result;
        private String reference;
        private String conclusion;
        private String unit;
        /**
         * Gson reads and writes this field under the JSON key planName. Without the annotation it
         * would use the key planNameX, and the item name would stay null after parsing.
         */
        @SerializedName("planName")
        private String planNameX;

        /**
         * Result and reference are both text, so comparing a result of "12" with a reference of
         * "2" needs parsing by the caller; the class never derives a conclusion itself.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getReference() {
            return reference;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPlanNameX() {
            return planNameX;
        }

        public void setPlanNameX(String planNameX) {
            this.planNameX = planNameX;
        }
    }
}
