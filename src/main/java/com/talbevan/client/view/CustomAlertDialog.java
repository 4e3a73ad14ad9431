package com.talbevan.client.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The app's alert dialogs. The first button confirms and the second cancels; without buttons a
 * tip (type 1) offers 确定/取消 and an operation menu (type 4) offers 修改/删除.
 */
public class CustomAlertDialog {

	/** Told which of the two buttons closed the dialog, with the button's index. */
	public interface UzCustomAlertDialogCallBack {
		void onClickConfirm(int index);

		void onClickCancel(int index);
	}

	/** Told that the single button was tapped; the callback closes the dialog itself. */
	public interface CustomAlertDialogCallBack {
		void onClickConfirm(Dialog dialog);
	}

	private CustomAlertDialog() {
	}

	/**
	 * A dialog of the given type with the message, the title and up to two buttons.
	 */
	public static void show(Context context, int type, String message, String title, String[] buttons,
							final UzCustomAlertDialogCallBack callBack) {
		if (buttons == null || buttons.length == 0) {
			buttons = type == 4 ? new String[]{"修改", "删除"} : new String[]{"确定", "取消"};
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
		builder.setPositiveButton(buttons[0], new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callBack != null) {
					callBack.onClickConfirm(0);
				}
			}
		});
		if (buttons.length > 1) {
			builder.setNegativeButton(buttons[1], new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (callBack != null) {
						callBack.onClickCancel(1);
					}
				}
			});
		}
		builder.show();
	}

	/**
	 * A notice with a title, a text (or the given view) and one button; the dialog stays until the
	 * callback dismisses it.
	 */
	public static void show(Context context, int type, View contentView, String title, String content,
							String[] buttons, final CustomAlertDialogCallBack callBack) {
		String button = buttons == null || buttons.length == 0 ? "确定" : buttons[0];
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setView(contentView).setCancelable(false).setPositiveButton(button, null).create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callBack != null) {
							callBack.onClickConfirm(dialog);
						} else {
							dialog.dismiss();
						}
					}
				});
			}
		});
		dialog.show();
	}
}
