package cn.com.lanrator.vo;

import android.content.Context;

import java.util.TreeMap;

import cn.com.lanrator.parser.BaseParser;

/**
 * One request to the meeting web server: the form fields to post and the parser of the reply.
 */
public class RequestVo {
	public Context context;
	public TreeMap<String, String> requestDataMap;
	public BaseParser<?> jsonParser;
}
