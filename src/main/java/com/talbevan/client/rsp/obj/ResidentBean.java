/*
 * Holds one person's basic details as strings: name, gender, birthday, img and sfcode. Nothing is
 * parsed, so the birthday stays text and an age has to be worked out elsewhere, for example
 * through BirthdayUtils.getAge, which returns an empty string when the text cannot be parsed.
 */
package com.talbevan.client.rsp.obj;

public class ResidentBean {
	private String birthday;
	private String gender;
	private String img;
	private String name;
	private String sfcode;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSfcode() {
		return sfcode;
	}

	public void setSfcode(String sfcode) {
		this.sfcode = sfcode;
	}

}
