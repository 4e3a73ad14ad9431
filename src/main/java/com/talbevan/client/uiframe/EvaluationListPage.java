/*
 * Shows a paged, pull-to-refresh list of evaluation rows. Each row shows a doctor photo, name,
 * title, hospital, overall rating, four sub-ratings, the comment and its date. loadFirstPage,
 * onRefresh and onLoadMore each build a JkxUserEvaluationRequest with page size 20 and raise event
 * 2 with it. The host answers by calling setEvaluations with the returned rows and then
 * finishLoading. The refreshing flag and the inherited PAGE_No, set when a request is made, decide
 * whether setEvaluations replaces or appends rows and which completion finishLoading signals.
 * initJkxData must run first, because it creates the views and the adapter that those methods use.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListPage extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * 无数据提示
     */
    private TextView emptyText;

    /**
     * 我的评价列表
     */
    private DragListView listView;
    /**
     * Reads the evaluations field directly on each call, so a change to that list shows once
     * notifyDataSetChanged runs.
     */
    private EvaluationAdapter adapter;

    /**
     * True after loadFirstPage or onRefresh and false after onLoadMore; setEvaluations and
     * finishLoading treat each reply as belonging to the last request made.
     */
    private boolean refreshing = true;

    /**
     * 评价列表数据
     */
    private List<JkxMyEvaluationItemResponse> evaluations;

    public EvaluationListPage(Context context, EventCallback mEventCallBack) {
        super(context, mEventCallBack);
    }


    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_query_my_valuates, null);
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    /**
     * Matches onRefresh exactly: page "1", size "20", the refresh flag set on the request, then
     * event 2.
     */
    public void loadFirstPage() {
        refreshing = true;
        PAGE_No = "1";
        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(2, request);
    }

    /**
     * A null or empty result hides the list and shows the empty text, except on load more while
     * rows are already shown, where the list is kept as it is. The stored data stays as it
     * was, and the adapter is not notified.
     */
    public void setEvaluations(List<JkxMyEvaluationItemResponse> evaluations) {
        if (evaluations == null || evaluations.size() < 1) {
            // A load-more that returns nothing while rows are already listed keeps the list on
            // screen.
            if (!refreshing && adapter.getCount() > 0) {
                return;
            }
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Created on the first non-empty result, so the adapter counts 0 rows until then.
            if (this.evaluations == null) {
                this.evaluations = new ArrayList<>();
            }
            // A refresh throws away every stored row and keeps only the new page.
            if (refreshing) {
                this.evaluations.clear();
                if (evaluations != null && evaluations.size() > 0) {
                    this.evaluations.addAll(evaluations);
                }
            } else {
                // On load more: the rows before PAGE_No, plus the returned count, minus the shown
                // count. With PAGE_No "2", 20 shown and 20 returned, this is 20 + 20 - 20 = 20; the
                // last that many returned rows are the ones not shown yet.
                int requestSize = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20");
                int size = requestSize + evaluations.size() - adapter.getCount();
                if (size > 0) {
                    for (int i = evaluations.size() - size; i < evaluations.size(); i++) {
                        this.evaluations.add(evaluations.get(i));
                    }
                }
            }

            // Only a non-empty result reaches this redraw.
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Does nothing before initViews has run; after that it ends the pull indicator or the
     * load-more indicator, whichever the last request started.
     */
    public void finishLoading(){
        if(listView == null){
            return;
        }
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }
    /**
     * The adapter is attached while no data exists yet, so the list starts with 0 rows until
     * setEvaluations fills it.
     */
    private void initViews() {

        emptyText = (TextView) mJkxView.findViewById(R.id.no_data_des);

        listView = (DragListView) mJkxView.findViewById(R.id.my_evealuation_list);
        listView.setOnRefreshListener(this);
        adapter = new EvaluationAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id raises event 1; any other view is ignored.
        if (v.getId() == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        PAGE_No = "1";
        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setmRefreshOrLoadMore(true);
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onLoadMore() {
        // Set before the request goes out, so the reply is appended rather than replacing the
        // list.
        refreshing = false;
        JkxUserEvaluationRequest request = new JkxUserEvaluationRequest();
        // The adapter is null only before initViews; then page "1" is asked for and PAGE_No is
        // left unchanged.
        if (adapter == null) {
            request.setPAGE_NO("1");
        } else {
            // The page after the full pages shown, counted from 1: 40 rows give page "3", 25
            // rows give page "2".
            int current = adapter.getCount();
            int pagesize = Integer.parseInt("20");
            PAGE_No = String.valueOf(current / pagesize + 1);
            request.setPAGE_NO(PAGE_No);
        }
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    class EvaluationAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getEvaluation(position);
        }

        @Override
        public int getCount() {
            // An absent list counts as empty, so the list view can be drawn before any data
            // arrives.
            return evaluations == null ? 0 : evaluations.size();
        }
        public JkxMyEvaluationItemResponse getEvaluation(int position) {
            // Positions come from getCount, so they always fall inside the list when it is
            // non-null.
            return evaluations == null ? null : evaluations.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            EvaluationViewHolder holder;
            // A new row is inflated only when there is no view to reuse; its child views are found
            // once and kept in the tag for later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_evaluation_items, null);
                holder = new EvaluationViewHolder();
                holder.doctorIcon = (CircleImageView) convertView.findViewById(R.id.iv_doc);
                holder.doctorName = (TextView) convertView.findViewById(R.id.tv_doc_name);
                holder.doctorTitle = (TextView) convertView.findViewById(R.id.tv_doc_title);
                holder.hospitalName = (TextView) convertView.findViewById(R.id.tv_hosp_name);

                holder.evaluateIcon = (ImageView) convertView.findViewById(R.id.iv_pj);
                holder.evaluateDescription = (TextView) convertView.findViewById(R.id.pj_lev);
                holder.serviceAttitude = (TextView) convertView.findViewById(R.id.tv_service_price);
                holder.wait = (TextView) convertView.findViewById(R.id.tv_tech);
                holder.level = (TextView) convertView.findViewById(R.id.tv_env_val);
                holder.effect = (TextView) convertView.findViewById(R.id.tv_med_price);
                holder.description = (TextView) convertView.findViewById(R.id.tv_content);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(holder);
            } else {
                holder = (EvaluationViewHolder) convertView.getTag();
            }
            JkxMyEvaluationItemResponse evaluationItemResponse = getEvaluation(position);
            // Glide shows the default doctor drawable while the photo loads and also when loading
            // fails.
            com.bumptech.glide.Glide.with(mContext).load(evaluationItemResponse.getDOCTOR_PHOTO()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).into(holder.doctorIcon);
            holder.doctorName.setText(evaluationItemResponse.getPRODUCT_NAME());
            holder.doctorTitle.setText(evaluationItemResponse.getDOCTOR_TITLE());
            holder.hospitalName.setText(evaluationItemResponse.getHOS_NAME());

            // RATE must not be null, since a switch on a null String throws NullPointerException.
            // "1", "2" and "3" pick the praise, half-praise and no-praise text and icon. Any other
            // value leaves whatever the reused row showed before.
            String rate = evaluationItemResponse.getRATE();
            switch (rate) {
                case "1":
                    holder.evaluateDescription.setText(mContext.getResources().getString(R.string.praise));
                    holder.evaluateIcon.setImageResource(R.drawable.icon_hx);
                    break;
                case "2":
                    holder.evaluateDescription.setText(mContext.getResources().getString(R.string.half_praise));
                    holder.evaluateIcon.setImageResource(R.drawable.icon_zx);
                    break;
                case "3":
                    holder.evaluateDescription.setText(mContext.getResources().getString(R.string.no_praise));
                    holder.evaluateIcon.setImageResource(R.drawable.icon_cx);
            }

            // The four sub-rating views show the service, wait, skill and track values in that
            // order.
            holder.serviceAttitude.setText(evaluationItemResponse.getDC_RATE_SERVICE());
            holder.wait.setText(evaluationItemResponse.getDC_RATE_WAIT());
            holder.level.setText(evaluationItemResponse.getDC_RATE_SKIL());
            holder.effect.setText(evaluationItemResponse.getDC_RATE_TRACK());
            holder.description.setText(evaluationItemResponse.getCOMMENT_COTENT());

            holder.time.setText(evaluationItemResponse.getCOMMENT_DATE());
            return convertView;
        }

        /**
         * Holds the child views found at inflation, so getView does not search the row again for
         * each bind.
         */
        class EvaluationViewHolder {
            CircleImageView doctorIcon;
            TextView doctorName;
            TextView doctorTitle;
            TextView hospitalName;
            ImageView evaluateIcon;
            TextView evaluateDescription;
            TextView serviceAttitude;
            TextView wait;
            TextView level;
            TextView effect;
            TextView description;
            TextView time;
        }
    }

}
