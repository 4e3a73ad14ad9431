package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of the registration and verification forms; callers use it as a plain EditText.
 */
public class SuperEditText extends EditText {

	public SuperEditText(Context context) {
		super(context);
	}

	public SuperEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuperEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
