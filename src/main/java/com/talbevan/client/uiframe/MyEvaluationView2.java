/*
 * Shows the user's evaluations in a DragListView that supports pull-to-refresh and load-more,
 * paging 20 rows at a time. onRefresh, requestFirstPage and onLoadMore each build a
 * JkxUserEvaluationRequest and hand it to mEventCallBack under code 4; the owner later calls
 * showItems with the reply and finishLoading to end the list's spinner. The isRefreshing flag, set
 * by whichever request went out last, decides whether showItems replaces or appends rows and which
 * completion finishLoading reports. The inherited PAGE_No field carries the requested page from
 * the request methods to showItems. EvaluationAdapter renders straight from the shared items list.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluationView2 extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView listView;
    /**
     * Created lazily by showItems; the adapter treats null as an empty list.
     */
    private List<JkxMyEvaluationItemResponse> items;
    private EvaluationAdapter adapter;
    /**
     * Starts true, so a reply that arrives before any request method has run replaces the list
     * rather than appending.
     */
    private boolean isRefreshing = true;
    /**
     * Looked up in initTitleBar, so showItems needs initJkxData to have run first.
     */
    private TextView emptyView;

    public MyEvaluationView2(Context aContext, EventCallback aEventCallBack) {
        super(aContext, aEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_query_my_valuates, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initListView();
    }

    /**
     * Same request as onRefresh: page "1", size "20", refresh flag true, sent under code 4.
     */
    public void requestFirstPage() {
        isRefreshing = true;
        PAGE_No = "1";

        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);

        mEventCallBack.onCallback(4, request);
    }
    public void showItems(List<JkxMyEvaluationItemResponse> aItems) {
        // A null reply shows the empty text and hides the list but leaves items untouched; a
        // non-null empty list keeps the list visible and, on refresh, clears it.
        if (aItems == null) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if (items == null) {
            items = new ArrayList<JkxMyEvaluationItemResponse>();
        }

        // A refresh throws away every row held so far and keeps only this reply.
        if (isRefreshing) {
            items.clear();
            if (aItems != null && aItems.size() > 0) {
                items.addAll(aItems);
            }
        } else {
            // number of new items not yet shown in the list
            int count = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + aItems.size() - adapter.getCount();
            // Example: with 40 rows shown, onLoadMore sends PAGE_No "3". A reply of 20 items gives
            // count = 2*20 + 20 - 40 = 20, so all 20 are appended.
            if (count > 0) {
                // Appends the last count items of aItems, the ones not shown yet.
                for (int i = aItems.size() - count; i < aItems.size(); i++) {
                    // With 39 rows shown, onLoadMore sends page "2"; a 20-item reply gives count =
                    // 1*20 + 20 - 39 = 1, so only aItems.get(19) is added, since the first 19 rows
                    // of that page are already on screen. A count of zero or less adds nothing.
                    items.add(aItems.get(i));
                }
            }
        }
        // The adapter holds no copy of items, so this call is what makes the new contents appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before initListView; otherwise it ends whichever gesture the last request
     * method marked.
     */
    public void finishLoading() {
        if (listView == null) {
            return;
        }
        if (isRefreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    public void initTitleBar() {
        Button backButton = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // The right title button reports code 7 through onClick.
        mJkxView.findViewById(R.id.jkx_title_right_btn).setOnClickListener(this);

        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.my_evaluation);
        emptyView = (TextView) mJkxView.findViewById(R.id.no_data_des);
    }

    private void initListView() {
        // Registering this view makes the list call onRefresh and onLoadMore on it.
        listView = (DragListView) mJkxView.findViewById(R.id.my_evealuation_list);
        listView.setOnRefreshListener(this);

        adapter = new EvaluationAdapter();
        listView.setAdapter(adapter);
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jkx_title_left_btn) {
            // Back reports code 1 with no payload.
            mEventCallBack.onCallback(1, null);
        }else if (view.getId() == R.id.jkx_title_right_btn) {
            mEventCallBack.onCallback(7, null);
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        PAGE_No = "1";

        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);

        mEventCallBack.onCallback(4, request);
    }

    @Override
    public void onLoadMore() {
        // Unlike the refresh path, setmRefreshOrLoadMore is not called here, so the request keeps
        // whatever default that class has.
        isRefreshing = false;

        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        if (adapter == null) {
            // Without an adapter the request asks for page "1" and PAGE_No keeps its previous
            // value.
            request.setPAGE_NO("1");
        } else {
            // The page after the full pages shown, counted from 1: 20 rows give "2", 39 give "2",
            // 40 give "3".
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
            request.setPAGE_NO(PAGE_No);
        }
        request.setPAGE_SIZE("20");

        mEventCallBack.onCallback(4, request);
    }

    public void sendLoginRequest(JkxLoginAppRequest aLoginRequest) {
        // Forwards a login request prepared elsewhere under code 8.
        mEventCallBack.onCallback(8, aLoginRequest);
    }

    class EvaluationAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getEvaluationItem(i);
        }

        @Override
        public int getCount() {
            // Reads the outer items field on each call, so the count follows showItems after
            // notifyDataSetChanged.
            return items == null ? 0 : items.size();
        }

        public JkxMyEvaluationItemResponse getEvaluationItem(int i) {
            return items == null ? null : items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EvaluationViewHolder viewHolder;

            // A fresh row is inflated and its views cached in a holder stored as the tag; a
            // recycled row reuses that holder without further lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_evaluation_items, null);
                viewHolder = new EvaluationViewHolder();
                viewHolder.doctorAvatar = (CircleImageView) convertView.findViewById(R.id.iv_doc);
                viewHolder.doctorName = (TextView) convertView.findViewById(R.id.tv_doc_name);
                viewHolder.doctorTitle = (TextView) convertView.findViewById(R.id.tv_doc_title);
                viewHolder.hospitalName = (TextView) convertView.findViewById(R.id.tv_hosp_name);
                viewHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_pj);
                viewHolder.praiseLevel = (TextView) convertView.findViewById(R.id.pj_lev);
                viewHolder.servicePrice = (TextView) convertView.findViewById(R.id.tv_service_price);
                viewHolder.techScore = (TextView) convertView.findViewById(R.id.tv_tech);
                viewHolder.envScore = (TextView) convertView.findViewById(R.id.tv_env_val);
                viewHolder.medPrice = (TextView) convertView.findViewById(R.id.tv_med_price);
                viewHolder.commentContent = (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.commentTime = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EvaluationViewHolder) convertView.getTag();
            }

            JkxMyEvaluationItemResponse evaluationItem = getEvaluationItem(position);
            // Glide shows the default doctor image while loading and when the photo fails.
            Glide.with(mContext).load(evaluationItem.getDOCTOR_PHOTO()).placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default).into(viewHolder.doctorAvatar);
            viewHolder.doctorName.setText(evaluationItem.getPRODUCT_NAME());
            viewHolder.hospitalName.setText(evaluationItem.getHOS_NAME());
            // 星级
            switch (Integer.parseInt(evaluationItem.getRATE())) {
            // RATE is parsed as an int, and a non-numeric value throws NumberFormatException;
            // values 1, 2 and 3 pick the praise, half-praise and no-praise text and icon. Any
            // other value sets neither, so a recycled row keeps the previous row's rating.
            case 1:
                viewHolder.praiseLevel.setText(mContext.getResources().getString(R.string.praise));
                viewHolder.praiseIcon.setImageResource(R.drawable.icon_hx);
                break;

            case 2:
                viewHolder.praiseLevel.setText(mContext.getResources().getString(R.string.half_praise));
                viewHolder.praiseIcon.setImageResource(R.drawable.icon_zx);
                break;

            case 3:
                viewHolder.praiseLevel.setText(mContext.getResources().getString(R.string.no_praise));
                viewHolder.praiseIcon.setImageResource(R.drawable.icon_cx);
                break;

            default:
                break;
            }
            // The four rating fields are shown as the raw strings from the response.
            viewHolder.servicePrice.setText(evaluationItem.getDC_RATE_SERVICE());
            viewHolder.techScore.setText(evaluationItem.getDC_RATE_SKIL());
            viewHolder.envScore.setText(evaluationItem.getDC_RATE_WAIT());
            viewHolder.medPrice.setText(evaluationItem.getDC_RATE_TRACK());
            viewHolder.commentContent.setText(evaluationItem.getCOMMENT_COTENT());
            viewHolder.commentTime.setText(evaluationItem.getCOMMENT_DATE());
            return convertView;
        }

        /**
         * Holds one row's child views so getView can refill a recycled row without calling
         * findViewById again.
         */
        class EvaluationViewHolder {
            CircleImageView doctorAvatar;
            TextView doctorName;
            TextView doctorTitle;
            TextView hospitalName;
            ImageView praiseIcon;
            TextView praiseLevel;
            TextView servicePrice;
            TextView techScore;
            TextView envScore;
            TextView medPrice;
            TextView commentContent;
            TextView commentTime;
        }
    }
}
