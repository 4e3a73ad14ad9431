/*
 * Builds a themed dialog whose positive button can count down once per second and then close the
 * dialog. Builder setters record the title, message or custom view, and button texts and
 * listeners. create() inflates the layout, fills it from those values and stores the dialog in a
 * field so the handler can reach it later. A java.util.Timer posts ticks from its own thread to
 * CountdownHandler, which relabels the button on the builder's thread. When the count passes zero,
 * the handler stops the timer, sends code 1072 to Login1Activity's static handler, restores the
 * plain label and dismisses the dialog.
 */
package cn.com.lanrator.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrator.utils.MessageBuilder;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.ActiveMeeting7.Login1Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog subclass holding only constructors; CountdownDialogBuilder does all the assembly.
 */
public class CountdownDialog extends Dialog{
	 public CountdownDialog(Context context) {
		  super(context);
	}
    
    public CountdownDialog(Context context, int theme) {
        super(context, theme);
    }
    public static class CountdownDialogBuilder  {
        private Context context;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private String title;
        private String message;
        private String positiveText, negativeText;
        private View customView;
        private boolean cancelable=true;
        private boolean useCustomLayout=false;
        private boolean unusedFlag;
        /**
         * Set only by create(), and only when positive text exists; every countdown and relabel
         * call needs create() to have run with positive text first.
         */
        private Button positiveButton;
        /**
         * Bound to the Looper of the thread that constructs the builder, so ticks and the final
         * dismiss run on that thread.
         */
        private CountdownHandler handler;
        private int defaultCountdown=100;
        /**
         * Lowered by one per tick; the first tick that finds it negative ends the countdown.
         */
        private int remainingSeconds;
        Timer countdownTimer=null;
        /**
         * Assigned by create(); the handler dismisses this instance when the count expires, so a
         * second create() redirects that dismiss to the newer dialog.
         */
        CountdownDialog dialog=null;


        public CountdownDialogBuilder(Context context) {
            this.context = context;
            handler = new CountdownHandler();
        }

        public CountdownDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CountdownDialogBuilder setMessage(int message) {
            // Assumes a plain string resource, because the CharSequence from getText is cast to
            // String.
            this.message = (String) context.getText(message);
            return this;
        }

        public CountdownDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public CountdownDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CountdownDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }
        
        public void setCancelable(boolean canceledable) {
        	this.cancelable=canceledable;
		}
        public void setUseCustomLayout(boolean flag) {
        	this.useCustomLayout=flag;
		}
     
  
        //start the countdown that the unit is second
        public void startCountdown(final int seconds) {
        	// For seconds = 2: ticks near 0.2 s, 1.2 s and 2.2 s show (2s), (1s) and (0s); the
        	// tick near 3.2 s finds -1 and dismisses.
        	remainingSeconds=seconds;
			// Stopping an earlier timer prevents double ticking against the one shared counter.
			if(countdownTimer!=null) {
				countdownTimer.cancel();
			}
        	countdownTimer=new Timer();
			TimerTask countdownTimertask=new TimerTask() {
				@Override
				public void run() {
					// This runs on the Timer thread, so it only posts a message and touches no
					// views.
					Message msg = new Message();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			};
			// A 200 ms first delay, then one tick per 1000 ms.
			countdownTimer.schedule(countdownTimertask, 200, 1000);
		}

        /**
         * Sets the plain label at once; the suffix appears with the first tick.
         */
        public void setPositiveButtonWithCountdown(String positiveText,final int seconds) {
           this.positiveText=positiveText;
           positiveButton.setText(positiveText);
           startCountdown(seconds);
        }
        public void cancelCountdown() {
        	// Halts ticks without restoring the label or dismissing the dialog; only the expiry
        	// branch in the handler does those.
        	if(countdownTimer!=null) {
				countdownTimer.cancel();
			}
        }
        /**
         * change the confirm button text
         */
        public void setPositiveButtonText(String positiveText) {
        	this.positiveText=positiveText;
        	positiveButton.setText(positiveText);
        }
       
        /**
         * set the listener of the confirm button
         */
        public CountdownDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        	this.positiveListener=listener;
        	return this;
        }
       
        
        public CountdownDialogBuilder setPositiveButton(int positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public CountdownDialogBuilder setPositiveButton(String positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public CountdownDialogBuilder setNegativeButton(int negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public CountdownDialogBuilder setNegativeButton(String negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CountdownDialog create() {
          
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CountdownDialog(context, AppResources.LayoutRes2.dialogTheme);
            // Only a false value is forwarded, since true is already the Dialog default.
            if(!this.cancelable)
            	dialog.setCancelable(this.cancelable);
            // choose the custom or the default layout
            View layout=null;
            if(useCustomLayout)
            	layout = inflater.inflate(AppResources.LayoutRes.customDialog, null);
            else
            	layout = inflater.inflate(AppResources.LayoutRes.dialog, null);
            
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(AppResources.IdRes.dialogTitle)).setText(title);
         
            // set the confirm button
            if (positiveText != null) {
			   // Stored so the handler can rewrite its text on each tick and reset it at the end.
			   positiveButton=((Button) layout.findViewById(AppResources.IdRes.dialogPositiveButton));
               positiveButton.setText(positiveText);
               // Without a listener the button shows but has no click handler; clicks pass the
               // dialog to the listener and do not dismiss it here.
               if (positiveListener != null) {
            	   positiveButton.setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                	positiveListener.onClick(dialog,
                                                    DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(AppResources.IdRes.dialogPositiveButton).setVisibility(
                        View.GONE);
            }
           
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(AppResources.IdRes.dialogNegativeButton)).setText(negativeText);
                // A null negative listener likewise leaves a visible button that does nothing
                // here.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(AppResources.IdRes.dialogNegativeButton))
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                        	negativeListener.onClick(dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                        }
                                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(AppResources.IdRes.dialogNegativeButton).setVisibility(View.GONE);
            }
            
            // set the message content
            if (message != null) {
                ((TextView) layout.findViewById(AppResources.IdRes.dialogMessage)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the custom view to the dialog
                ((LinearLayout) layout.findViewById(AppResources.IdRes.dialogContent))
                        .removeAllViews();

                ((LinearLayout) layout.findViewById(AppResources.IdRes.dialogContent))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }
            // The message wins if both it and a custom view were set; the custom view replaces
            // dialogContent's children only when there is no message. The filled layout then
            // becomes the dialog's content.
            dialog.setContentView(layout);
            return dialog;
        }
        
        public  class CountdownHandler extends Handler {

    		public CountdownHandler() {
    		}

    		public CountdownHandler(Looper L) {
    			super(L);
    		}

    		@Override
    		public void handleMessage(Message msg) {
    			// Handles only the timer's what = -1 tick; anything else passes through untouched.
    			if (msg.what == -1) {
    				// The check is >= 0, so a label with (0s) is shown before the stop branch is
    				// reached.
    				if (remainingSeconds >= 0) {
    					positiveButton.setText(positiveText + "("
    							+ remainingSeconds + "s" + ")");
    					remainingSeconds--;
    				}else{
    					// Stops further ticks before anything else, so this branch runs only once
    					// per countdown.
    					countdownTimer.cancel();
    					Message okMsg=MessageBuilder.build(Login1Activity.myHandler, 1072);
    					// Unlike the expiry step in ConfirmDialog, this sends without first
    					// checking the static handler for null.
    					Login1Activity.myHandler.sendMessage(okMsg);
    					// Restores the label without the seconds suffix before the dialog closes.
    					positiveButton.setText(positiveText);
    					dialog.dismiss();
    				}
    			}
    		}
    	}

    }
}
