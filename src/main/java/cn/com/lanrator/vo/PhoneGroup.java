package cn.com.lanrator.vo;

import java.util.List;

/**
 * A named group of contacts.
 */
public class PhoneGroup {
	public String groupName;
	public List<PhoneContact> contactList;
}
