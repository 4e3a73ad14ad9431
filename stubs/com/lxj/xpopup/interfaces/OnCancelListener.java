// Stand-in for XPopup's OnCancelListener (com.lxj.xpopup 1.x, modified), which no registry serves.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
