/*
 * Shows a chat row for a medicine card: name, place, specification, treatment text and a picture,
 * all read from the JSON in a text message body. The layout follows message direction, view lookup
 * sets the five view fields, and setup then fills them from the parsed body and loads the picture.
 * Sent rows show the send status in the inherited progress bar and status view. Received
 * one-to-one rows send one read receipt.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.talbevan.client.rsp.obj.JkxMedicineResponse;
import com.hyphenate.exceptions.HyphenateException;

public class EaseChatRowMedicineText extends EaseChatRowText {

    private TextView tv_name;
    private TextView tv_place;
    private TextView tv_standard;
    private TextView tv_treatment;
    private ImageView iv_medicineImage ;

    public EaseChatRowMedicineText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE picks the received layout and any other direction gets the sent one; both
        // layouts must define the five ids looked up next.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_medicine_message : R.layout.ease_row_sent_medicine_message, this);
    }

    protected void onFindViewById(){
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_place=(TextView)findViewById(R.id.tv_place);
        tv_standard=(TextView)findViewById(R.id.tv_standard);
        tv_treatment=(TextView)findViewById(R.id.tv_treatment);
        iv_medicineImage = (ImageView) findViewById(R.id.iv_medicineImage) ;
    }

    @Override
    public void onSetUpView() {
        String txtBody=((EMTextMessageBody) message.getBody()).getMessage();
        JkxMedicineResponse medicineResponse=new Gson().fromJson(txtBody,JkxMedicineResponse.class);
        tv_name.setText(medicineResponse.getDRUG_NAME());
        tv_place.setText(medicineResponse.getPLACE());
        // Only the specification gets a fixed label in front; the other texts are shown as parsed.
        tv_standard.setText("药品规格:"+medicineResponse.getDRUG_STANDARD());
        tv_treatment.setText(medicineResponse.getTREATMNENT());
        // The same drawable is shown while the image loads and again if loading fails.
        Glide.with(getContext()).load(medicineResponse.getDRUG_IMG())
                .placeholder(R.drawable.ic_yao).error(R.drawable.ic_yao)
                .into(iv_medicineImage);
        if(message.direct() == EMMessage.Direct.SEND){
            // The spinner shows for CREATE and INPROGRESS, the failure indicator only for FAIL,
            // and SUCCESS hides both.
            switch (message.status()) {
                case CREATE: // 创建
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else{
            // Acks only one-to-one chats not yet acked. The flag is set only after a successful
            // call, so rebinding sends no second receipt, while an exception leaves the flag clear
            // for a retry.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    message.setAcked(true);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Refreshes the entire list through the adapter when the message changes.
        adapter.notifyDataSetChanged();
    }
}
