/*
 * EditText that calls an optional OnClick listener each time a touch goes down on it. Normal
 * EditText touch handling still runs afterwards, so focus and cursor placement keep working.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClickEditText extends EditText {

	public ClickEditText(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	  }


	public ClickEditText(Context context, AttributeSet attrs) {
	      super(context, attrs);
	  }

	public ClickEditText(Context context) {
	      super(context);
	  }
	private OnClick onClick;
	
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	      switch (event.getAction()){
	          case MotionEvent.ACTION_DOWN:
	              // Fires on every ACTION_DOWN, before the text field handles the touch. With no
	              // listener set, the touch is handled as usual.
	              if(onClick!=null){
	            	  onClick.onclick();
	              }
	          default:
	              break;
	      }
	      // Returns whatever EditText returns, so the listener cannot consume the event.
	      return super.onTouchEvent(event);
	  }	
	  public interface OnClick{
		  void onclick();
	  }
	  
	  public void setOnClick(OnClick onClick) {
		this.onClick = onClick;
	}
}
