/*
 * Request whose form pairs the form-post methods send as file parts.
 */
package com.talbevan.client.net;

/**
 * 功能描述：通过表单提交请求
 */
public class FormRequest extends NetRequest {
	public RequestParams form;
}
