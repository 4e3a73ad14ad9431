/*
 * A full-screen popup that shows a message line with cancel and confirm buttons. The text is set
 * through setDisplayText after construction; the views are bound in the constructor. Cancel only
 * closes the popup. Confirm calls the TransmitDatassQueRen callback with an empty string and then
 * closes, so setTransmitData must be called before the popup is shown.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationFailPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView cancel, ok, text;
	private Context context;
	/**
	 * Stays null until setTransmitData is called, and the confirm branch calls it without a null
	 * check.
	 */
	private TransmitDatassQueRen method = null;
	public interface TransmitDatassQueRen{
		public void TransmitStringDataQueRen(String test);
	}

	public LocationFailPopupWindow(Context context) {
		super(context);
		this.context = context;

		View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_location_popup_view, null);

		setContentView(view);
		initUI(view);

		// 设置弹出窗体可点击
		setBackgroundDrawable(new BitmapDrawable());
		// Both dimensions are MATCH_PARENT, so the popup covers the whole screen.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 再设置模式，和Activity的一样，覆盖，调整大小。
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// This flag is set only on API 19 and later. It lets the content lay out behind the status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		// Turning clipping off lets the window go past the screen bounds, so together with the
		// fullscreen flag it can also cover the area under the system bars.
		setClippingEnabled(false);
	}

	private void initUI(View view) {
		cancel = (TextView) view.findViewById(R.id.cancel);
		ok = (TextView) view.findViewById(R.id.ok);
		text = (TextView) view.findViewById(R.id.text);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		initUIDATA();
	}

	public void setDisplayText(String displayText){
		text.setText(displayText);
	}

	private void initUIDATA() {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		//获取当前时间
		sdf.format(new Date());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any item click just closes the popup.
		dismiss();
	}

	public void setTransmitData(TransmitDatassQueRen method){
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.cancel:
				dismiss();
				break;
			case R.id.ok:
				// Confirm always sends an empty string; the callback gets no value from this
				// popup.
				method.TransmitStringDataQueRen("");
				dismiss();
				break;
		}
	}

	public void setYunZhouData(String time,String userName){

	}
}
