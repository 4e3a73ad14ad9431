package cn.com.lanrator.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.ActiveMeeting7.UserListManager;

import java.util.List;

/**
 * Lists video options as one checkbox and label per row. The list is kept by reference, so
 * selection changes show on the next bind.
 */
public class VideoShowInfoAdapter extends BaseAdapter {

    private String LOG_TAG = "VideoShowInfoAdapter";

    private ActiveMeeting7Activity activity;

    private List<UserListManager.Option> items;

    //use XML to instantiate the layout inflater object
    LayoutInflater inflater;

    public VideoShowInfoAdapter(Context context, List<UserListManager.Option> items){
        // context must be an ActiveMeeting7Activity or the cast throws.
        this.activity = (ActiveMeeting7Activity)context;
        this.items = items;

        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class VideoViewHolder{
        CheckBox checkBox;
        TextView nameText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is allocated on every call, but it is replaced by the stored tag when a
        // row is recycled.
        VideoViewHolder videoViewHolder = new VideoViewHolder();
        if(convertView == null ){
            convertView = inflater.inflate(AppResources.LayoutRes.ITEM_VIDEO, null);

            videoViewHolder.checkBox = (CheckBox)convertView.findViewById(AppResources.IdRes.VIDEO_CHECK_BOX);
            videoViewHolder.nameText = (TextView)convertView.findViewById(AppResources.IdRes.VIDEO_NAME_TEXT);

            convertView.setTag(videoViewHolder);
        }else{
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }

        // The checkbox is reset from isSelected on every bind, so a recycled row never shows the
        // previous option's state.
        videoViewHolder.checkBox.setChecked(items.get(position).isSelected());
        videoViewHolder.nameText.setText(items.get(position).getLabel());
        Log.d(LOG_TAG, items.get(position).getLabel()+" "+items.get(position).isSelected());

        return convertView;
    }
}
