/*
 * Shows a paged, pull-to-refresh list of system messages and turns list taps into detail requests
 * for the owning EventCallback. onRefresh and onLoadMore set the refreshing flag and page number,
 * then requestMessages sends a JkxSystemMessageRequest as event 2. setMessages and
 * completeRefreshing read that same flag, so they must be called after the request for the page
 * they belong to. The inner adapter picks one of three row layouts from each message's MSG_TYPE.
 * Taps on a row, or on an entry inside a multi-image row, send a Bundle with a title and URL as
 * event 3.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.activity.MessageAdapter;
import com.talbevan.client.rqt.obj.JkxSystemMessageRequest;
import com.talbevan.client.rsp.obj.JkxSystemMessageChildResponse;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息视图 一参：标题 二参 webview的url
 */
public class SystemMessageView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;
    private TextView emptyView;
    private List<JkxSystemMessageResponse> messages;
    private SystemMessageAdapter adapter;
    /**
     * True while the current request is a refresh of page 1 and false for a load-more. setMessages
     * and completeRefreshing both branch on it, and initJkxData sets it so the first result
     * replaces rather than appends.
     */
    private boolean refreshing = true;

    public SystemMessageView(Context context, EventCallback call) {
        super(context, call);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_system_message_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initListView();
        refreshing = true;
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initListView() {
        listView = (DragListView) mJkxView.findViewById(R.id.system_list_view);
        listView.setOnRefreshListener(this);
        emptyView = (TextView) mJkxView.findViewById(R.id.tv_empty);
        adapter = new SystemMessageAdapter(mContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }

    public void completeRefreshing() {
        // Closes whichever DragListView state matches the last request, refresh or load-more, so
        // it must follow the onRefresh or onLoadMore that started it.
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * 设置数据
     * 
     * @param msgs
     */
    public void setMessages(List<JkxSystemMessageResponse> msgs) {
        // The backing list is created lazily and then reused, so the adapter, which reads this
        // field, sees the same list across calls.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        if (refreshing) {
            // When a refresh returns null, the empty view is shown and earlier messages are
            // cleared and the adapter notified before it returns early.
            if (msgs == null) {
                emptyView.setVisibility(View.VISIBLE);
                messages.clear();
                adapter.notifyDataSetChanged();
                return;
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // A non-null refresh replaces the list: 15 old messages plus a 20-item page leave
            // exactly those 20.
            messages.clear();
            messages.addAll(msgs);
        } else if (msgs != null) {
            // Load-more appends; a null page leaves the list unchanged, though the adapter is
            // still notified.
            messages.addAll(msgs);
        }
        adapter.notifyDataSetChanged();
    }

    public void requestMessages() {
        JkxSystemMessageRequest jkxSystemMessageRequest = new JkxSystemMessageRequest();
        // Sends a fixed ID and a page size of 20, with the page number taken from PAGE_No as set
        // by onRefresh or onLoadMore.
        jkxSystemMessageRequest.setID("04");
        jkxSystemMessageRequest.setPAGE_NO(PAGE_No);
        jkxSystemMessageRequest.setPAGE_SIZE("20");// 每页20个Item
        mEventCallBack.onCallback(2, jkxSystemMessageRequest);
    }

    public void initTitle() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView centerTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        centerTitle.setText(R.string.my_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(1, null);
            break;

        default:
            break;
        }
    }

    public class SystemMessageAdapter extends BaseAdapter {
        /**
         * MSG_TYPE values are used directly as view types, so they must fall between 0 and 22.
         * Types 21 and 22 get their own layouts, and every other value shares the default layout.
         */
        final int viewTypeCount = 23; // 包括0在内 需要type+1;
        final int singleImgType = 21; // 单图文消息
        final int multiImgType = 22; // 多图文消息
        // Type 按照上面的定义，其他所有都是其他消息
        Context mContext;
        LayoutInflater inflater;

        public SystemMessageAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which covers the time before the first setMessages
            // call.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages == null ? null : messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            String type = messages.get(position).getMSG_TYPE();
            // A null MSG_TYPE counts as type 0 and goes to the default layout; a value of "21"
            // maps to the single-image layout.
            return Integer.valueOf(type == null ? "0" : type);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            View view = null;
            ItemViewHolder itemHolder = null;
            NewItemViewHolder tagHolder = null;
            ChildViewHolder childHolder = null;
            // New rows get a layout and holder that match their type. Recycled rows reuse the
            // holder stored in their tag, which matches because ListView hands back a convertView
            // of the same view type.
            if (convertView == null) {
                switch (type) {
                case singleImgType: // 单图文
                    view = inflater.inflate(R.layout.jkx_message_new_item, parent, false);
                    tagHolder = new NewItemViewHolder();
                    tagHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                    tagHolder.title = (TextView) view.findViewById(R.id.tv_title);
                    tagHolder.content = (TextView) view.findViewById(R.id.tv_content);
                    tagHolder.date = (TextView) view.findViewById(R.id.tv_date);
                    view.setTag(tagHolder);
                    break;
                case multiImgType: // 多图文
                    view = inflater.inflate(R.layout.jkx_message_child_listview, parent, false);
                    childHolder = new ChildViewHolder();
                    childHolder.childList = (NoScrollListView) view.findViewById(R.id.childListView);
                    childHolder.date = (TextView) view.findViewById(R.id.tv_date);
                    view.setTag(childHolder);
                    break;
                default: // 原有消息
                    view = inflater.inflate(R.layout.jkx_message_item, parent, false);
                    itemHolder = new ItemViewHolder();
                    itemHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                    itemHolder.title = (TextView) view.findViewById(R.id.tv_title);
                    itemHolder.content = (TextView) view.findViewById(R.id.tv_content);
                    itemHolder.date = (TextView) view.findViewById(R.id.tv_date);
                    itemHolder.clickArea = (RelativeLayout) view.findViewById(R.id.event_click);
                    view.setTag(itemHolder);
                }
            } else {
                view = convertView;
                switch (type) {
                case singleImgType:
                    tagHolder = (NewItemViewHolder) view.getTag();
                    break;
                case multiImgType:
                    childHolder = (ChildViewHolder) view.getTag();
                    break;
                default:
                    itemHolder = (ItemViewHolder) view.getTag();
                }
            }
            JkxSystemMessageResponse message = (JkxSystemMessageResponse) getItem(position);
            JkxSystemMessageChildResponse msg = null;
            switch (type) {
            case singleImgType: // 单图文消息
                // Sets the message's own title to a fixed label, then fills the row from its
                // getMessageTwo child, while the date still comes from the parent message.
                message.setTitile(mContext.getResources().getString(R.string.single_img_message));
                msg = message.getMessageTwo();
                tagHolder.title.setText(msg.getARTICLE_TITLE());
                tagHolder.content.setText(msg.getARTICLE_CONTENT());
                tagHolder.date.setText(message.getMSG_CTIME());
                // The same no-picture drawable serves as both the loading image and the failure
                // image.
                loadImage(msg.getARTICLE_IMAGE1(), R.drawable.plugin_camera_no_pictures,
                        R.drawable.plugin_camera_no_pictures, tagHolder.icon);
                break;
            case multiImgType: // 多图文消息
                message.setTitile(mContext.getResources().getString(R.string.multi_img_message));
                // A new MessageAdapter and click listener are built on every bind, so a recycled
                // row shows the current message's child list.
                MessageAdapter adapter = new MessageAdapter(mContext, message.getMessageThreeList());
                childHolder.childList.setAdapter(adapter);
                childHolder.childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mContext.getResources().getString(R.string.message_detail));
                        // position is the outer row, captured from getView, and position1 is the
                        // entry within that row's child list. For example, the third entry of row
                        // 4 opens getMessageThreeList().get(2) of messages.get(4).
                        bundle.putString("url", messages.get(position).getMessageThreeList().get(position1).getURL());
                        mEventCallBack.onCallback(3, bundle);
                    }
                });
                // 时间
                childHolder.date.setText(message.getMSG_CTIME());
                break;
            default:// 原有消息
                message.setTitile(mContext.getResources().getString(R.string.more_message));
                // Default rows show the fixed more-messages label and icon, with only the text and
                // date taken from the message.
                bindNormalItem(itemHolder, message, mContext.getResources().getString(R.string.more_message),
                        R.drawable.ic_message_item5);
                break;
            }

            return view;
        }

        public class ItemViewHolder {
            ImageView icon;
            TextView title;
            TextView content;
            TextView date;
            RelativeLayout clickArea;
        }

        public class ChildViewHolder {
            NoScrollListView childList;
            TextView date;
        }

        public class NewItemViewHolder {
            ImageView icon;
            TextView title;
            TextView content;
            TextView date;
        }
    }

    private void bindNormalItem(SystemMessageAdapter.ItemViewHolder holder, final JkxSystemMessageResponse jkxMessages,
            String title, int res) {
        holder.icon.setImageDrawable(mContext.getResources().getDrawable(res));
        holder.title.setText(title);
        holder.content.setText(jkxMessages.getMSG_TEXT());
        holder.date.setText(jkxMessages.getMSG_CTIME());
    }

    private void loadImage(String url, int loadingResoutceResId, int loadingFailedResouceResId, ImageView iv) {
        // Universal Image Loader caches the image in memory and on disk, shows the first drawable
        // while loading and shows the second if loading fails.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showImageOnLoading(loadingResoutceResId)
                .showImageOnFail(loadingFailedResouceResId)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, iv, options);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and marks the reply as a replacement.
        refreshing = true;
        PAGE_No = "1";
        requestMessages();
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        // Advances the page number as text, for example "3" becomes "4", and marks the reply for
        // appending.
        PAGE_No = String.valueOf(Integer.parseInt(PAGE_No) + 1);
        requestMessages();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mContext.getResources().getString(R.string.message_detail));
        // The list position is shifted down by one before indexing messages, so position 1 opens
        // the first message; the URL comes from its getMessageTwo child.
        bundle.putString("url", messages.get(position - 1).getMessageTwo().getURL());
        mEventCallBack.onCallback(3, bundle);
    }
}
