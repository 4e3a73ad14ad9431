/*
 * Shows one member's voice reminders in a swipeable list and sends every user action out through
 * mEventCallBack as a numbered code with a Bundle or request object, so the callback owner does
 * the network work. The host calls setMemberInfo before requestReminders so that the request
 * carries the member id, and it passes results in through setReminders. The nested ReminderAdapter
 * renders its rows from the shared reminders list. All rows share one AudioPlayer and one
 * AnimationDrawable, so starting playback on any row first halts the one that is playing. A trash
 * tap records selectedPosition, which removeSelectedReminder later uses to drop that row locally.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxWisdomVoiceReminderRequest;
import com.talbevan.client.rsp.obj.JkxWisdomVoiceReminderResponse;
import com.talbevan.client.tool.AudioPlayer;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.swipeLayout.BaseSwipeAdapter;
import com.talbevan.client.view.swipeLayout.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 智慧语音提醒
 */

public class JkxWisdomVoiceReminderView extends JkxBaseView implements View.OnClickListener {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.drag_list)
    DragListView dragList;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Created in initList and read by the row click handlers through getItem, so it must exist
     * before any row can be tapped.
     */
    private ReminderAdapter adapter;
    /**
     * Stays null until the first non-null setReminders call; the adapter treats null as an empty
     * list.
     */
    private ArrayList<JkxWisdomVoiceReminderResponse> reminders;
    /**
     * Each voice tap that starts playback replaces this with a new instance for that row's file.
     */
    private AudioPlayer player;
    private AnimationDrawable playingAnimation;
    /**
     * Set by the completion listener and read only in the voice tap handler, which resets it
     * before starting.
     */
    private boolean playFinished;
    /**
     * Compared by reference with a row's item, so a tap counts as the same row only while that
     * exact response object is the one in the list.
     */
    private JkxWisdomVoiceReminderResponse playingItem;
    /**
     * -1 means no trash tap has happened yet; otherwise it holds the adapter position of the last
     * row whose trash icon was tapped.
     */
    private int selectedPosition = -1;
    private String memberId, memberName, memberSex;
    /**
     * Shared by all rows: each touch-down clears it and any swipe update sets it, so a drag that
     * moves a row suppresses the click that ends it.
     */
    private boolean swiping;


    public JkxWisdomVoiceReminderView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent; ButterKnife then fills the four @Bind fields from it, and
        // those fields are null until this runs.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wisdom_voice_reminder_view, null);
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        // 返回
        Button leftBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        // Both title buttons route to onClick, which tells them apart by view id.
        leftBtn.setOnClickListener(this);
        // 标题
        TextView title = mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.voice_reminder);
        // 新增
        Button rightBtn = mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightBtn.setBackgroundResource(R.drawable.ico_tj);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initList() {
        adapter = new ReminderAdapter();
        dragList.setAdapter(adapter);
        // Pull-to-refresh is off, so new data arrives only through setReminders.
        dragList.setEnableRefresh(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 回退
            case R.id.jkx_title_left_btn:
                // Code 0 with no payload hands the back action to the owner.
                mEventCallBack.onCallback(0, null);
                break;
            // 新增语音提醒
            case R.id.jkx_title_right_btn:
                // Code 2 passes the current member's id, name and sex, which are null unless
                // setMemberInfo ran first.
                Bundle bundle = new Bundle();
                bundle.putString("member_id",memberId);
                bundle.putString("name",memberName);
                bundle.putString("sex",memberSex);
                mEventCallBack.onCallback(2, bundle);
                break;
        }

    }

    /**
     * 删除时刷新列表
     */
    public void removeSelectedReminder() {
        // Without a prior trash tap there is nothing to remove.
        if (selectedPosition == -1) {
            return;
        }
        // Removal is positional, so the stored index must still refer to the row that was tapped.
        reminders.remove(selectedPosition);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置成员信息
     */
    public void setMemberInfo(String memberId, String name, String sex) {
        this.memberId = memberId;
        this.memberName = name;
        this.memberSex = sex;
        // Requires createJkxLayout to have bound tvName and ivImg.
        tvName.setText(name);
        // Only the exact string "1" selects the man drawable; null or any other value gives the
        // woman one.
        if ("1".equals(sex)) {
            ivImg.setBackgroundResource(R.drawable.old_people_man);
        } else {
            ivImg.setBackgroundResource(R.drawable.old_people_woman);
        }
    }

    /**
     * 创建录音请求体
     */
    public RequestParams createAmrRequest() {
        RequestParams params = new RequestParams();
        ArrayList<NameValuePair> nameValuePairList = new ArrayList<>();
        // The request carries a single pair named AMR.
        nameValuePairList.add(new BasicNameValuePair("AMR", ""));
        params.setParams(nameValuePairList);
        return params;
    }

    /**
     * 暂停播放
     */
    public void stopPlayer() {
        // Nothing has played yet, so there is nothing to stop.
        if (player == null) {
            return;
        }
        // Pauses only; the player object is kept until the next voice tap replaces it.
        if (player.isPlaying()) {
            player.pause();
        }
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
    }

    /**
     * 设置智慧语音提醒数据列表
     */
    public void setReminders(List<JkxWisdomVoiceReminderResponse> reminders) {
        // A null list shows the empty view and returns without notifying the adapter, so the
        // stored rows stay as they were.
        if (reminders == null) {
            empty.setVisibility(View.VISIBLE);
            dragList.setVisibility(View.GONE);
            return;
        }
        // Created on first use, so the adapter reports zero rows until then.
        if (this.reminders == null) {
            this.reminders = new ArrayList<>();
        }
        // An empty list only switches to the empty view; the stored list keeps its previous rows,
        // though the adapter is still notified.
        if (reminders.size() > 0) {
            empty.setVisibility(View.GONE);
            dragList.setVisibility(View.VISIBLE);
            // Copies the elements into this view's own list, so later removals don't change the
            // caller's list.
            this.reminders.clear();
            this.reminders.addAll(reminders);
        } else {
            empty.setVisibility(View.VISIBLE);
            dragList.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求数据
     */
    public void requestReminders() {
        JkxWisdomVoiceReminderRequest request = new JkxWisdomVoiceReminderRequest();
        request.setMEMBER_ID(memberId);
        // Code 1 carries a request with only MEMBER_ID set.
        mEventCallBack.onCallback(1, request);
    }

    /**
     * Turns a repeat mask into a comma-separated label: each character equal to '1' adds one
     * string, with index 0 mapping to repeat_option8 and indices 1 to 6 mapping to repeat_option2
     * through repeat_option7. Other characters and indices past 6 are ignored. For example,
     * "0100100" gives the option2 label, a comma, then the option5 label, while "0000000" gives an
     * empty string. A null repeat throws.
     */
    public String describeRepeat(String repeat) {
        StringBuilder builder = new StringBuilder();
        ArrayList<String> weekIds = new ArrayList<>();

        // The array allocated here is replaced by the toCharArray result on the next line.
        char[] chars = new char[repeat.length()];
        chars = repeat.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if ('1' == chars[i]) {
                switch (i) {
                    case 0:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option8));
                        break;
                    case 1:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option2));
                        break;
                    case 2:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option3));
                        break;
                    case 3:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option4));
                        break;
                    case 4:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option5));
                        break;
                    case 5:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option6));
                        break;
                    case 6:
                        weekIds.add(mContext.getResources().getString(R.string.repeat_option7));
                        break;
                }
            }
        }
        // 重复规则
        for (int i = 0; i < weekIds.size(); i++) {
            builder.append(weekIds.get(i));
            // A comma goes after every entry but the last; the size-one test is already covered by
            // the last-index test.
            if (weekIds.size() == 1 || i == weekIds.size() - 1) {
                builder.append("");
            } else {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * adapter
     */
    public class ReminderAdapter extends BaseSwipeAdapter {

        @Override
        public int getCount() {
            return reminders == null ? 0 : reminders.size();
        }

        @Override
        public Object getItem(int position) {
            // Throws for an out-of-range position once the list exists.
            return reminders == null ? null : reminders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row's swipe container has the id swipe, which is how the swipe layout is found.
         */
        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(final int position, ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View view = layoutInflater.inflate(R.layout.jkx_wisdom_voice_reminder_item, null);
            final SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));

            // Dragging from the right edge reveals bottom_wrapper behind the surface.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.bottom_wrapper));

            //表层布局点击，跳转到编辑界面
            swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //如果没滑动，才能执行点击
                    if (!isOpen(position) && swipeLayout.getOpenStatus() != SwipeLayout.Status.Middle && !swiping) {

                        //如果点击时，语音提醒正在播放，先暂停
                        if (player != null && player.isPlaying()) {
                            player.pause();
                        }
                        if (playingAnimation != null) {
                            playingAnimation.stop();
                        }

                        //跳转编辑语音提醒界面
                        JkxWisdomVoiceReminderResponse response = (JkxWisdomVoiceReminderResponse) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("voice_reminder", response);
                        mEventCallBack.onCallback(5, bundle);
                    }
                }
            });

            swipeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // Returns false so the swipe layout still handles the touch.
                        swiping = false;
                    }
                    return false;
                }
            });

            //滑动监听
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

                @Override
                public void onStartOpen(SwipeLayout swipeLayout) {

                }

                @Override
                public void onOpen(SwipeLayout swipeLayout) {
                }

                @Override
                public void onStartClose(SwipeLayout swipeLayout) {
                }

                @Override
                public void onClose(SwipeLayout swipeLayout) {

                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {
                    // Fires for any movement of the surface, whether opening or closing.
                    swiping = true;
                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

                }
            });


            return view;
        }

        @Override
        public void fillValues(final int position, View view) {
            final TextView reminder = view.findViewById(R.id.tv_reminder);
            final TextView recordTime = (TextView) view.findViewById(R.id.tv_record_time);
            final TextView reminderTime = (TextView) view.findViewById(R.id.tv_reminder_time);
            final ImageView ivVoice = (ImageView) view.findViewById(R.id.iv_voice);
            final ImageView ivSwitch = (ImageView) view.findViewById(R.id.iv_switch);
            final ImageView deleteReminder = (ImageView) view.findViewById(R.id.trash);
            final View xl = view.findViewById(R.id.xl);
            LinearLayout llReminder = (LinearLayout) view.findViewById(R.id.ll_reminder);

            // llReminder shows only at the first row with a given TYPE_ID. Later rows with that
            // id, and rows with a blank TYPE_ID (positionOfType returns -1), show xl instead. For
            // example, TYPE_IDs A, A, B put llReminder at rows 0 and 2.
            if (position == positionOfType(typeIdAt(position))) {
                llReminder.setVisibility(View.VISIBLE);
                xl.setVisibility(View.GONE);
            } else {
                llReminder.setVisibility(View.GONE);
                xl.setVisibility(View.VISIBLE);
            }

            final JkxWisdomVoiceReminderResponse item = (JkxWisdomVoiceReminderResponse) getItem(position);
            // 开关
            if ("1".equals(item.getIS_USING())) {
                ivSwitch.setBackgroundResource(R.drawable.but_open);
            } else {
                ivSwitch.setBackgroundResource(R.drawable.but_close);
            }
            reminder.setText(item.getNAME() + mContext.getResources().getString(R.string.remind));

            // 0是固定提醒    1是预设提醒
            if (!TextUtils.isEmpty(item.getTIME())) {
                if ("0".equals(item.getALERT_TYPE())) {
                    // Fixed reminders use mask+HHmm: the part before '+' goes to describeRepeat,
                    // and the first four characters after it give hour and minute. For example,
                    // "0100100+1430" gives the afternoon label with 2:30, while hour 12 stays
                    // forenoon as 12. Without a '+', neither text is set.
                    if (item.getTIME().contains("+")) {
                        String[] s = item.getTIME().split("\\+");
                        int hour = Integer.parseInt(s[1].substring(0, 2));
                        String minute = s[1].substring(2, 4);
                        if (hour > 12) {
                            recordTime.setText(mContext.getResources().getString(R.string.afternoon) + (hour - 12) + ":" + minute);
                        } else {
                            recordTime.setText(mContext.getResources().getString(R.string.forenoon) + hour + ":" + minute);
                        }

                        // A mask with all seven characters set shows repeat_option1 instead of a
                        // list.
                        if ("1111111".equals(s[0])) {
                            reminderTime.setText(mContext.getResources().getString(R.string.reminder_time) + ": " + mContext.getResources().getString(R.string.repeat_option1));
                        } else {
                            reminderTime.setText(mContext.getResources().getString(R.string.reminder_time) + ": " + describeRepeat(s[0]));
                        }
                    }
                } else {
                    // Other types read HHmm from characters 8 to 11, so "0905" there gives the
                    // forenoon label with 9:05; a TIME shorter than 12 characters throws.
                    reminderTime.setText(mContext.getResources().getString(R.string.reminder_time) + ": " + mContext.getResources().getString(R.string.repeat_option));

                    int hour = Integer.parseInt(item.getTIME().substring(8, 10));
                    String minute = (item.getTIME().substring(10, 12));

                    if (hour > 12) {
                        recordTime.setText(mContext.getResources().getString(R.string.afternoon) + (hour - 12) + ":" + minute);
                    } else {
                        recordTime.setText(mContext.getResources().getString(R.string.forenoon) + (hour) + ":" + minute);
                    }
                }
            }


            // 设置开关状态监听
            ivSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the item itself, so a later rebind of this row shows the new state.
                    if ("1".equals(item.getIS_USING())) {
                        item.setIS_USING("0");
                        ivSwitch.setBackgroundResource(R.drawable.but_close);
                    } else {
                        item.setIS_USING("1");
                        ivSwitch.setBackgroundResource(R.drawable.but_open);
                    }

                    // 请求服务器
                    JkxWisdomVoiceReminderRequest request = new JkxWisdomVoiceReminderRequest();
                    request.setID(item.getID());
                    request.setNAME(item.getNAME());
                    request.setALERT_TYPE(item.getALERT_TYPE());
                    request.setTYPE_ID(item.getTYPE_ID());
                    request.setTIME(item.getTIME());
                    request.setTYPE_NAME(item.getTYPE_NAME());
                    request.setIS_USING(item.getIS_USING());
                    mEventCallBack.onCallback(3, request);
                }
            });

            // 录音监听
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is playing stops it.
                    if (player != null && player.isPlaying() && playingItem == item) {
                        player.pause();
                        playingAnimation.stop();
                        return;
                    }
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                    }
                    // The cast requires the iv_voice background to be an AnimationDrawable.
                    playingAnimation = (AnimationDrawable) ivVoice.getBackground();
                    player = null;
                    // A fresh player is built for this row's UPFILE on every start, and the
                    // previous instance is dropped.
                    player = new AudioPlayer(mContext, item.getUPFILE());
                    playingItem = item;
                    player.setListener(new AudioPlayer.OnCompleteListener() {
                        @Override
                        public void onCompleted() {
                            // Stops whichever animation is current at the moment completion fires.
                            playFinished = true;
                            playingAnimation.stop();
                        }
                    });
                    if (player.isPlaying()) {
                        player.pause();
                        playingAnimation.stop();
                    } else {
                        if (playFinished) {
                            playFinished = false;
                        }
                        player.start();
                        playingAnimation.start();
                    }
                }
            });

            // 删除监听
            deleteReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored so that removeSelectedReminder can drop this row once the owner
                    // handles code 4.
                    selectedPosition = position;
                    JkxWisdomVoiceReminderResponse item = (JkxWisdomVoiceReminderResponse) adapter.getItem(selectedPosition);
                    JkxWisdomVoiceReminderRequest rqt = new JkxWisdomVoiceReminderRequest();
                    rqt.setID(item.getID());
                    // Code 4 carries a request with only the item's ID set.
                    mEventCallBack.onCallback(4, rqt);
                }
            });
        }

        /**
         * 指定位置的类型ID，空白时返回空串
         */
        public String typeIdAt(int position) {
            // Trims only for the blank check; a non-blank id is returned untrimmed, and a null
            // TYPE_ID throws.
            String pinned = reminders.get(position).getTYPE_ID();
            if (pinned.trim().equals("")) {
                return "";
            }
            return pinned;
        }

        /**
         * 该类型ID第一次出现的位置，没有时返回-1
         */
        public int positionOfType(String pinned) {
            // A blank type gives -1, which never equals a position, so such rows never get
            // llReminder.
            if (pinned.equals(""))
                return -1;

            // The scan runs from the top, so the first occurrence wins; each row bind repeats the
            // scan.
            for (int i = 0; i < getCount(); i++) {
                String itemPinned = reminders.get(i).getTYPE_ID();
                if (itemPinned.equals(""))
                    continue;
                if (itemPinned.equals(pinned))
                    return i;
            }
            return -1;
        }

    }

}
