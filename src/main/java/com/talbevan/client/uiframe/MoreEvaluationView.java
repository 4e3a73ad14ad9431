/*
 * Lists a doctor's evaluations in a drag list, paged 20 at a time through one reused
 * JkxSignDoctorEvaluationRequest. requestEvaluations, onRefresh and onLoadMore each set the page
 * on that request and send it to the event callback with code 2; the back button sends code 1.
 * Replies come back through setEvaluations, which replaces or appends rows according to isRefresh,
 * the flag left by the last refresh or load-more. finishLoading reads the same flag to end the
 * matching list animation. setDoctorId must come before requestEvaluations, because that call
 * copies the ID into the request.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;

/**
 * 更多评论
 */
public class MoreEvaluationView extends JkxBaseView implements View.OnClickListener, DragListView.OnRefreshLoadingMoreListener {
    private DragListView evaluationList;
    private ArrayList<JkxSignDoctorEvaluationResponse> evaluations;
    /**
     * This is true at start and after a refresh, and false after a load-more. It decides replace
     * versus append in setEvaluations and which completion finishLoading signals.
     */
    private Boolean isRefresh = true;
    /**
     * The same request object is reused for every call. DOCTOR_ID and PAGE_SIZE set by
     * requestEvaluations therefore stay in place for later refreshes and load-mores, which change
     * only the page.
     */
    private JkxSignDoctorEvaluationRequest request = new JkxSignDoctorEvaluationRequest();
    private EvaluationAdapter adapter;
    private String doctorId;

    public MoreEvaluationView(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_more_evaluation_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        Button centerBackButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        centerBackButton.setVisibility(View.VISIBLE);
        TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        center.setText("更多评价");
        centerBackButton.setOnClickListener(this);

    }

    private void initList() {
        evaluationList = (DragListView) mJkxView.findViewById(R.id.evaluation_list);
        evaluationList.setOnRefreshListener(this);
        adapter = new EvaluationAdapter();
        evaluationList.setAdapter(adapter);
    }


    public void bindHandler(Handler handler) {
        // The loading helper is bound to the back button view with the given handler.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEvaluations(ArrayList<JkxSignDoctorEvaluationResponse> evaluations) {
        // A null reply changes nothing, and the adapter is not notified.
        if (evaluations == null) return;
        if (this.evaluations == null)
            this.evaluations = new ArrayList<JkxSignDoctorEvaluationResponse>();
        // A refresh replaces all rows with the reply. A load-more appends only the reply rows that
        // go beyond those already shown.
        if (isRefresh) {
            this.evaluations.clear();
            this.evaluations.addAll(evaluations);
        } else {
            if (evaluations == null) {
                return;
            }
            // PAGE_No is the inherited page field, last set by onLoadMore.
            int page = Integer.parseInt(PAGE_No);
            int pageSize = Integer.parseInt("20");
            // Rows to append: PAGE_No minus one times 20 plus the reply size, minus the rows shown.
            // After a first page of 20, load-more asks for page "2"; a 20-item reply gives newCount = 20 +
            // 20 - 20 = 20, so all are appended.
            int newCount = ((page - 1) * pageSize + evaluations.size()) - adapter.getCount();
            // When the shown rows end mid-page, the reply overlaps them. With 39 rows shown,
            // load-more asks for page "2", and a 20-item reply gives newCount = 20 + 20 - 39 = 1,
            // so only the last reply item is added. A newCount of zero or less appends nothing.
            if (newCount > 0) {
                int count = 0;
                // The last newCount items of the reply are appended in reply order.
                for (int i = Math.max(0, evaluations.size() - newCount); i < evaluations.size(); i++) {
                    this.evaluations.add(evaluations.get(i));
                    count++;
                    if (count == newCount) break;
                }
            }
        }
        adapter.notifyDataSetChanged();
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
     * Ends either the refresh or the load-more animation, as chosen by isRefresh. It does nothing
     * while the list view has not been looked up.
     */
    public void finishLoading() {
        if (evaluationList == null) return;
        if (isRefresh) {
            evaluationList.onRefreshComplete(true);
        } else {
            evaluationList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        // Stores page "1" both in PAGE_No and on the request. DOCTOR_ID is kept from the earlier
        // requestEvaluations call.
        isRefresh = true;
        PAGE_No = "1";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Without an adapter, page "1" is requested but PAGE_No is left unchanged.
        if (adapter == null) {
            request.setPAGE_NO("1");
        } else {
            // The page after the whole pages shown: 40 rows gives "3", 39 gives "2".
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
            request.setPAGE_NO(PAGE_No);
        }
        mEventCallBack.onCallback(2, request);
    }

    public void requestEvaluations() {
        // This does not change isRefresh, so the reply is merged in whatever mode the last refresh
        // or load-more left.
        request.setPAGE_NO("1");
        request.setPAGE_SIZE("20");
        request.setDOCTOR_ID(doctorId);
        mEventCallBack.onCallback(2, request);
    }

    class EvaluationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return evaluations == null ? 0 : evaluations.size();
        }

        @Override
        public Object getItem(int position) {
            return evaluations == null ? null : evaluations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows reuse convertView and its cached holder. Each row shows the resident name, time,
         * content and score.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluationViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_evaluation_item, null);
                holder = new EvaluationViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);
                convertView.setTag(holder);
            } else {
                holder = (EvaluationViewHolder) convertView.getTag();
            }
            JkxSignDoctorEvaluationResponse item = (JkxSignDoctorEvaluationResponse) getItem(position);
            holder.nameText.setText(item.getRESIDENT_NAME());
            holder.timeText.setText(item.getTIME());
            holder.contentText.setText(item.getCONTENT());
            int score = 0;
            // A score that is not an integer string, null included, leaves the rating at 0 instead
            // of throwing.
            try {
                score = Integer.valueOf(item.getSCORE());
            } catch (NumberFormatException e) {
            }
            holder.ratingBar.setRating(score);
            return convertView;
        }

        class EvaluationViewHolder {
            TextView nameText;
            TextView timeText;
            TextView contentText;
            RatingBar ratingBar;
        }
    }
}
