/*
 * Single-method callback that receives one untyped object for a dismissal.
 */
package com.talbevan.client.view.pickerview;

public interface OnDismissListener {

    void onDismiss(Object object);
}
