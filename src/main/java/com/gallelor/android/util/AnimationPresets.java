package com.gallelor.android.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * defines a set of animation presets for various kinds of animations
 *
 */
public class AnimationPresets {
	
	/**
	 * Fade a view in
	 */
	public static Animation fadeIn(){
		// Starts at 0.1 alpha rather than fully transparent. No duration is set here; the caller
		// sets it.
		return new AlphaAnimation(0.1f, 1.0f);
	}
	
	
	/**
	 * Translate a "sweep" from (30, 30) to (-80, 300)
	 */
	public static Animation translateSweep(){
		// Deltas are absolute pixels from the view's laid-out position: x goes 30 to -80, y goes
		// 30 to 300.
		Animation a = new TranslateAnimation(30f, -80f, 30f, 300f);
		return a;
	}
	
	/**
	 * Rotate "spin" (default config)
	 */
	public static Animation rotateSpin() {
		// Stops at 350 degrees, pivoting on the view's center (half its own width and height). The
		// caller sets the duration.
		Animation a = new RotateAnimation(
				  0, 350, // Rotate from 0 to 350 degrees
				  Animation.RELATIVE_TO_SELF, 0.5f, 
				  Animation.RELATIVE_TO_SELF,	0.5f);
		return a;
	}
	
	/**
	 * Slide in a panel from the right side
	 * @return an animation object
	 */
	public static Animation slideInFromRight() {
		
		 // RELATIVE_TO_PARENT values are fractions of the parent size: 1.0 in a 1080 pixel wide
		 // parent starts the view 1080 pixels to the right. Durations are in milliseconds.
		 TranslateAnimation slideIn = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 slideIn.setDuration(500);
		 slideIn.setInterpolator( new AccelerateDecelerateInterpolator() );
		 return slideIn;
		 
	}
	
	/**
	 * Slide out a panel to the left side or the screen
	 * @return an animation object
	 */
	public static Animation slideOutToLeft() {
		
		 // No fillAfter is set, so once an out slide ends the view is drawn back in place unless
		 // the caller hides it.
		 TranslateAnimation slideLeft = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,-1.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 slideLeft.setDuration(1000);
		 slideLeft.setInterpolator( new DecelerateInterpolator() );
		 return slideLeft;
		 
	}
	
	


	
	/**
	 * Slide in a panel from the left side, one parent width away, over 1000 ms.
	 */
	public static Animation slideInFromLeft() {
		
		 TranslateAnimation slideIn = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 slideIn.setDuration(1000);
		 slideIn.setInterpolator( new AccelerateDecelerateInterpolator());
		 return slideIn;
		 
	}
	
	
	
	/**
	 * Slide out a panel to the right side or the screen
	 * @return an animation object
	 */
	public static Animation slideOutToRight() {
		
		 TranslateAnimation slideOut = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,1.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 slideOut.setDuration(1000);
		 slideOut.setInterpolator( new DecelerateInterpolator() );
		 return slideOut;
		 
	}
	
	/**
	 * Slide in a panel from the bottom side of the screen
	 * @return an animation object
	 */
	public static Animation slideInFromBottom() {
		
		 TranslateAnimation slideInFromBottom = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 slideInFromBottom.setDuration(500);
		 slideInFromBottom.setInterpolator( new AccelerateDecelerateInterpolator() );
		 return slideInFromBottom;
		 
	}
	
	/**
	 * Slide out a panel to the top of the screen
	 * @return an animation object
	 */
	public static Animation slideOutToTop() {
		
		 TranslateAnimation slideOutToTop = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,-1.0f
				 );
		 
		 slideOutToTop.setDuration(500);
		 slideOutToTop.setInterpolator( new DecelerateInterpolator() );
		 return slideOutToTop;
		 
	}
	
	/**
	 * Slide in a panel from the top of the screen
	 * @return an animation object
	 */
	public static Animation slideInFromTop() {
		
		 TranslateAnimation slideInFromTop = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f
				 );
		 
		 // 100 ms, much shorter than the 500 ms of the other vertical slides.
		 slideInFromTop.setDuration(100);
		 slideInFromTop.setInterpolator( new AccelerateDecelerateInterpolator() );
		 return slideInFromTop;
		 
	}
	
	/**
	 * Slide out a panel to the bottom of the screen
	 * @return an animation object
	 */
	public static Animation slideOutToBottom() {
		
		 TranslateAnimation slideOutToTop = new TranslateAnimation(
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				 Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,1.0f
				 );
		 
		 slideOutToTop.setDuration(500);
		 slideOutToTop.setInterpolator( new DecelerateInterpolator() );
		 return slideOutToTop;
		 
	}
	
	
}
