/*
 * A themed Dialog that listens for clicks itself, with an onClick that does nothing.
 */
package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseClickDialog extends Dialog implements View.OnClickListener
{
	public BaseClickDialog(Context context, int theme)
	{
		super(context, theme);

	}

	@Override
	public void onClick(View v)
	{
	}

}
