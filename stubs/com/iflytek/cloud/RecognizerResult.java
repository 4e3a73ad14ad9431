// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: a
// recognition result as JSON text; this stand-in hears nothing, so it never makes one.
package com.iflytek.cloud;

public class RecognizerResult {

    private String resultString = "";

    public String getResultString() {
        return resultString;
    }
}
