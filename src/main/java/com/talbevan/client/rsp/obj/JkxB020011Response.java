package com.talbevan.client.rsp.obj;

import com.talbevan.client.tool.StringUtils;

import java.io.Serializable;

/**
 * 检验检查
 *
 */
public class JkxB020011Response extends JkxResponseBase implements Serializable {

	/**
	 * Fixed version id; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 就诊时间
	 */
	private String D504_09;
	
	/**
	 * 社区卫生服务机构
	 */
	private String D504_02;
	
	/**
	 * 就诊类型
	 */
	private String D504_03;
	
	/**
	 * 外检门诊号
	 */
	private String D504_05;
	
	/**
	 * 病人姓名
	 */
	private String D101_02;
	
	/**
	 * 签字时间
	 */
	private String D504_50;
	
	/**
	 * 检验检查类型
	 */
	private String D506_03;
	
	/**
	 * 检验检查结果单号*
	 */
	private String D506_19;
	
	/**
	 * 检验检查项目
	 */
	private String D506_24;
	
	/**
	 * 检验检查单位
	 */
	private String D506_32;
	
	/**
	 * 检验检查结果描述
	 */
	private String D506_57;
	
	/**
	 * 检验检查影像相关的url
	 */
	private String D506_58;
	
	/**
	 * 检验检查报告名称
	 */
	private String D506_59;
	
	/**
	 * 就诊日期
	 */
	private String D506_60;
	
	/**
	 * 机构名称
	 */
	private String D506_103;
	
	/**
	 * 是否危急值
	 */
	private String D506_128;
	
	/**
	 * 结果来源
	 */
	private String D506_157;
	
	/**
	 * 检验检查详情url
	 */
	private String D504_70;

	/**
	 * @return the d504_09
	 */
	public String getD504_09() {
		// D504_09 and D506_60 are both visit dates in the docs but are set separately, so they can
		// disagree.
		return D504_09;
	}

	/**
	 * @param d504_09 the d504_09 to set
	 */
	public void setD504_09(String d504_09) {
		D504_09 = d504_09;
	}

	/**
	 * @return the d504_02
	 */
	public String getD504_02() {
		// D504_02 and D506_103 both name an institution and are not kept in step.
		return D504_02;
	}

	/**
	 * @param d504_02 the d504_02 to set
	 */
	public void setD504_02(String d504_02) {
		D504_02 = d504_02;
	}

	/**
	 * @return the d504_03
	 */
	public String getD504_03() {
		return D504_03;
	}

	/**
	 * @param d504_03 the d504_03 to set
	 */
	public void setD504_03(String d504_03) {
		D504_03 = d504_03;
	}

	/**
	 * @return the d504_05
	 */
	public String getD504_05() {
		return D504_05;
	}

	/**
	 * @param d504_05 the d504_05 to set
	 */
	public void setD504_05(String d504_05) {
		D504_05 = d504_05;
	}

	/**
	 * @return the d101_02
	 */
	public String getD101_02() {
		return D101_02;
	}

	/**
	 * @param d101_02 the d101_02 to set
	 */
	public void setD101_02(String d101_02) {
		D101_02 = d101_02;
	}

	/**
	 * @return the d504_50
	 */
	public String getD504_50() {
		// Returns the formatted form stored by the setter, not the raw input.
		return D504_50;
	}

	/**
	 * @param d504_50 the d504_50 to set
	 */
	public void setD504_50(String d504_50) {
		// The only setter here that transforms its input: the value goes through
		// StringUtils.formatText, so the getter may not return what was passed.
		D504_50 = StringUtils.formatText(d504_50);
	}

	/**
	 * @return the d506_03
	 */
	public String getD506_03() {
		return D506_03;
	}

	/**
	 * @param d506_03 the d506_03 to set
	 */
	public void setD506_03(String d506_03) {
		D506_03 = d506_03;
	}

	/**
	 * @return the d506_19
	 */
	public String getD506_19() {
		return D506_19;
	}

	/**
	 * @param d506_19 the d506_19 to set
	 */
	public void setD506_19(String d506_19) {
		D506_19 = d506_19;
	}

	/**
	 * @return the d506_24
	 */
	public String getD506_24() {
		return D506_24;
	}

	/**
	 * @param d506_24 the d506_24 to set
	 */
	public void setD506_24(String d506_24) {
		D506_24 = d506_24;
	}

	/**
	 * @return the d506_32
	 */
	public String getD506_32() {
		return D506_32;
	}

	/**
	 * @param d506_32 the d506_32 to set
	 */
	public void setD506_32(String d506_32) {
		D506_32 = d506_32;
	}

	/**
	 * @return the d506_57
	 */
	public String getD506_57() {
		return D506_57;
	}

	/**
	 * @param d506_57 the d506_57 to set
	 */
	public void setD506_57(String d506_57) {
		D506_57 = d506_57;
	}

	/**
	 * @return the d506_58
	 */
	public String getD506_58() {
		return D506_58;
	}

	/**
	 * @param d506_58 the d506_58 to set
	 */
	public void setD506_58(String d506_58) {
		// The image link is stored as given, with no check that it is a well-formed URL; callers
		// opening it must handle bad or empty values.
		D506_58 = d506_58;
	}

	/**
	 * @return the d506_59
	 */
	public String getD506_59() {
		return D506_59;
	}

	/**
	 * @param d506_59 the d506_59 to set
	 */
	public void setD506_59(String d506_59) {
		D506_59 = d506_59;
	}

	/**
	 * @return the d506_60
	 */
	public String getD506_60() {
		return D506_60;
	}

	/**
	 * @param d506_60 the d506_60 to set
	 */
	public void setD506_60(String d506_60) {
		D506_60 = d506_60;
	}

	/**
	 * @return the d506_103
	 */
	public String getD506_103() {
		return D506_103;
	}

	/**
	 * @param d506_103 the d506_103 to set
	 */
	public void setD506_103(String d506_103) {
		D506_103 = d506_103;
	}

	/**
	 * @return the d506_128
	 */
	public String getD506_128() {
		return D506_128;
	}

	/**
	 * @param d506_128 the d506_128 to set
	 */
	public void setD506_128(String d506_128) {
		// The critical-value flag is text with no fixed values here; compare as strings and treat
		// null as unknown.
		D506_128 = d506_128;
	}

	/**
	 * @return the d506_157
	 */
	public String getD506_157() {
		return D506_157;
	}

	/**
	 * @param d506_157 the d506_157 to set
	 */
	public void setD506_157(String d506_157) {
		D506_157 = d506_157;
	}

	/**
	 * @return the d504_70
	 */
	public String getD504_70() {
		return D504_70;
	}

	/**
	 * @param d504_70 the d504_70 to set
	 */
	public void setD504_70(String d504_70) {
		// Same for the detail link: stored unchanged and may be null.
		D504_70 = d504_70;
	}

	
}
