// Stand-in for XPopup (com.lxj.xpopup 1.x, a modified fork with extra asConfirm overloads), which
// no registry serves: confirm and list popups shown as dialogs whose buttons call the listeners.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

public class XPopup {

    private final Context context;
    private AlertDialog.Builder builder;

    private XPopup(Context context) {
        this.context = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asConfirm(String title, String content, OnConfirmListener confirmListener) {
        return asConfirm(title, content, "确定", "取消", confirmListener, null);
    }

    public XPopup asConfirm(String title, String content, String confirmText, OnConfirmListener confirmListener) {
        return asConfirm(title, content, confirmText, "取消", confirmListener, null);
    }

    public XPopup asConfirm(String title, String content, String confirmText, String cancelText,
                            OnConfirmListener confirmListener) {
        return asConfirm(title, content, confirmText, cancelText, confirmListener, null);
    }

    /** An empty cancel text leaves the popup with the confirm button alone. */
    public XPopup asConfirm(String title, String content, String confirmText, String cancelText,
                            final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
        builder = start(title).setMessage(content);
        buttons(confirmText, cancelText, confirmListener, cancelListener);
        return this;
    }

    /** The lines of the list, with a confirm button. */
    public XPopup asConfirm(String title, List<String> lines, OnConfirmListener confirmListener) {
        builder = start(title).setItems(lines.toArray(new CharSequence[0]), null);
        buttons("确定", "", confirmListener, null);
        return this;
    }

    /**
     * The popup here is a system AlertDialog; the real XPopup draws its own popup view with its
     * own animation.
     */
    public void show() {
        builder.show();
    }

    private AlertDialog.Builder start(String title) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            b.setTitle(title);
        }
        return b;
    }

    private void buttons(String confirmText, String cancelText, final OnConfirmListener confirmListener,
                         final OnCancelListener cancelListener) {
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
    }
}
