/*
 * NullPointerException subtype thrown when a null item provider is registered.
 */
package com.d.a.a.a.multitype;

public class NullItemProviderException extends NullPointerException {

    public NullItemProviderException(String msg) {
        super(msg);
    }
}
