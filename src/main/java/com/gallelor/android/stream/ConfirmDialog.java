/*
 * Shows a yes/no dialog that reports the choice to native code when
 * ActiveMeeting7Activity.isIntiveMeeting is set, and then closes. The context must be an
 * ActiveMeeting7Activity, since the constructor casts it.
 */
package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iactivetv.android.Natives.NativeFuncs;
import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;

public class ConfirmDialog extends Dialog implements View.OnClickListener
{
	Button  yesButton;
	Button noButton;
	TextView messageText; 
	ActiveMeeting7Activity activity;
	public ConfirmDialog(Context context, int theme)
	{
		super(context, theme);
		this.activity = (ActiveMeeting7Activity) context;
		setContentView(AppResources.LayoutRes.confirmDialog);
		
		yesButton = (Button) findViewById(AppResources.IdRes.confirmYes);
		noButton = (Button) findViewById(AppResources.IdRes.confirmNo);
	
		
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		 // Yes sends "Res=1104" under code 1004, then posts message 2012 to the activity's static
		 // handler before dismissing; No sends "Res=1105" and only dismisses.
		 if (id == AppResources.IdRes.confirmYes)
		{		
			 if (ActiveMeeting7Activity.isIntiveMeeting)
			 {
				 String sendData = "Res=1104";
	        	 // The length passed is the byte count of the same default-charset encoding as the
	        	 // data.
	        	 NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, sendData.getBytes() ,sendData.getBytes().length);
			 }		
			 ActiveMeeting7Activity.mHandler.sendEmptyMessage(2012);
			 dismiss();
			 			
		}
		else if (id == AppResources.IdRes.confirmNo)
		{
			if (ActiveMeeting7Activity.isIntiveMeeting)
			 {
				 String sendData = "Res=1105";
	        	 NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, sendData.getBytes() ,sendData.getBytes().length);
	        	
			 }			
			dismiss();
			
		}

	}
	
}
