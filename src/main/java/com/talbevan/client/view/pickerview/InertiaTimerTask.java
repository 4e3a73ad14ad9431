/*
 * Timer task that plays out a fling on a WheelView. Each run moves totalScrollY by a step derived
 * from the current velocity, bounces off the ends when the wheel does not loop, lowers the speed
 * by 20 toward zero and posts message 1000 to the view's handler. Once the speed is 20 or less,
 * the run cancels the scheduled future and posts 2000 instead.
 */
package com.talbevan.client.view.pickerview;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
	final float velocityY;
	final WheelView loopView;
	/**
	 * This sentinel value marks that the first run has not happened yet.
	 */
	float currentVelocity=2.1474836E+9F;

	InertiaTimerTask(WheelView loopview, float velocityY){
		super();
		this.loopView = loopview;
		this.velocityY = velocityY;
	}

	@Override
	public final void run(){
		if(currentVelocity==2.1474836E+9F){
			// The velocity is clamped to ±2000 on the first run only; with a decay of 20 per run,
			// a 2000 fling moves for 99 runs before it stops.
			if(Math.abs(velocityY) > 2000F){
				if(velocityY > 0.0F){
					currentVelocity = 2000F;
				}else{
					currentVelocity = -2000F;
				}
			}else{
				currentVelocity = velocityY;
			}
		}
		if(Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F){
			loopView.cancelFuture();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		// Step in pixels: a velocity of 2000 gives 20, and 1980 gives 19 after truncation. A
		// positive velocity decreases totalScrollY.
		int dy=(int)((currentVelocity*10F)/1000F);
		loopView.totalScrollY=loopView.totalScrollY - dy;
		if(!loopView.isLoop){
			float itemHeight=loopView.itemHeight;
			float top=(float)(-loopView.initPosition) * itemHeight;
			float bottom=(float)(loopView.getItemsCount() - 1 - loopView.initPosition)*itemHeight;
            double temp = loopView.totalScrollY;
            double v = temp - itemHeight * 0.3;
            // When the wheel is within 0.3 of an item from an edge, that limit becomes the
            // position before this step, so the check below snaps back to it.
            if (v < top) {
				top = loopView.totalScrollY + dy;
			} else {
                double i = loopView.totalScrollY;
                double v1 = i + itemHeight * 0.3;
                if (v1 > bottom) {
					bottom = loopView.totalScrollY + dy;
				}
			}

			if(loopView.totalScrollY <= top){
				// A bounce sets ±40, which the decay below cuts to ±20, so the next run ends the
				// fling.
				currentVelocity = 40F;
				loopView.totalScrollY = (int)top;
			}else if(loopView.totalScrollY >= bottom){
				loopView.totalScrollY = (int)bottom;
				currentVelocity = -40F;
			}
		}
		if(currentVelocity < 0.0F){
			currentVelocity = currentVelocity + 20F;
		}else{
			currentVelocity = currentVelocity - 20F;
		}
		loopView.handler.sendEmptyMessage(1000);
	}
}
