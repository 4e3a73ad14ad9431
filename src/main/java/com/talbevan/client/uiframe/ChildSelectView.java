/*
 * Lists children from vaccination page records and lets the user pick one. setChildren copies the
 * given records into the list the adapter reads. Tapping a row whose child id is not empty stores
 * that record in AppState.tempMap under "CHILDRENINFO" and sends event 0. The back button also
 * sends event 0 but leaves tempMap untouched, so the receiver of event 0 sees whatever tempMap
 * holds. goBack sends event 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ChildSelectView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created on the first non-null setChildren and shared by ChildAdapter and onItemClick. It is
     * null until then.
     */
    private ArrayList<JkxVaccinationPageResponse> children;
    private ListView memberList;
    private ChildAdapter adapter;

    public ChildSelectView(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_change_children_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
    }

    private void initTitle() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("选择宝宝");

        back.setOnClickListener(this);
    }

    private void initViews() {
        memberList = (ListView) mJkxView.findViewById(R.id.member_list);
        memberList.setOnItemClickListener(this);
        adapter = new ChildAdapter();
        memberList.setAdapter(adapter);
    }

    public void bindHandler(Handler handler) {
        // The back button is the view passed to LoadingUtil.bind together with the handler.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void setChildren(ArrayList<JkxVaccinationPageResponse> list) {
        // A null list leaves the current children unchanged. Otherwise the list is replaced by a
        // copy and the adapter is refreshed, which needs initViews to have created adapter.
        if (list == null) {
            return;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        children.clear();
        children.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
        }
    }

    class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getItem(int position) {
            return children == null ? null : children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_change_chaildren_item, null);
                holder = new ChildViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ageText = (TextView) convertView.findViewById(R.id.tv_age);
                holder.sexText = (TextView) convertView.findViewById(R.id.tv_sex);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            JkxVaccinationPageResponse item = (JkxVaccinationPageResponse) getItem(position);
            // The second text line shows whatever BirthdayUtils.format returns for the birthday
            // value.
            holder.nameText.setText(item.getCHILD_NAME());
            CharSequence birthDayAndAge = BirthdayUtils.format(item.getCHILD_BIRTHDAY());
            holder.ageText.setText(birthDayAndAge);
            // Only the exact string "1" gives the first label. Any other value, including null,
            // shows the second.
            if ("1".equals(item.getCHILD_GENDER())) {
                holder.sexText.setText("男");
            } else {
                holder.sexText.setText("女");
            }
            return convertView;
        }

        class ChildViewHolder {
            TextView nameText, ageText, sexText;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // TextUtils.isEmpty treats null and "" alike, so a record with no child id shows a toast
        // and stores nothing. The list position is used directly as the index into children.
        if (TextUtils.isEmpty(children.get(position).getCHILD_ID())) {
            ToastUtil.show(mContext, "宝宝异常，不允许切换！", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("CHILDRENINFO", children.get(position));
        // The new map replaces whatever AppState.tempMap held before. It is the only way the
        // chosen child reaches the receiver of event 0, since that event carries no payload.
        AppState.tempMap = map;
        mEventCallBack.onCallback(0, null);
    }

    public void goBack() {
        mEventCallBack.onCallback(1, null);
    }
}
