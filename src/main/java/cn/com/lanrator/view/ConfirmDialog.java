/*
 * Builds a themed dialog from a layout resource, filling in the title, a message or custom view,
 * and up to two buttons from values set on the builder before create() runs. After create(), the
 * builder can run a per-second countdown on the positive button. A java.util.Timer fires on its
 * own thread and posts a message to ConfirmHandler. The handler then rewrites the button label
 * with the seconds left, on the thread that made the builder. When the count runs out, the timer
 * is cancelled and a message with code 1019 is sent to ActiveMeeting7Activity's static handler if
 * that handler exists.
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
import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog subclass holding only constructors; all assembly is done by ConfirmDialogBuilder.
 */
public class ConfirmDialog extends Dialog{
   
    public ConfirmDialog(Context context) {
        super(context);
    }
    
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ConfirmDialogBuilder  {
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
         * Assigned only in create() and only when positive text was set; the countdown and
         * label-changing methods use it, so they must run after such a create().
         */
        private Button positiveButton;
        /**
         * Made with no Looper argument, so it binds to the Looper of the thread constructing the
         * builder, which must have one; every timer tick is handled on that thread.
         */
        private ConfirmHandler handler;
        private int defaultCountdown=100;
        /**
         * Decremented once per tick by ConfirmHandler; reaching -1 is the signal to stop.
         */
        private int remainingSeconds;
        /**
         * Replaced on each startCountdown call; cancelling does not set it back to null.
         */
        Timer countdownTimer=null;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
            handler = new ConfirmHandler();
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessage(int message) {
            // The resource must be plain unstyled text, since the CharSequence from getText is
            // cast to String.
            this.message = (String) context.getText(message);
            return this;
        }

        public ConfirmDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setCustomView(View v) {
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
        	// With seconds = 3, ticks at about 0.2 s, 1.2 s, 2.2 s and 3.2 s show (3s) down to
        	// (0s); the tick at 4.2 s finds -1 and ends the countdown.
        	remainingSeconds=seconds;
			// Cancelling a running timer first keeps two timers from ticking the shared counter
			// twice per second.
			if(countdownTimer!=null) {
				countdownTimer.cancel();
			}
        	countdownTimer=new Timer();
			TimerTask countdownTimertask=new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread, so it only posts what = -1 and leaves the view
					// update to the handler.
					Message msg = new Message();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			};
			// First tick after 200 ms, then one every 1000 ms.
			countdownTimer.schedule(countdownTimertask, 200, 1000);
		}

        public void setPositiveButtonWithCountdown(String positiveText,final int seconds) {
           this.positiveText=positiveText;
           // The bare label shows until the first tick adds the seconds suffix 200 ms later.
           positiveButton.setText(positiveText);
           startCountdown(seconds);
        }
        public void cancelCountdown() {
        	// Only stops further ticks; the label keeps its last suffix and remainingSeconds is
        	// left as it was.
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
       
        public ConfirmDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        	this.positiveListener=listener;
        	return this;
        }
        
        public ConfirmDialogBuilder setPositiveButton(int positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String positiveText,
                DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(int negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
          
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ConfirmDialog dialog = new ConfirmDialog(context, AppResources.LayoutRes2.dialogTheme);
            // Only false is passed on, since a Dialog already allows cancelling by default.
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
			   // Kept in a field so the countdown handler and setPositiveButtonText can rewrite
			   // its label later.
			   positiveButton=((Button) layout.findViewById(AppResources.IdRes.dialogPositiveButton));
               positiveButton.setText(positiveText);
               // Without a listener the button is visible but gets no click handler here; a click
               // never dismisses the dialog by itself, and the listener receives the dialog to do
               // so.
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
                // As with the positive button, a null listener leaves the button shown with no
                // handler.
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
            // If both a message and a custom view were set, only the message is used; the custom
            // view replaces every child of dialogContent only when the message is null.
            // setContentView then makes this filled layout the dialog's content.
            dialog.setContentView(layout);
            return dialog;
        }
        
        public  class ConfirmHandler extends Handler {

    		public ConfirmHandler() {
    		}

    		public ConfirmHandler(Looper L) {
    			super(L);
    		}

    		@Override
    		public void handleMessage(Message msg) {
    			// Only what = -1, the tick posted by the timer task, is acted on; other messages
    			// are ignored.
    			if (msg.what == -1) {
    				// Zero is still displayed, so a countdown from n shows n+1 labels before the
    				// stop branch runs.
    				if (remainingSeconds >= 0) {
    					positiveButton.setText(positiveText + "("
    							+ remainingSeconds + "s" + ")");
    					remainingSeconds--;
    				}else{
    					// Reached on the tick after (0s) was shown; the label keeps (0s) and the
    					// dialog stays open.
    					countdownTimer.cancel();
    					// When the static handler is null, the countdown ends without sending
    					// anything.
    					if(ActiveMeeting7Activity.mHandler!=null){
	    					Message okMsg=MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1019);
	    					ActiveMeeting7Activity.mHandler.sendMessage(okMsg);
    					}
    				}
    			}
    		}
    	}

    }
}
