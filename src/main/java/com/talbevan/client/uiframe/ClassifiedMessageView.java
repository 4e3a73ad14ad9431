/*
 * Shows the list of message categories, each with an icon, name, brief and unread badge, and
 * forwards the back button, login requests and category taps to the owner as numbered events.
 * setMessages fills a list held by this view, and the inner adapter reads that same list to build
 * rows. Because of this, replacing the contents and calling notifyDataSetChanged is the only
 * refresh step. A tap sends the tapped category's id and unread count (event 4).
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageReponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ClassifiedMessageView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created on the first non-null setMessages. Until then the adapter reports zero rows.
     */
    private List<JkxClassifiedMessageReponse> messages;

    private ClassifiedMessageAdapter adapter;

    public ClassifiedMessageView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_classified_message_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initListView();
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initListView() {
        DragListView systemMessages = (DragListView) mJkxView.findViewById(R.id.system_list_view);
        adapter = new ClassifiedMessageAdapter(mContext);
        systemMessages.setAdapter(adapter);
        systemMessages.setEnableRefresh(false);
        systemMessages.setOnItemClickListener(this);
    }

    /**
     * Null input is ignored and keeps the current rows. Otherwise the contents are replaced in
     * place, so the adapter keeps reading the same list object.
     */
    public void setMessages(ArrayList<JkxClassifiedMessageReponse> messages) {
        if (messages == null) {
            return;
        }
        if (this.messages == null){
            this.messages = new ArrayList<>();
        }
        this.messages.clear();
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enable) {
        // Forwards the flag to the owner as event 2 and does not touch the list view here.
        mEventCallBack.onCallback(2, enable);
    }

    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView titleTv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTv.setText(R.string.my_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
        }
    }

    /**
     * Passes the login request to the owner as event 3 without changing it.
     */
    public void sendLoginRequest(JkxLoginAppRequest request) {
        mEventCallBack.onCallback(3, request);
    }

    public class ClassifiedMessageAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public ClassifiedMessageAdapter(Context ctx) {
            context = ctx;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the outer view's messages field, so the row count follows setMessages
            // directly.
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
        @SuppressLint("InflateParams")
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row's holder when there is one, and inflates and tags a new row
            // only when none is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jkx_classified_message_item, parent, false);
                holder = new ViewHolder();
                holder.line = convertView.findViewById(R.id.line);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.unreadView = (TextView) convertView.findViewById(R.id.tv_unread_message);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JkxClassifiedMessageReponse message = (JkxClassifiedMessageReponse) getItem(position);
            // The separator line is hidden on the first row and shown on every later one. Both
            // cases are set, because recycled rows keep whatever state they had before.
            if (position == 0) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // The same default drawable is used for both the placeholder and the error image.
            loadIcon(message.getIMG(), R.drawable.icon_mr, R.drawable.icon_mr, holder.icon);
            holder.titleView.setText(message.getNAME());
            // The badge is hidden when FLAG_NUM is empty or "0". Otherwise it shows the raw string
            // as given.
            if (TextUtils.isEmpty(message.getFLAG_NUM()) || "0".equals(message.getFLAG_NUM())) {
                holder.unreadView.setVisibility(View.GONE);
            } else {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(message.getFLAG_NUM());
            }
            holder.contentView.setText(message.getBRIEF());
            return convertView;
        }

        public class ViewHolder {
            View line;
            ImageView icon;
            TextView titleView;
            TextView contentView;
            TextView unreadView;
        }
    }

    private void loadIcon(String url, int errorId, int placeHolderId, ImageView imageView) {
        // Uses Glide to load the URL into the image view asynchronously, with the given
        // placeholder and error drawables.
        com.bumptech.glide.Glide.with(mContext).load(url).error(errorId).placeholder(placeHolderId).into(imageView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The click position is shifted down by one before indexing, so list position 1 maps to
        // the first category.
        bundle.putString("ID", messages.get(position - 1).getID());
        bundle.putString("FLAG_NUM", messages.get(position - 1).getFLAG_NUM());
        mEventCallBack.onCallback(4, bundle);
    }
}
