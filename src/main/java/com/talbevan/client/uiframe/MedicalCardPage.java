/*
 * Shows a pull-to-refresh list of medical cards, each with a patient name and card number, and
 * passes the tapped card back to the host. setQueryParams fills one reused JkxMedicalCardRequest
 * with hospital id, code and resident name. onRefresh and onLoadMore then set its page fields and
 * raise event 3 with it. The host answers with setCards and finishLoading, and the refreshing flag
 * decides whether rows are replaced or appended. Pages here are counted from 0.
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
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxMedicalCardRequest;
import com.talbevan.client.rsp.obj.JkxMedicalCardResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.DragListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalCardPage extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * The list's own empty view appears whenever the adapter counts no cards.
     */
    private DragListViewForScrollView listView;

    private CardAdapter adapter;

    private ArrayList<JkxMedicalCardResponse> cards;

    /**
     * Set by onRefresh and onLoadMore and read by setCards and finishLoading for the reply that
     * follows.
     */
    private boolean refreshing = true;

    /**
     * Kept across calls, so query fields from setQueryParams stay in force for every later refresh
     * and load-more.
     */
    private JkxMedicalCardRequest request = new JkxMedicalCardRequest();

    public MedicalCardPage(Context context, EventCallback mEventCallBack) {
        super(context, mEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_medical_card_list, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initList();
    }


    public void bindBackHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }



    /**
     * cards must be non-null, as both branches call methods on it.
     */
    public void setCards(List<JkxMedicalCardResponse> cards) {
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        }
        if (refreshing) {
            this.cards.clear();
            this.cards.addAll(cards);
        }else {
            // The rows before the page after PAGE_No, plus the returned count, minus the shown
            // count; the last that many returned rows are appended. With 25 shown, PAGE_No "1" and
            // 20 returned: 20 + 20 − 25 = 15, so the loop starts at index 5 and adds 15.
            int requestSize = Integer.parseInt(PAGE_No)*Integer.parseInt("20");
            int size = requestSize+cards.size()-adapter.getCount();
            if (size > 0) {
                int temp = 0;
                // Math.max keeps the start index at 0 or above, and the temp counter stops the
                // loop after size rows.
                for (int i = Math.max(0, cards.size()-size); i < cards.size(); i++) {
                    this.cards.add(cards.get(i));
                    temp++;
                    if (temp == size) {
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is moved down by one before the lookup, so position 1 gives the first
        // card. The card is sent under "medical_card_info" as event 2.
        JkxMedicalCardResponse card = (JkxMedicalCardResponse) adapter.getItem(position - 1);
        Map<String,Object> map = new HashMap<>();
        map.put("medical_card_info",card);
        mEventCallBack.onCallback(2, map);
    }

    public void initList() {

        listView = (DragListViewForScrollView) mJkxView.findViewById(R.id.mFamilyMemberList);

        TextView empty = (TextView) mJkxView.findViewById(R.id.search_empty);
        listView.setEmptyView(empty);
        adapter = new CardAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    public void initTitleBar() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setBackgroundResource(R.drawable.bt_back);
        backBtn.setOnClickListener(this);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("选择就诊卡");
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that takes clicks; it raises event 1.
        if (v.getId() == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    public void setQueryParams(String sfCode,String hosId,String name){
        request.setHOS_ID(hosId);
        request.setRECEIVE_SFCODE(sfCode);
        request.setRESIDENT_NAME(name);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh asks for page "0", matching the zero-based count in onLoadMore.
        PAGE_No = "0";
        request.setPAGE_SIZE("20");
        request.setPAGE_NO(PAGE_No);
        mEventCallBack.onCallback(3, request);
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        int current = adapter.getCount();
        int pagesize = Integer.parseInt("20");
        // The number of full pages already shown: 40 rows give "2" and 25 rows give "1".
        PAGE_No = String.valueOf(current / pagesize ) ;

        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(3, request);
    }

    /**
     * Has no null check, so initList must have run before this is called.
     */
    public void finishLoading(){
        if (refreshing) {
            listView.onRefreshComplete(true);
        } else {
            listView.onLoadMoreComplete(true);
        }
    }

    class CardAdapter extends BaseAdapter {

        private int selectedPosition = -1;// 选中的位置

        /**
         * Stores the position and redraws every row.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return cards == null ? 0 : cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards == null ? null : cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardViewHolder holder;
            if (convertView == null) {
                holder = new CardViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_medical_card_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.resident_name);
                holder.nbr = (TextView) convertView.findViewById(R.id.card_NO);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            // getView is only asked for positions below getCount, so cards is non-null here.
            JkxMedicalCardResponse card = (JkxMedicalCardResponse) getItem(position);
            holder.name.setText(card.getPATIENT_NAME());
            holder.nbr.setText(card.getPATIENT_CARD());

            return convertView;
        }

        class CardViewHolder {
            TextView name;
            TextView nbr;
        }
    }

}
