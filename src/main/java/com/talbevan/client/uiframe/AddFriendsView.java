/*
 * Edits a family member's details for signing. setFriend fills the form, setRelations fills the
 * relation spinner, and the save button packs the fields into a JkxSignAddFriendsRequest that goes
 * to the event callback with code 2. The spinner's listener keeps salutationId and relationName in
 * step with the chosen relation, and both buildRequest and returnModifiedFriend read them. The
 * back button sends code 1 and requestRelations sends code 3, both with no payload. setFriend
 * should run before setRelations, because the preselection in setRelations matches on the
 * salutationId that setFriend stores.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.OkButtonListener;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignRelationResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 签约，添加亲友
 */
public class AddFriendsView extends JkxBaseView implements View.OnClickListener {
    private Spinner relationSpinner;
    private EditText nameInput;
    private EditText idCardInput;
    private EditText phoneInput;
    private EditText addressInput;
    private RelationAdapter adapter;
    /**
     * Holds the ID of the chosen relation. setFriend sets it from the friend, each spinner
     * selection replaces it, and buildRequest sends it as the request ID.
     */
    private String salutationId;
    /**
     * Holds a sorted copy of the last list passed to setRelations. It is null until then, and the
     * adapter reports zero rows while it is null.
     */
    private ArrayList<JkxSignRelationResponse> relations;
    /**
     * Holds the request built on the last save click. returnModifiedFriend copies from it, so that
     * method only works after save has been pressed once.
     */
    private JkxSignAddFriendsRequest request;
    private String memberId;
    /**
     * Only the spinner listener sets this, so it stays null until a relation is selected.
     */
    private String relationName;

    public AddFriendsView(Context context, EventCallback listener) {
        super(context, listener);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_add_friends_view, null);
    }

    @Override
    protected void initJkxData() {
        // Both steps look up child views in mJkxView, which createJkxLayout inflates.
        initTitleBar();
        initViews();
    }

    /**
     * Shows the back and save buttons, routes both to this view's onClick, and sets the title and
     * the save label.
     */
    private void initTitleBar() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("修改亲友信息");
        Button ok = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        ok.setVisibility(View.VISIBLE);
        ok.setText("保存");
        ok.setOnClickListener(this);
    }

    private void initViews() {
        relationSpinner = (Spinner) mJkxView.findViewById(R.id.sp_relation);
        relationSpinner = (Spinner) mJkxView.findViewById(R.id.sp_relation);
        nameInput = (EditText) mJkxView.findViewById(R.id.et_name);
        idCardInput = (EditText) mJkxView.findViewById(R.id.et_sfzh);
        addressInput = (EditText) mJkxView.findViewById(R.id.et_address);
        phoneInput = (EditText) mJkxView.findViewById(R.id.et_telephone_number);
        // A selection copies that row's ID and name into salutationId and relationName. Positions
        // index the same sorted relations list the adapter draws from, so the chosen row and the
        // stored values agree.
        relationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                salutationId = relations.get(position).getID();
                relationName = relations.get(position).getNAME();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter = new RelationAdapter();
        relationSpinner.setAdapter(adapter);
    }

    public void bindHandler(Handler handler){
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Keeps memberId and salutationId for buildRequest. relationName is not touched here; it comes
     * only from a spinner selection.
     */
    public void setFriend(JkxSignFriendsResponse friend) {
        memberId = friend.getID();
        salutationId = friend.getSALUATION_ID();
        nameInput.setText(friend.getMEMBER_NAME());
        idCardInput.setText(friend.getSFCODE());
        phoneInput.setText(friend.getMOBILE());
        addressInput.setText(friend.getADDRESS());
    }

    /**
     * Only signals code 3 with no payload; this view does not fetch relations itself.
     */
    public void requestRelations() {
        mEventCallBack.onCallback(3,null);
    }

    /**
     * The request ID carries the relation (salutationId) and MEMBER_ID carries the member. Text
     * fields are copied as typed with no checks, so empty inputs become empty strings.
     */
    private JkxSignAddFriendsRequest buildRequest() {
        JkxSignAddFriendsRequest result = new JkxSignAddFriendsRequest();
        result.setID(salutationId);
        result.setMEMBER_ID(memberId);
        result.setNAME(nameInput.getText().toString());
        result.setSFCODE(idCardInput.getText().toString());
        result.setMOBILE(phoneInput.getText().toString());
        result.setADDRESS(addressInput.getText().toString());
        return result;
    }

    public void setRelations(ArrayList<JkxSignRelationResponse> relations) {
        // A null list is ignored, which leaves the current rows and selection unchanged.
        if(relations == null) return;
        if(this.relations == null){
            this.relations = new ArrayList<JkxSignRelationResponse>();
        }
        // The entries are copied into this view's own list, so later changes to the caller's list
        // do not reach the adapter. Sorting uses the relation type's natural order.
        this.relations.clear();
        this.relations.addAll(relations);
        Collections.sort(this.relations);
        adapter.notifyDataSetChanged();
        // Each row whose ID equals salutationId is selected with animation, and setSelection fires
        // the listener, which refreshes relationName. If several rows share that ID, the last
        // match ends up selected. A null salutationId matches no row.
        for(int i = 0; i < this.relations.size(); i++){
            if(this.relations.get(i).getID().equals(salutationId)){
                relationSpinner.setSelection(i,true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back sends code 1. Save rebuilds request from the current fields and sends it with code
        // 2. Any other view ID is ignored.
        switch (v.getId()){
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1,null);
                break;
            case R.id.jkx_title_right_btn:
                request = buildRequest();
                mEventCallBack.onCallback(2,request);
                break;
        }
    }

    /**
     * Rebuilds a friend record from the last saved request plus relationName. The request ID maps
     * back to SALUATION_ID and MEMBER_ID maps back to ID. The record goes to the listener tagged
     * "modify".
     */
    public void returnModifiedFriend(OkButtonListener listener) {
        JkxSignFriendsResponse response = new JkxSignFriendsResponse();
        response.setID(request.getMEMBER_ID());
        response.setSALUATION_ID(request.getID());
        response.setSALUATION_NAME(relationName);
        response.setMEMBER_NAME(request.getNAME());
        response.setSFCODE(request.getSFCODE());
        response.setMOBILE(request.getMOBILE());
        response.setADDRESS(request.getADDRESS());
        listener.onOKButtonPressed(response,"modify");
    }

    /**
     * Shows relation names. getView renders the closed spinner and getDropDownView renders the
     * open list, each with a standard Android layout whose text1 view is cached in a holder.
     */
    class RelationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return relations == null ? 0 : relations.size();
        }

        @Override
        public Object getItem(int position) {
            return relations == null ? null : relations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            RelationViewHolder holder;
            View view = convertView;
            // A recycled view already carries its holder in its tag, so only a new view is
            // inflated and tagged.
            if(view == null){
                view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item,null);
                holder = new RelationViewHolder();
                holder.text = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (RelationViewHolder) view.getTag();
            }
            JkxSignRelationResponse item = (JkxSignRelationResponse) getItem(position);
            holder.text.setText(item.getNAME());
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelationViewHolder holder;
            View view = convertView;
            if(view == null){
                view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item,null);
                holder = new RelationViewHolder();
                holder.text = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (RelationViewHolder) view.getTag();
            }
            JkxSignRelationResponse item = (JkxSignRelationResponse) getItem(position);
            holder.text.setText(item.getNAME());
            return view;
        }

        class RelationViewHolder {
            TextView text;
        }
    }
}
