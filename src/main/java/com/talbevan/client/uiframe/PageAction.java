/*
 * Declares the pair of visibility hooks for a page.
 */
package com.talbevan.client.uiframe;

public interface PageAction {
    void onShow();
    void onHide();
}
