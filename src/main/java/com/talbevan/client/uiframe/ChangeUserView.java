/*
 * Lists people as rows with name, masked ID number, masked mobile, relation and a round head
 * image, and lets the user pick one. Clicks and list gestures reach the host as mEventCallBack
 * codes: 1 from back and most picks, 2 for loading, 3 from the add button, and 4 with a Bundle for
 * a pick from the hb_home source. The host answers a load by calling appendMembers and then
 * completeLoading. Both read the refreshing flag that loadFamilyMembers, onRefresh and onLoadMore
 * set, so one load should finish before the next starts. setComeSource uses rightButton, which
 * initTitleBar assigns, so initJkxData must run first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.fragment.OkButtonListener;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class ChangeUserView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragListView.OnRefreshLoadingMoreListener
{
    /**
     * Receives the picked row on each accepted pick, except for the hb_home source, so it must be
     * set through setListener before such a click.
     */
    private OkButtonListener listener;

    /** 亲友列表的数据 */
    private ArrayList<JkxSignFriendsResponse> friends;
    
    /** 是否刷新数据 刷新数据的时候，刷新列表的数据 */
    private Boolean refreshing = true;

    /** 亲友列表的控件 */
    private DragListView memberListView;

    /** 亲友列表的Adapter */
    private MemberAdapter adapter;

    /** 加人按钮 */
    private Button rightButton;

    /** 选中的身份证 */
    private String check = "";

    /** CheckBox上已选中的身份证 */
    private String currentCheckIdentity = "";

    /** 跳转过来的来源 */
    private String where_come_from = "";
    
    /** 代签人的ID */
    private String agentId = "";
    
    /** 当前代签人员的ID */
    private String currentId = "";

    public ChangeUserView(Context context, EventCallback eventcallback)
    {
        super(context, eventcallback);
    }

    @Override
    protected void createJkxLayout()
    {
        // Inflated with a null parent, so the layout parameters on the XML root are not applied
        // here.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_change_user_view, null);
    }

    @Override
    protected void initJkxData()
    {
        // The title bar is built first because rightButton, assigned there, is later shown or
        // hidden by setComeSource.
        initTitleBar();
        initListView();
    }

    /***************************************************************************
     * 功能描述：初始化标题栏
     */
    private void initTitleBar()
    {
        
        Button back_view = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back_view.setVisibility(View.VISIBLE);

        TextView title_view = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title_view.setText(mContext.getResources().getString(R.string.select_user));
        back_view.setOnClickListener(this);

        rightButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightButton.setBackgroundResource(R.drawable.ico_tj);
        rightButton.setOnClickListener(this);
    }

    /***************************************************************************
     * 功能描述：亲友列表
     */
    private void initListView()
    {

        memberListView = (DragListView) mJkxView.findViewById(R.id.member_list);
        // Both pull-to-refresh and load-more come back to this view through onRefresh and
        // onLoadMore.
        memberListView.setOnRefreshListener(this);
        // Row clicks go to onItemClick, which subtracts one for the header row.
        memberListView.setOnItemClickListener(this);
        
        // The adapter reads the friends field directly, so the list stays empty until
        // appendMembers fills it.
        adapter = new MemberAdapter();
        memberListView.setAdapter(adapter);
    }

    public void attachHandler(Handler handler)
    {
        View backview = mJkxView.findViewById(R.id.jkx_title_left_btn);
        LoadingUtil.bind(backview, handler);

    }

    /**
     * 功能描述：亲友列表
     */
    public void loadFamilyMembers()
    {
        // Sets refreshing so appendMembers replaces the whole list with the reply.
        refreshing = true;
        // Builds the same request as onRefresh, and event 2 hands it to the host, whose reply is
        // expected back in appendMembers.
        JkxGetFamilyMemberRequest request = new JkxGetFamilyMemberRequest();
        request.setTEAM_ID("");
        request.setTYPE("1");
        request.setRESIDENT_TYPE("1");
        mEventCallBack.onCallback(2, request);
    }

    /**
     *功能描述:设置代签人的ID
     */
    public void setIDNumber(String agentId)
    {
        this.agentId = agentId;
    }
    
    /**
     *功能描述:设置CheckBox上已选中的身份证和当前代签人员的ID
     */
    public void setCheckedIdentity(String currentCheckIdentity, String currentId)
    {
        // Both values feed the first two checks in getView that decide which row shows checked,
        // and they take effect only on the next rebind.
        this.currentCheckIdentity = currentCheckIdentity;
        this.currentId = currentId;
    }
    
    /**
     * 功能描述：设置跳转过来的来源
     */
    public void setComeSource(String isComeFrom)
    {
        where_come_from = isComeFrom;
        // The add button shows only for the health_card and hb_home sources; any other value,
        // including null, hides it.
        if ("health_card".equals(this.where_come_from)
            || "hb_home".equals(where_come_from))
        {
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.GONE);
        }
    }
    
    private String replaceValueForDisplay(String value)
    {
        // Null and empty values become the zan_wu string resource, so a row never shows a blank
        // field.
        if(value == null || "".equals(value)){
            return mContext.getResources().getString(R.string.zan_wu);
        }
        return value;
    }

    /***************************************************************************
     * 功能描述：绑定亲友列表的数据
     */
    public void appendMembers(ArrayList<JkxSignFriendsResponse> from_server_friends)
    {
        // A null reply leaves the list and the screen unchanged, with no redraw.
        if(from_server_friends == null){
            return;
        }
        // The list is created on the first reply, so getCount returns 0 before that.
        if (friends == null)
        {
            friends = new ArrayList<JkxSignFriendsResponse>();
        }
        // The request that produced this reply set refreshing: true replaces the whole list, and
        // false appends part of the reply.
        if (refreshing)
        {
            // 刷新数据
            friends.clear();
            friends.addAll(from_server_friends);
        }else{
            // 加载更多数据,需要判断加载后的数据是否正确
            int requestCount = Integer.parseInt(PAGE_No) * Integer.parseInt("20");
            int serverCount = from_server_friends.size();
            int localSize = adapter.getCount();
            // This is the number of rows the reply adds beyond what is shown. With 45 rows shown,
            // onLoadMore set PAGE_No to 2, so a 20-row reply gives 40 + 20 - 45 = 15, and the loop
            // starts at index 5 and appends rows 5 to 19. A 5-row reply gives 0 and appends
            // nothing.
            int addLocalSize = requestCount + serverCount - localSize;
            if (addLocalSize > 0)
            {
                // 加载的数据
                int addCount = 0;
                int size = from_server_friends.size();
                // The last addLocalSize rows of the reply are appended, in reply order.
                for (int i = Math.max(0, size - addLocalSize); i < size; i++)
                {
                    friends.add(from_server_friends.get(i));
                    addCount++;
                    if (addCount == addLocalSize)
                    {
                        // 只添加正确的数据
                        break;
                    }
                }
            }
            
        }
        // Redraws in both branches, so a refresh with an empty reply empties the list.
        adapter.notifyDataSetChanged();
    }

    /***************************************************************************
     *功能描述 Click监听
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.jkx_title_left_btn:
                // Back sends code 1 with no payload, the same event onItemClick sends for most
                // picks.
                mEventCallBack.onCallback(1, null);
                break;

            case R.id.jkx_title_right_btn:
                // With 15 or more rows, the add event is refused with a toast; a list that has not
                // loaded yet counts as empty and is allowed.
                if (friends != null && friends.size() >= 15)
                {
                	ToastUtil.show(mContext.getResources().getString(R.string.family_astrict));
                }
                else
                {
                	mEventCallBack.onCallback(3, null);
                }
                break;
            default:
                break;
        }
    }
    
    /***************************************************************************
     * 功能描述：隐藏下拉框
     *
     */
    public void completeLoading()
    {
        // Can be called before initListView has run, in which case there is no list whose
        // indicator needs closing.
        if (memberListView == null)
        {
            return;
        }

        // The indicator to close, header or footer, is chosen from refreshing, so the flag must
        // still match the load being answered.
        if (refreshing)
        {
            memberListView.onRefreshComplete(true);
        }
        else
        {
            memberListView.onLoadMoreComplete(true);
        }
    }

    /***************************************************************************
     * 功能描述：刷新
     */
    @Override
    public void onRefresh()
    {
        // Marks the reply as a full replacement; PAGE_No is not changed here.
        refreshing = true;
        // 刷新列表里的数据
        /** 加载亲友列表的请求 */
        JkxGetFamilyMemberRequest request = new JkxGetFamilyMemberRequest();
        request.setTEAM_ID("");
        request.setTYPE("1");
        request.setRESIDENT_TYPE("1");
        mEventCallBack.onCallback(2, request);
    }
    
    /***************************************************************************
     * 功能描述：加载更多 根据列表已有的条数确定加载页数
     */
    @Override
    public void onLoadMore()
    {
        // Marks the reply for appending, so appendMembers trims it against the rows already shown.
        refreshing = false;
        // 加载更多亲友列表数据的监听事件
        if (adapter != null)
        {
            int size = adapter.getCount();
            // Counts the whole pages already shown from 0: 45 rows gives 2, and appendMembers
            // multiplies this by 20 to find where the new page starts.
            int page = size / Integer.parseInt("20");
            PAGE_No = String.valueOf(page);
        }
        // Unlike onRefresh, this passes no request object, so the host gets only event 2 and the
        // updated PAGE_No.
        mEventCallBack.onCallback(2, null);
    }
    
    /***************************************************************************
     * 功能描述：OK按钮监听
     */
    public void setListener(OkButtonListener listener)
    {
        this.listener = listener;
    }
    
    /***************************************************************************
     * 功能描述：亲友列表的适配器
     */
    class MemberAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Reads the outer friends list, so it returns 0 until appendMembers creates that list.
            return (friends == null) ? 0 : friends.size();
        }

        @Override
        public Object getItem(int position)
        {
            JkxSignFriendsResponse friend = null;
            if (friends == null)
            {
                friend = null;
            }
            else
            {
                friend = friends.get(position);
            }
            return friend;
        }

        @Override
        public long getItemId(int position)
        {
            // The row position doubles as the ID, so IDs shift whenever rows are cleared or added.
            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent)
        {
            JkxSignFriendsResponse member;
            MemberHolder holder;
            // Rows are reused, and the holder caches the child lookups from the first inflate, so
            // every field below is set again on each bind or an old row's values would remain.
            if (convertview == null)
            {
                convertview = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_friends_item, null);
                holder = new MemberHolder();
                holder.memberImg = (ImageView) convertview.findViewById(R.id.iv_image);
                holder.name = (TextView) convertview.findViewById(R.id.tv_name);
                holder.phoneNum = (TextView) convertview.findViewById(R.id.tv_telephone_number);
                holder.shenfenzheng = (TextView) convertview.findViewById(R.id.tv_sfzh);
                holder.relation = (TextView) convertview.findViewById(R.id.tv_relation);
                holder.checkBox = (RadioButton) convertview.findViewById(R.id.rb_friend_check);
                convertview.setTag(holder);
            }
            else
            {
                holder = (MemberHolder) convertview.getTag();
            }
            member = (JkxSignFriendsResponse) getItem(position);
            // 数据展示
            {
                holder.name.setText(member.getMEMBER_NAME());
                holder.shenfenzheng.setText(replaceValueForDisplay(StringUtils
                                .maskIdCard(member.getSFCODE())));
                holder.phoneNum.setText(replaceValueForDisplay(StringUtils
                        .maskMobile(member.getMOBILE())));
                holder.relation.setText(replaceValueForDisplay(member.getSALUATION_NAME()));
                // The radio button ignores touches, so selection goes through onItemClick. Its
                // checked state then comes from three sources in order: first the identity from
                // setCheckedIdentity, compared with the display form, so an empty ID number is
                // compared as the placeholder text; next the row whose ID matches currentId while
                // the button is not in the selected view state; otherwise the row's own isSelected
                // flag.
                holder.checkBox.setClickable(false);
                
                /** 设置选中哪一个CheckBox */
                if (currentCheckIdentity.equals(replaceValueForDisplay(member.getSFCODE())))
                {
                    holder.checkBox.setChecked(true);
                } else if(currentId.equals(member.getID()) && !holder.checkBox.isSelected()){
                	/** 设置选中哪一个CheckBox */
                    holder.checkBox.setChecked(true);
                } 
                else
                {
                	holder.checkBox.setChecked(member.getIsSelected());
                }
                // Chooses the default head image from the gender that BirthdayUtils derives from
                // the ID number and sex fields: "2" selects the woman image, and any other value
                // selects the man image.
                String sex = BirthdayUtils.getGender(member.getSFCODE(), member.getSEX());
                int headerImg = "2".equals(sex) ? R.drawable.img_woman : R.drawable.img_man;
                // A final copy of the holder lets the Glide target below reach the image view.
                final MemberHolder imageHolder = holder;
                // The head image loads as a center-cropped bitmap with the gender image as
                // placeholder, and setResource wraps it in a circular drawable before showing it.
                com.bumptech.glide.Glide.with(mContext).load(member.getIMG())
                        .asBitmap().placeholder(headerImg).centerCrop().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(holder.memberImg)
                                {
                            @Override
                            protected void setResource(Bitmap resource)
                            {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                                        .create(mContext.getResources(),
                                                resource);
                                circularBitmapDrawable.setCircular(true);
                                imageHolder.memberImg.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
            return convertview;
        }

        /**
         * Caches a row's child views so getView skips the findViewById calls on reused rows.
         */
        class MemberHolder
        {
            /** 头像 */
            ImageView memberImg;

            TextView name;

            TextView phoneNum;

            TextView shenfenzheng;

            TextView relation;

            RadioButton checkBox;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        MemberAdapter adapter = this.adapter;
        // 列表第一行是下拉头，需要减一
        int where = position - 1;
        // The header row shifts positions by one, so list position 1 is row 0 of friends.
        JkxSignFriendsResponse signFriend = (JkxSignFriendsResponse) adapter.getItem(where);
        /** 选中的亲友身份证 */
        check = signFriend.getSFCODE();
        /** 更改数据结构 */
        for (JkxSignFriendsResponse entity : friends)
        {
            // Every flag is cleared first, so only the clicked row is marked selected when the
            // list redraws.
            entity.setIsSelected(false);
        }
        friends.get(where).setIsSelected(true);
        adapter.notifyDataSetChanged();
        /** 过滤已有身份证 */
        if (!"from_health_document".equals(where_come_from)
                || check != null && !"".equals(check))
        {
            // This branch is reached for any source other than from_health_document, and for that
            // source only when the row has a non-empty ID number, since && binds tighter than ||.
            if ("hb_home".equals(where_come_from))
            {
                // For hb_home, the picked row goes to the host as a Serializable in a Bundle with
                // event 4, and the listener is not called.
                Bundle arguments = new Bundle();
                arguments.putString("source", "hb_home");
                arguments.putSerializable("people_info", signFriend);
                mEventCallBack.onCallback(4, arguments);
            }
            else
            {
                // Other sources send event 1 and then pass the row to the listener with a null
                // second argument.
                mEventCallBack.onCallback(1, null);
                listener.onOKButtonPressed(signFriend, null);
            }
        }
        else
        {
            // Undoes the selection in the data and shows the sf_card_not_switch toast instead of
            // passing the row on.
            friends.get(where).setIsSelected(false);
            Toast.makeText(mContext,
                    mContext.getResources().getString(R.string.sf_card_not_switch), Toast.LENGTH_SHORT)
                    .show();
        }

    }
    
}
