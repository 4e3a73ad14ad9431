package cn.com.lanrator.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Small UI helpers of the meeting client: resource lookup by name, toasts and a one-button
 * dialog.
 */
public class MessageUtils {

	/**
	 * The id of the resource of the given type named name in the app's package, or defaultId when
	 * there is none.
	 */
	public static int getResourceId(Context context, String name, String type, int defaultId) {
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		return id > 0 ? id : defaultId;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows message under the title string titleId with one button labelled by buttonId; the
	 * listener may be null.
	 */
	public static AlertDialog showDialog(Context context, String message, int titleId, int buttonId,
			DialogInterface.OnClickListener listener, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setMessage(message)
				.setPositiveButton(buttonId, listener)
				.setCancelable(cancelable)
				.create();
		dialog.show();
		return dialog;
	}
}
