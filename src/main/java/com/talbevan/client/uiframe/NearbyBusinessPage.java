/*
 * Shows a pull-to-refresh, paged list of nearby discount businesses. The page does not fetch data
 * itself: it fills the shared JkxCheapBusinessRequest and passes it to the host with code 2.
 * Results come back through setBusinessList, and finishRefreshing then stops the matching
 * indicator. isRefresh decides whether a result replaces the list or is merged onto its end.
 * Tapping an item sends code 3 with its bean, and the back button sends code 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

public class NearbyBusinessPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private ArrayList<JkxCheapBusinessResponse> businessList;
    private DragListView listView;
    private BusinessAdapter adapter;
    private TextView emptyView;
    /**
     * true means the next result replaces the list; false means it is appended. Like request, this
     * is assigned only after the base constructor has run initJkxData.
     */
    private Boolean isRefresh = true;
    private JkxCheapBusinessRequest request = new JkxCheapBusinessRequest();

    public NearbyBusinessPage(Context context, EventCallback callback) {
        super(context, callback);

    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_nearby_business_view, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before lookup, so list position 1 maps to the first
        // business.
        JkxCheapBusinessResponse bean = (JkxCheapBusinessResponse) adapter.getItem(position - 1);
        mEventCallBack.onCallback(3, bean);

    }

    @Override
    public void onRefresh() {
        // A refresh asks for page "0", while the base class starts PAGE_No at "1".
        PAGE_No = "0";
        isRefresh = true;
        requestBusinessList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (adapter == null){
            request.setPAGE_NO("1");
        }else {
            // Integer division picks the page to request. With 40 rows shown it is 40/20 = 2; with
            // 45 rows it is also 2, so a partly filled last page is asked for again and
            // setBusinessList drops the rows already shown.
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt(PAGE_SIZE));
            request.setPAGE_NO(PAGE_No);
        }
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
        }
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initListView();

    }

    public void bindHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),handler);
    }

    /**
     * 获取周边优惠商家数据
     */
    public void requestBusinessList() {
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE(PAGE_SIZE);
        mEventCallBack.onCallback(2, request);
    }

    private void initTitleBar() {
        Button title = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        title.setVisibility(View.VISIBLE);
        title.setOnClickListener(this);
        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("优惠商家");
    }

    /**
     * isRefresh shows which gesture started the request, so only that indicator is stopped.
     */
    public void finishRefreshing(){
        if (isRefresh){
            listView.onRefreshComplete(true);
        }else {
            listView.onLoadMoreComplete(true);
        }
    }

    private void initListView() {
        listView = (DragListView) mJkxView.findViewById(R.id.hospital_list);
        adapter = new BusinessAdapter();
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        emptyView = (TextView) mJkxView.findViewById(R.id.search_empty);
        listView.setEmptyView(emptyView);
    }

    public void setBusinessList(ArrayList<JkxCheapBusinessResponse> cheapList) {
        // A null result keeps the current rows and only redraws the adapter.
        if (cheapList==null){
            adapter.notifyDataSetChanged();
            return;
        }

        if (businessList == null) {
            businessList = new ArrayList<>();
        }
        // A refresh discards the old rows, so a shorter result also shrinks the list.
        if (isRefresh){
            businessList.clear();
            businessList.addAll(cheapList);

        }else {
            // Merge example: PAGE_No "2" gives loadedTotal 40. With 45 rows shown and 20 received,
            // newCount = 40+20-45 = 15, so k runs from 5 to 19 and appends the last 15, skipping
            // the 5 rows already shown. If newCount ≤ 0, nothing is added.
            int loadedTotal = Integer.parseInt(PAGE_No) * (Integer.parseInt(PAGE_SIZE));
            int size = cheapList.size();
            int newCount = loadedTotal+size-adapter.getCount();
            if (newCount> 0 ){
                int i = 0;
                for (int k = Math.max(0, size-newCount) ;k < size;k++){
                    businessList.add(cheapList.get(k));
                    i++;
                    if (i==newCount)
                        break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    class BusinessAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return businessList == null ? 0 : businessList.size();
        }

        @Override
        public Object getItem(int position) {
            return businessList == null ? null : businessList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row inflates the layout and stores a ViewHolder in its tag,
            // and a reused row takes the holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_near_business_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital);
                holder.typeText = (TextView) convertView.findViewById(R.id.hospitalType);
                holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JkxCheapBusinessResponse response = (JkxCheapBusinessResponse) getItem(position);
            holder.hospitalName.setText(response.getNAME());
            holder.typeText.setText(response.getTYPE());
            // DISTANCE must be numeric text or parseFloat throws. It is divided by 1000 for
            // display, so "1500" shows as "1.5 km".
            holder.distanceText.setText(Float.parseFloat(response.getDISTANCE()) / 1000 + " km");
            // Glide shows img_businesser while the picture loads and also when loading fails.
            com.bumptech.glide.Glide.with(mContext).load(response.getPIC())
                    .placeholder(R.drawable.img_businesser)
                    .error(R.drawable.img_businesser)
                    .into(holder.imageView);

            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            TextView hospitalName;
            TextView typeText;
            TextView distanceText;
        }
    }

}
