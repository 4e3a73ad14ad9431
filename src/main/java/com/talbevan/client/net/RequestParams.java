/*
 * Holds the name-value pairs of a request in a list the object keeps for itself.
 */
package com.talbevan.client.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class RequestParams {

    // 请求参数列表
    private ArrayList<NameValuePair> params;

    public RequestParams() {

    }

    public ArrayList<NameValuePair> getParams() {
        return params;
    }

    public void setParams(List<? extends NameValuePair> params) {
        // Copies into a new ArrayList, so later changes to the caller's list do not show here;
        // null clears the parameters, and getParams then returns null.
        this.params = params == null ? null : new ArrayList<NameValuePair>(params);
    }

}
