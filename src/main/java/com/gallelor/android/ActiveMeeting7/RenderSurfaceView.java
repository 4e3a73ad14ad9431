/*
 * GLSurfaceView that requests an OpenGL ES 2.0 context, draws through the given MeetingGLRenderer,
 * and redraws only when a render is requested rather than continuously.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public class RenderSurfaceView extends GLSurfaceView
{
	//绘图
	MeetingGLRenderer renderer;
	protected static final String TAG = "DrawGLSurfaceView";
	SurfaceHolder holder;

	public RenderSurfaceView(Context context, MeetingGLRenderer renderer)
	{
		super(context);
		setEGLContextClientVersion(2);
		this.renderer = renderer;
		setRenderer(this.renderer);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
}
