/*
 * Ordered list of form fields for a multipart post; entries keep their insertion order, and
 * duplicate names are allowed.
 */
package com.talbevan.client.tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单上传的参数：普通文本参数，以及按文件上传的参数（值为本地文件路径）
 */
public class PostParams {

	/** 一个参数；isFile 为 true 时 value 是要上传的文件路径 */
	public static class Entry {
		public final String name;
		public final String value;
		public final boolean isFile;

		Entry(String name, String value, boolean isFile) {
			this.name = name;
			this.value = value;
			this.isFile = isFile;
		}
	}

	/**
	 * getEntries hands out this same list, so callers can change it.
	 */
	private final List<Entry> entries = new ArrayList<Entry>();

	public void put(String name, String value) {
		entries.add(new Entry(name, value, false));
	}

	/**
	 * Unlike put, the caller chooses isFile here, so this method can also add a plain field.
	 */
	public void putFile(String name, String value, boolean isFile) {
		entries.add(new Entry(name, value, isFile));
	}

	public List<Entry> getEntries() {
		return entries;
	}
}
