/*
 * Shows a dialog that lists the meeting's streams by resolution and lets the user pick one.
 * populateList rebuilds the rows from the activity's shared stream list and re-applies the
 * remembered choice through selectStream. Item clicks and selectStream both update the static
 * selectedIndex and the adapter highlight. Confirm copies the chosen entry's stream ID into the
 * static selectedStreamId and sends an empty message to the activity's handler, and both statics
 * outlive any single dialog instance.
 */
package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lanrator.adapter.SelectableListAdapter;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;

import java.util.ArrayList;

/**
 *视频选择
 */
public class StreamSelectDialog extends Dialog implements View.OnClickListener 
{
	private SelectableListAdapter streamAdapter = null;
	private ArrayList<String> streamNames = new ArrayList<String>();
	private ListView streamList = null;
	/**
	 * Static so the chosen stream survives across dialog instances; -1 means nothing is chosen,
	 * and populateList then skips re-selection.
	 */
	public static int selectedStreamId = -1;
	public ActiveMeeting7Activity activity = null;
	/**
	 * A position in the stream list, not a stream ID; it stays -1 until an item is clicked or
	 * selectStream finds a match.
	 */
	public static int selectedIndex = -1;
	private Button confirmButton;
	private Button cancelButton;

	public StreamSelectDialog(Context context, int theme) 
	{
		super( context, theme );
		// The context must be an ActiveMeeting7Activity or this cast throws; it is later handed to
		// the list adapter.
		activity = (ActiveMeeting7Activity)context;
		int layoutId = AppResources.LayoutRes.stream_select_dialog;
		setContentView(layoutId);
		initViews();
	}
	
	public void initViews(){
		this.streamList = (ListView)this.findViewById(AppResources.IdRes.stream_list);
		this.confirmButton = (Button)this.findViewById(AppResources.IdRes.confirm_button);
		this.cancelButton = (Button)this.findViewById(AppResources.IdRes.cancel_button);
		this.cancelButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}
	
	/**
	 * 选择视频，根据视频ID改变其选中状态
	 * @param streamId
	 */
	public void selectStream(int streamId){
		
		try{
			// The ID is stored before the visibility check, so a later populateList while showing
			// can still apply it.
			this.selectedStreamId = streamId;
			if(!this.isShowing())
			{
				return;
			}
			int id = 0;
			// A linear search maps the ID to its position: with IDs [7, 9] and streamId 9 the
			// index becomes 1, and no match leaves selectedIndex unchanged.
			for(int index=0; index<ActiveMeeting7Activity.m_StreamIDclsList.size(); index++){
				id =ActiveMeeting7Activity.m_StreamIDclsList.get(index).streamId;
				if (streamId == id){ 				
					streamList.setSelection(index);
					selectedIndex = index;
					// streamAdapter is only set by populateList, so before that this throws and
					// the catch swallows it.
					streamAdapter.setSelectedPosition(index);
					((SelectableListAdapter)streamList.getAdapter()).notifyDataSetChanged();
					
					break;				
				}
			}			
		}catch(Exception ex){
			
		}
		
	}
	
	public void refresh(){
		try{
			if(!this.isShowing())
			{
				return;
			}
			this.populateList();
		}catch(Exception ex){}
	}
	
	public void populateList(){
		try{
			// Cleared first so repeated refreshes don't append duplicates; rows keep the shared
			// list's order, so positions line up with selectStream and onClick.
			streamNames.clear();
			for(int index=0; index<ActiveMeeting7Activity.m_StreamIDclsList.size(); index++){
				streamNames.add(
								ActiveMeeting7Activity.m_StreamIDclsList.get(index).resolution
						+ "");
			}
			
			// A new adapter is built on every call, which drops the old highlight until
			// selectStream reapplies it below.
			streamAdapter = new SelectableListAdapter(this.activity,this.streamNames);
			this.streamList.setAdapter(streamAdapter);
			streamList.setItemsCanFocus(true);
	
			streamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						selectedIndex = position;
						streamList.setSelection(position);
						streamAdapter.setSelectedPosition(selectedIndex);
						((SelectableListAdapter)streamList.getAdapter()).notifyDataSetChanged();
					}
			});
			
			this.streamList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			if ( selectedStreamId != -1 ){
				this.selectStream(selectedStreamId);
			}
		
		}catch(Exception ex){}
	}
	
	
	@Override
	public void onClick(View v) {			
		
		if ( v.getId() == AppResources.IdRes.confirm_button){
			try{
				// Entries whose resolution exceeds 1920 just close the dialog, without changing
				// the selection or notifying the activity.
				int cf=ActiveMeeting7Activity.m_StreamIDclsList.get(selectedIndex).resolution;
				if(cf>1920){
					this.dismiss();
					return;
				}else{
					selectedStreamId=ActiveMeeting7Activity.m_StreamIDclsList.get(selectedIndex).streamId;
				}
			}catch(Exception exc){
				// With nothing selected, get(-1) throws and the ID falls back to 0, yet the
				// message below is still sent.
				selectedStreamId = 0;	
			}
			
			ActiveMeeting7Activity.mHandler.sendEmptyMessage(2010);//发送视频选择信息
			
			
			this.dismiss();
		}else if ( v.getId() == AppResources.IdRes.cancel_button){
			this.dismiss();
		}
		
	}

}
