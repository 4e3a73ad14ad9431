// Stand-in for the Umeng U-Share SDK 6.x (com.umeng.socialize), which no registry serves: one
// entry of the share board; its keyword is the platform's name.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public final String mKeyword;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
