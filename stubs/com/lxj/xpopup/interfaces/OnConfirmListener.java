// Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup 1.x, modified), which no registry serves.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
