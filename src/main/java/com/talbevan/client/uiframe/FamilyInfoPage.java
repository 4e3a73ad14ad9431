/*
 * Shows the user's family members or patients in a pull-to-refresh, load-more list and reports
 * taps and title-bar buttons to the host as numbered events through mEventCallBack. Requests go
 * out to the host as JkxQueryListRequest objects. The reply comes back through setMembers, and
 * completeLoading then stops whichever indicator is running. The isRefresh flag, set by onRefresh
 * or onLoadMore, decides whether setMembers replaces the list or appends to it, and PAGE_No
 * carries the page number from the request to the merge. pickMode, set through setPickMode,
 * decides how a tap is reported, which resident type is queried and whether the user's own row is
 * filtered out.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.swipeMenulistview.SwipeMenu;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuCreator;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuItem;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的家人 页面实现
 *
 */
public class FamilyInfoPage extends JkxBaseView implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,DragListView.OnRefreshLoadingMoreListener{
    /**
     * Backing list for the adapter; it stays null until the first setMembers call, so the adapter
     * reports zero rows before then.
     */
    private ArrayList<JkxFamilyMemberResponse> members; // 家庭成员列表
    private MemberAdapter adapter; // 列表适配器
    /**
     * True for a refresh and false for a load-more; setMembers and completeLoading both read it,
     * so it must keep its value between a request and its reply.
     */
    private boolean isRefresh;

    private TextView emptyView; // 无匹配的记录
    /**
     * Index into members, not a list position; -1 means no row has been tapped yet.
     */
    private int selectedIndex = -1; // 记录当前选中的索引

    /**
     * 选取模式：
     * purchase    选择 就诊人购药
     * select_people    选择 就诊人
     * 其他     服务 （就诊人管理）
     */
    private String pickMode;

    private SwipeMenuListView listView;

    /**
     * Sent as RESIDENT_TYPE with every list request; setPickMode may change it, so the mode has to
     * be set before the first request.
     */
    private String residentType = "1";//1 就诊人，2 购药人

