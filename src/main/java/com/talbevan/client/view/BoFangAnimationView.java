/*
 * Custom view that holds a set of bitmap resource ids, decoded bitmaps, a frame index and a run
 * flag. On its first draw it records its own width and height. Its onDraw paints nothing beyond
 * the default View drawing.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class BoFangAnimationView extends View {

	private int[] bitmapId;  //图片资源id数组
	private int currPicIndex;  //当前绘制的位图id
	private Bitmap[] bmp;      //资源图片位图数组
	private int COMPONENT_WIDTH;  //组件宽度
	private int COMPONENT_HEIGHT; //组件高度
	private boolean workFlag;   //工作标志

	private boolean initflag;       //初始化标志

	public BoFangAnimationView(Context context, @Nullable  AttributeSet attrs) {
		super(context, attrs);

		initflag= false;

		currPicIndex=0;
		workFlag =true;

	}


	/**
	 * Decodes each id in bitmapId into the same slot of bmp. Both arrays must be assigned, with
	 * bmp at least as long as bitmapId, before this runs.
	 */
	public void initBitmap(){
		Resources res = this.getResources();
		for (int i = 0; i < bitmapId.length; i++) {
			bmp[i]=BitmapFactory.decodeResource(res, bitmapId[i]);
		}

	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//为组件宽高赋值
		if(!initflag){
			COMPONENT_WIDTH = this.getWidth();
			COMPONENT_HEIGHT = this.getHeight();
			initflag=true;
		}


	}
}
