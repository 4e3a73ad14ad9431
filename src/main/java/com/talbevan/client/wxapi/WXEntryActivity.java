package com.talbevan.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Adds nothing of its own; all WeChat callback handling comes from WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity{

}