    public FamilyInfoPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_family_info_view,
                null);
    }

    @Override
    protected void initJkxData() {
        // Makes the first reply replace the list rather than be merged as a later page.
        isRefresh = true;

        initTitleBar();
        initListView();
    }

    public void bindHandler(final Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 请求家庭成员列表
     */
    public void requestMembers() {
        JkxQueryListRequest qryParams = new JkxQueryListRequest();
        qryParams.setmPageNo(PAGE_No);
        qryParams.setmPageSize("20");

        qryParams.setRESIDENT_TYPE(residentType);

        // Uses whatever PAGE_No currently holds and leaves isRefresh unchanged, so after
        // initJkxData the reply is handled as a refresh.
        mEventCallBack.onCallback(6, qryParams);
    }

    /**
     * 获取当前选中的家庭成员
     */
    public JkxFriendsInfoResponse getSelectedMember(){
        if(selectedIndex == -1){
            return null;
        }

        return (JkxFriendsInfoResponse)adapter.getItem(selectedIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn://返回按钮
                mEventCallBack.onCallback(9, null);
                break;
            case R.id.jkx_title_right_btn://添加成员按钮
                //添加限制提示
                if( members != null && members.size() >= 15 ){
                    ToastUtil.show(mContext,mContext.getResources().getString(R.string.family_astrict),Toast.LENGTH_SHORT);
                }else {
                    mEventCallBack.onCallback(1, null);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of members indexes, so position 1 selects members index 0;
        // that shifted index is kept for the later calls that read selectedIndex.
        JkxFamilyMemberResponse member = members.get(position - 1);
        selectedIndex = position - 1;

        if ( "purchase".equals(pickMode)) {
            //购药模式，返回选中的成员
            Map<String, Object> back = new HashMap<>();
            back.put("family_member_info", member);
            mEventCallBack.onCallback(12, back);
        } else if( "select_people".equals(pickMode)) {
            mEventCallBack.onCallback(13, member);
        } else {
            //服务模式  查询
            if("1".equals(member.getIS_SELF())){
                //登陆用户信息，不提供修改
                ToastUtil.show(JkxApp.getInstance().getString(R.string.login_user_info_not_alter));
                // The user's own row, whose IS_SELF is "1", stops here with only the toast, so no
                // event is sent for it.
                return ;
            }
            //查看就诊人信息
            mEventCallBack.onCallback(2, member);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Returning true marks the long press as handled, so it triggers nothing further.
        return true;
    }

    /**
     * 删除已选中成员
     */
    public void removeSelected() {
        if (selectedIndex == -1) {
            return;
        }

        // Only the local list changes, and selectedIndex is not reset afterwards.
        members.remove(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置成员列表（刷新或加载更多）
     *
     */
    public void setMembers(List<JkxFamilyMemberResponse> ms) {
        // A null reply leaves the list, the empty view and the adapter as they were.
        if (ms == null) {
            return;
        }

        if (this.members == null) {
            this.members = new ArrayList<JkxFamilyMemberResponse>();
        }

        if (isRefresh) {
            // A refresh discards every loaded row before the new page is added.
            members.clear();
            // Both picker modes keep every returned row, including the user's own, and show the
            // empty view only for an empty reply.
            if("purchase".equals(pickMode) || "select_people".equals(pickMode)){//如果是购药和选择就诊人
                //判断集合中是否存在成员
                if( ms.size() < 1 ){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    members.addAll(ms);
                }
            } else {
                //排除自己
                if (ms.size() == 1) {
                    // In service mode a single row is treated as the user alone, so the empty view
                    // shows and nothing is added; otherwise each row whose IS_SELF is not "1" is
                    // kept in server order, so three rows with one self row leave two.
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    for (int i = 0; i < ms.size(); i++) {
                        // 删除当前用户信息
                        if (!"1".equals(ms.get(i).getIS_SELF())) {
                            members.add(ms.get(i));
                        }
                    }
                }
            }
        } else {
            // skippedRows is the number of rows the requested page starts after. With 45 rows shown,
            // onLoadMore sends page "3", so skippedRows = 40. A 20-row response gives len = 20 + 40 - 45
            // = 15 rows that are not yet displayed.
            int skippedRows = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20");
            int len = ms.size() + skippedRows - adapter.getCount();
            if (len > 0) { // 加载出来的数据是新的数据
                // Appends at most len rows from the end of the response, in the response's order.
                // Rows already shown at the front of the page are skipped.
                for (int i = Math.max(0, ms.size() - len), count = 1; i < ms.size(); i++, count++) {
                    // When len is larger than the reply, the start index clamps to 0 and the whole
                    // reply is appended.
                    members.add(ms.get(i));
                    if (count == len) {
                        break;
                    }
                }
            }
        }

        // The list is redrawn for every non-null reply, including a load-more that added nothing.
        adapter.notifyDataSetChanged();
    }

    /**
     * 构建新成员信息
     *
     */
    public void addFriend(JkxAddFriendInfo request) {
        if (request == null) {
            return;
        }

        JkxFriendsInfoResponse friend = new JkxFriendsInfoResponse();
        friend.setmFriendId(request.getmFriendId());

        friend.setmFriendName(request.getmFriendName());
        friend.setmFriendSfCode(request.getmFriendSfCode());
        friend.setmFriendMobile(request.getmFriendMobile());
        friend.setmFriendCardNum(request.getmFriendCardNum());
        friend.setmFriendAge(request.getmFriendAge());
        friend.setmFriendAddr(request.getmFriendAddr());

        friend.setmFriendGender(request.getmFriendGender());
        friend.setmFriendMaritalStatus(request.getmFriendMaritalStatus());

        friend.setmGuardianName(request.getmGuardianName());
        friend.setmGuardianMobile(request.getmGuardianMobile());
        friend.setmGuardianSfCode(request.getmGuardianSfCode());
        friend.setmFriendBirthDay(request.getmBirthDay());

        friend.setmFriendType("1");
    }

    /**
     * 更新成员
     */
    public void updateFriend(JkxAddFriendInfo request) {
        if (request == null) {
            return;
        }

        // Edits the row chosen by the last tap in place, so a tap must come before this call.
        JkxFriendsInfoResponse member = (JkxFriendsInfoResponse) adapter
                .getItem(selectedIndex);

        member.setmFriendId(request.getmFriendId());

        member.setmFriendName(request.getmFriendName());
        member.setmFriendSfCode(request.getmFriendSfCode());
        member.setmFriendMobile(request.getmFriendMobile());
        member.setmFriendCardNum(request.getmFriendCardNum());
        member.setmFriendAge(request.getmFriendAge());
        member.setmFriendAddr(request.getmFriendAddr());

        member.setmFriendGender(request.getmFriendGender());
        member.setmFriendMaritalStatus(request.getmFriendMaritalStatus());

        member.setmGuardianName(request.getmGuardianName());
        member.setmGuardianMobile(request.getmGuardianMobile());
        member.setmGuardianSfCode(request.getmGuardianSfCode());
        member.setmFriendBirthDay(request.getmBirthDay());

        adapter.notifyDataSetChanged();
    }

    /**
     * 填充本人信息
     */
    public void fillUserInfo() {
        JkxFriendsInfoResponse selectedFriend = (JkxFriendsInfoResponse) adapter
                .getItem(selectedIndex);

        UserInfo user = JkxApp.getInstance().getJkxUserInfo();

        // Only the name and ID-card number are copied from the signed-in user; the row's other
        // fields stay as loaded.
        selectedFriend
                .setmFriendName(user.name);
        selectedFriend
                .setmFriendSfCode(user.idCard);

        adapter.notifyDataSetChanged();
    }

    public void completeLoading() {
        // isRefresh still holds the mode of the request being answered, so the matching refresh or
        // load-more indicator is stopped.
        if (isRefresh) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    public void initListView() {
        listView = (SwipeMenuListView) mJkxView.findViewById(R.id.friends_list);
        // Uses the same page size, "20", that every request sends.
        listView.setLimitPage("20");
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnRefreshListener(this);
        adapter = new MemberAdapter();
        listView.setAdapter(adapter);

        emptyView = (TextView) mJkxView.findViewById(R.id.empty);
    }

    public void setupSwipeMenu() {
        // create a menu for swipe
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(TimeUtils.dip2px(60.0F, mContext));
                // set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };

        // set creator
        listView.setMenuCreator(creator);

        listView.setOnItemClickListener(this);
    }

    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setBackgroundResource(R.drawable.bt_back);
        backBtn.setOnClickListener(this);

        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(mContext.getResources().getString(R.string.my_family));

        Button addBtn = (Button) mJkxView
                .findViewById(R.id.jkx_title_right_btn);
        addBtn.setBackgroundResource(R.drawable.ico_tj);
        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(this);
    }

    /**
     * 登录
     */
    public void sendLoginRequest(JkxLoginAppRequest request) {

        // 执行登录操作
        mEventCallBack.onCallback(11, request);
    }

    class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows until the first setMembers, because members starts out null.
            return members == null ? 0 : members.size();
        }

        @Override
        public Object getItem(int position) {
            return members == null ? null : members.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when rows are removed.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_family_info_item, null);

                viewHolder = new ViewHolder();

                viewHolder.nameView = (TextView) convertView
                        .findViewById(R.id.fridens_name);

                viewHolder.phoneView = (TextView) convertView
                        .findViewById(R.id.friends_phone);

                viewHolder.idCardView = (TextView) convertView
                        .findViewById(R.id.friends_phoncard);

                viewHolder.selectView = (ImageView) convertView
                        .findViewById(R.id.image_select);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            JkxFamilyMemberResponse member = (JkxFamilyMemberResponse) getItem(position);
            viewHolder.nameView.setText(member.getMEMBER_NAME());
            // The zan_wu text replaces the number when masking yields an empty string; maskMobile
            // runs once for the test and again for display.
            if (TextUtils.isEmpty(StringUtils.maskMobile(member.getMOBILE()))) {
                viewHolder.phoneView.setText("手机号  "+mContext.getResources().getString(R.string.zan_wu));
            } else {
                viewHolder.phoneView.setText("手机号  "+StringUtils.maskMobile(member.getMOBILE()));
            }
            // Unlike the phone, the ID-card test is made on the raw SFCODE, and its fallback is a
            // fixed string rather than a resource.
            if (!TextUtils.isEmpty(member.getSFCODE())) {
                viewHolder.idCardView.setText("身份证号  "+StringUtils.maskIdCard(member.getSFCODE()));
            }else {
                viewHolder.idCardView.setText("身份证号  "+"暂无");
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView phoneView;
            TextView idCardView;
            ImageView selectView;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page "1" and stores it in PAGE_No, so setMembers computes a
        // skip of zero if the same page comes back as a load-more.
        isRefresh = true;

        JkxQueryListRequest qryParams = new JkxQueryListRequest();
        PAGE_No = "1";
        qryParams.setmPageNo(PAGE_No);
        qryParams.setmPageSize("20");
        qryParams.setRESIDENT_TYPE(residentType);

        // Refresh uses code 3 and load-more code 4, while requestMembers uses code 6.
        mEventCallBack.onCallback(3, qryParams);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;

        JkxQueryListRequest qryParams = new JkxQueryListRequest();
        qryParams.setRESIDENT_TYPE(residentType);

        // With no adapter the request asks for page "1", but PAGE_No keeps its earlier value.
        if (adapter == null) {
            qryParams.setmPageNo("1");
        } else {
            // Integer division by the page size, plus one: 45 rows give page "3", and 20 rows give "2".
            PAGE_No = String.valueOf(adapter.getCount()
                    / Integer.parseInt("20") + 1);
            qryParams.setmPageNo(PAGE_No);
        }

        qryParams.setmPageSize("20");

        mEventCallBack.onCallback(4, qryParams);
    }

    /**
     * 设置选取模式
     * purchase    选择 就诊人购药
     * select_people    选择 就诊人
     * 其他     服务 （就诊人管理）
     */
    public void setPickMode(String mode) {
        // Only the two picker modes hide the add button and set residentType; any other mode
        // leaves both as they were.
        this.pickMode = mode;
        if("purchase".equals(pickMode)){ //如果是购药模式
            Button addBtn = (Button) mJkxView
                    .findViewById(R.id.jkx_title_right_btn);
            addBtn.setVisibility(View.GONE);

            residentType = "2";
        }else if("select_people".equals(pickMode)){ //如果是选择就诊人模式
            Button addBtn = (Button) mJkxView
                    .findViewById(R.id.jkx_title_right_btn);
            addBtn.setVisibility(View.GONE);

            residentType = "1";
        }
    }


}
