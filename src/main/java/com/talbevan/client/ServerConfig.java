/*
 * Holds fixed server settings as string constants. scheme is kept apart from the host and path
 * values, which carry none, while androidApiUrl is a complete URL with its own scheme and port.
 */
package com.talbevan.client;

/**
 * 服务端配置
 */
public class ServerConfig {

    public static final String scheme = "https";
    public static final String apiHost = "api.resident.example";
    public static final String appPath = "residentshealth";

    public static final String snsHost = "sns.social.example";

    public static final String testApiHost = "tapi.resident.example";

    public static final String homeLinkUrl = "www.portal.example/h5/link?target=homex";

    public static final String androidApiUrl = "http://203.0.113.10:80/jmjkopenapi/residentAndroid/v2";

}
