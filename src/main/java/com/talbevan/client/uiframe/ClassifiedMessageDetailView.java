/*
 * Shows the messages of one category as a swipeable, paged list and reports user actions to its
 * owner through numbered events on mEventCallBack. A pull-to-refresh asks for the whole category
 * (event 15), and a load-more asks for the next page of 20 (event 2). The caller then hands each
 * page to setMessages and ends the spinner with finishLoading. Both steps depend on the shared
 * refreshing flag set by the listener. Tapping, swiping to delete and clearing all change the
 * local read flags and unread counter, then emit events whose replies come back through
 * removeClickedItem or handleMessageClick.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.a.a.BaseQuickAdapter;
import com.rvhelper.library.adapter.base.BaseViewHolder;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxExerciseStatusResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.MySmartRefreshLayout;
import com.talbevan.client.view.RecycleViewDivider;
import com.talbevan.client.view.SignatureImgShowPopWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassifiedMessageDetailView extends JkxBaseView implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private TextView messageNumView;
    private ClassifiedMessageDetailAdapter adapter;
    private SwipeRecyclerView recyclerView;

    private String typeId;
    /**
     * Local copy of the server's unread count. It starts from updateUnreadCount and drops by one
     * for each unread item tapped, so the clear button can refuse when it is zero or less.
     */
    private int unreadCount;
    /**
     * Adapter position of the item whose swipe menu was used; removeClickedItem later removes that
     * same position.
     */
    private int clickedPosition;
    /**
     * Chooses the branch in handleMessageClick. The clear button sets it, and an item tap or a
     * finished clear resets it.
     */
    private boolean clearing;
    /**
     * Page number kept as a string because it goes straight into the request. It goes up one per
     * load-more ("1" becomes "2") and goes back to "1" on refresh.
     */
    private String pageNo = "1";
    /**
     * True while a refresh is in progress, false during load-more. setMessages uses it to replace
     * or append, and finishLoading uses it to pick which spinner to stop.
     */
    private boolean refreshing = true;
    /**
     * Last tapped message, kept so handleMessageClick can act on it after the read-mark event.
     */
    private JkxClassifiedMessageDetailResponse selectedMessage;
    private MySmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    /**
     * Footer added when a short page arrives. It is kept so the same view can be removed once a
     * full page comes back.
     */
    private View footerView;

    public ClassifiedMessageDetailView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_classified_message_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initViews() {
        emptyLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_empty);
        messageNumView = (TextView) mJkxView.findViewById(R.id.tv_message_num);
        TextView clearMessage = (TextView) mJkxView.findViewById(R.id.clear_message);
        clearMessage.setOnClickListener(this);

        refreshLayout = (MySmartRefreshLayout) mJkxView.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshing = false;
                // Must change before requestMessages, which reads pageNo to build the request.
                pageNo = String.valueOf(Integer.parseInt(pageNo) + 1);
                requestMessages();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so a later load-more counts on from the first page.
                pageNo = "1";
                refreshing = true;
                // A refresh asks for the whole category by type id (event 15), not for page 1
                // through requestMessages.
                requestAllMessages();
            }
        });
        recyclerView = (SwipeRecyclerView) mJkxView.findViewById(R.id.system_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ClassifiedMessageDetailAdapter(R.layout.jkx_classified_message_detail_item);
        // Adds a 10dp light-grey divider between rows, converted to pixels for this device.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, TimeUtils.dip2px(10.0F, mContext), Color.parseColor("#f3f3f3")));
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Gives each row one 70dp delete item in its right-hand swipe menu, filled with a
                // red background.
                int width = TimeUtils.dip2px(70.0F, mContext);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackgroundColor(Color.parseColor("#F05E5E"))
                        .setText(R.string.delete)
                        .setTextColor(JkxApp.getInstance().getResources().getColor(R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge, final int position) {
                // The menu is closed before handling, so the row is back in place whatever the
                // outcome.
                bridge.closeMenu();
                int direction = bridge.getDirection();
                bridge.getPosition();
                // Only a direction of -1 sends the delete request (event 14 with the message id).
                // The position is saved first so removeClickedItem can drop the row once the owner
                // replies.
                if (direction == -1) {
                    JkxClassifiedMessageDetailResponse item = (JkxClassifiedMessageDetailResponse) adapter.getItem(position);
                    JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
                    request.setMSG_ID(item.getMSG_ID());
                    clickedPosition = position;
                    mEventCallBack.onCallback(14, request);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Stops whichever spinner matches the last user gesture. It depends on refreshing still
     * holding the value set when that request started.
     */
    public void finishLoading() {
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public void setMessages(ArrayList<JkxClassifiedMessageDetailResponse> messages) {
        // A null page is ignored, with no change to the footer, load-more state or data.
        if (messages == null) {
            return;
        }
        // A footer is inflated on every call, but it is only attached when none is present yet.
        // This keeps at most one footer in the list.
        View footer = ((Activity) mContext).getLayoutInflater().inflate(R.layout.custom_fooder_view, recyclerView, false);
        // a page shorter than the page size is the last one
        if (messages.size() < Integer.valueOf("20")) {
            refreshLayout.setEnableLoadMore(false);
            if (recyclerView.getFooterCount() == 0) {
                footerView = footer;
                recyclerView.addFooterView(footer);
            }
        } else {
            // A full page means more may follow, so the end footer is removed and load-more turns
            // back on. For example, 20 items re-enable it, while 7 items disable it and add the
            // footer.
            if (recyclerView.getFooterCount() == 1) {
                recyclerView.removeFooterView(footerView);
            }
            refreshLayout.setEnableLoadMore(true);
        }

        // A refresh replaces the list and toggles the empty layout. A load-more only appends, so
        // an empty extra page leaves the visible list as it was.
        if (refreshing) {
            if (messages.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            adapter.setNewData(messages);
        } else {
            adapter.addData((Collection) messages);
        }

    }

    /**
     * Builds a page request from the current typeId and pageNo with a page size of 20, matching
     * the size setMessages checks against.
     */
    public void requestMessages() {
        JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
        request.setID(typeId);
        request.setPAGE_NO(pageNo);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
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
            case R.id.clear_message:
                // The clear button is refused when the local unread count is zero or less, and
                // nothing is sent.
                if (unreadCount <= 0) {
                    ToastUtil.show("没有可清除的消息");
                    return;
                }
                clearing = true;
                JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
                // Scope "2" with the type id asks for the whole category to be marked read, unlike
                // the per-message request that carries only MSG_ID.
                request.setSCOPE("2");
                request.setTYPE_ID(typeId);
                mEventCallBack.onCallback(8, request);
                break;
        }
    }

    public void requestAllMessages() {
        JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
        request.setTYPE_ID(typeId);
        mEventCallBack.onCallback(15, request);
    }

    public void updateUnreadCount(JkxMessageResponse messageResponse) {
        // Empty, non-numeric or "0" counts all lead to zero with the no-unread text. For example,
        // "5" gives 5, while "" or "abc" give 0.
        if (TextUtils.isEmpty(messageResponse.getCOUNT())
                || !TextUtils.isDigitsOnly(messageResponse.getCOUNT())
                || TextUtils.equals(messageResponse.getCOUNT(), "0")) {
            messageNumView.setText("没有未读消息");
            unreadCount = 0;
        } else {
            // Only reached with a digits-only string. A count too large for an int would make
            // parseInt throw.
            unreadCount = Integer.parseInt(messageResponse.getCOUNT());
            messageNumView.setText("你有" + unreadCount + "条未读消息");
        }
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    public class ClassifiedMessageDetailAdapter extends BaseQuickAdapter<JkxClassifiedMessageDetailResponse, BaseViewHolder> {

        public ClassifiedMessageDetailAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, JkxClassifiedMessageDetailResponse item) {
            // A trailing space is added after the type label.
            helper.setText(R.id.tv_title, item.getMSG_TYPE_STR() + " ");
            helper.setText(R.id.tv_content, item.getMSG_TEXT());
            helper.setText(R.id.tv_time, item.getMSG_CTIME());
            // Only MSG_FLAG "0" shows the red dot. Any other value, including null, hides it.
            if ("0".equals(item.getMSG_FLAG())) {
                helper.setVisible(R.id.red_point, true);
            } else {
                helper.setVisible(R.id.red_point, false);
            }
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap cancels any pending clear, so handleMessageClick acts on the tapped message
        // instead.
        clearing = false;
        selectedMessage = (JkxClassifiedMessageDetailResponse) adapter.getItem(position);
        if (selectedMessage == null) {
            return;
        }
        // Anything other than "1" counts as unread. The item is marked read locally (counter, red
        // dot, flag), and event 8 is sent with its id. A message already read goes straight to
        // handleMessageClick.
        if (!"1".equals(selectedMessage.getMSG_FLAG())) {
            // The counter can drop below zero. For example, a count of 1 goes to 0 after one tap,
            // and further unread taps show the same no-unread text.
            unreadCount--;
            if (unreadCount <= 0) {
                messageNumView.setText("没有未读消息");
            } else {
                messageNumView.setText("你有" + unreadCount + "条未读消息");
            }
            View redPoint = view.findViewById(R.id.red_point);
            redPoint.setVisibility(View.GONE);
            // The flag is changed on the adapter's own item, so a later rebind of this row keeps
            // the dot hidden.
            selectedMessage.setMSG_FLAG("1");
            JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
            request.setMSG_ID(selectedMessage.getMSG_ID());
            mEventCallBack.onCallback(8, request);
        } else {
            handleMessageClick();
        }
    }

    public void removeClickedItem() {
        // Depends on clickedPosition still pointing at the swiped row. After the removal, an empty
        // list swaps in the empty layout.
        adapter.remove(clickedPosition);
        if (adapter.getData().isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    public void handleMessageClick() {
        // When a clear is pending, every loaded item is marked read and re-bound, and the counter
        // is zeroed. Otherwise the selected message is routed by MSG_PROPERTY: "3" by its type,
        // "2" as a link, and anything else to the generic detail (event 3).
        if (clearing) {
            List<JkxClassifiedMessageDetailResponse> lst = adapter.getData();
            for (int i = 0; i < lst.size(); i++) {
                JkxClassifiedMessageDetailResponse item = lst.get(i);
                item.setMSG_FLAG("1");
            }
            unreadCount = 0;
            messageNumView.setText("没有未读消息");
            adapter.setNewData(lst);
            clearing = false;
        } else if (selectedMessage != null) {
            if ("3".equals(selectedMessage.getMSG_PROPERTY())) {
                dispatchByType(selectedMessage);
            } else if ("2".equals(selectedMessage.getMSG_PROPERTY())) {
                openUrlMessage(selectedMessage);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("system_message_detail", selectedMessage);
                mEventCallBack.onCallback(3, bundle);
            }
        }
    }

    private void openUrlMessage(JkxClassifiedMessageDetailResponse item) {
        Bundle b = new Bundle();
        b.putString("url", item.getMSG_URL());
        // The page title depends on the message type. Types not listed send the link with no
        // title.
        switch (item.getMSG_TYPE()) {
            case "48":
            case "47":
                b.putString("title", mContext.getResources().getString(R.string.health_records));
                break;
            case "22":
            case "21":
                b.putString("title", mContext.getResources().getString(R.string.message_detail));
                break;
            case "49":
                b.putString("title", mContext.getResources().getString(R.string.check_list));
                break;
        }
        mEventCallBack.onCallback(7, b);
    }

    private void dispatchByType(JkxClassifiedMessageDetailResponse item) {
        Bundle bundle = new Bundle();
        // Each listed type maps to its own event number and bundle keys, and receivers read these
        // exact key names. Types 71 and 72 share event 16, told apart by "type" "1" or "2". Types
        // 60 to 62 pass the bare id rather than a bundle, and an unlisted type sends nothing.
        switch (item.getMSG_TYPE()) {
            case "29":
                bundle.putString("MSG_ID", item.getMSG_ID());
                mEventCallBack.onCallback(4, bundle);
                break;
            case "37":
                bundle.putString("msg_id", item.getMSG_ID());
                mEventCallBack.onCallback(5, bundle);
                break;
            case "71":
                bundle.putString("type", "1");
                bundle.putString("msgId", item.getMSG_ID());
                mEventCallBack.onCallback(16, bundle);
                break;
            case "72":
                bundle.putString("msgId", item.getMSG_ID());
                bundle.putString("type", "2");
                mEventCallBack.onCallback(16, bundle);
                break;
            case "57":
                Bundle bundle2 = new Bundle();
                bundle2.putString("msg_id", item.getMSG_ID());
                mEventCallBack.onCallback(10, bundle2);
                break;
            case "60":
            case "61":
            case "62":
                mEventCallBack.onCallback(11, item.getMSG_ID());
                break;
            case "64":
            case "65":
            case "66":
                bundle.putSerializable("system_message_detail", item);
                mEventCallBack.onCallback(12, bundle);
                break;
            case "67":
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("system_message_detail", item);
                mEventCallBack.onCallback(13, bundle3);
                break;
            case "42":
            case "43":
            case "46":
                bundle.putString("msg_id", item.getMSG_ID());
                bundle.putString("msg_type", item.getMSG_TYPE());
                mEventCallBack.onCallback(6, bundle);
                break;
            case "39":
                Bundle bundle1 = new Bundle();
                bundle1.putString("msg_id", item.getMSG_ID());
                mEventCallBack.onCallback(9, bundle1);
                break;
        }
    }

    public void showSignature(JkxExerciseStatusResponse response) {
        // Opens a popup showing the signature image carried in an exercise-status response.
        SignatureImgShowPopWindow popWindow = new SignatureImgShowPopWindow(mContext, response.getSIGNATURE_IMG());
        popWindow.showPopWindow();
    }
}
