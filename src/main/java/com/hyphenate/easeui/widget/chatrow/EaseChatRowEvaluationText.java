/*
 * Shows a chat row with an evaluation, a star rating plus text, read from the JSON in a text
 * message body. The row picks a sent or received layout by message direction, then finds its two
 * views, and setup fills them from the parsed body, so both view fields must be set before setup
 * runs. Sent rows show the send status in the inherited progress bar and status view. Received
 * one-to-one rows send a read receipt once.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.talbevan.client.rqt.obj.JkxEvaluateRequest;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Chat row for evaluation messages. Sent and received rows read the body as a JSON evaluation with
 * a rating and text.
 */
public class EaseChatRowEvaluationText extends EaseChatRowText{

    private TextView tv_evaluation_content ;
    private RatingBar ratingbar ;

    public EaseChatRowEvaluationText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {

        // RECEIVE picks the received layout; any other direction, including SEND, gets the sent
        // layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_evaluation_message: R.layout.ease_row_sent_evaluation_message, this);

    }

    /**
     * Both layouts must contain these ids, or the matching field stays null.
     */
    protected void onFindViewById(){
        tv_evaluation_content=(TextView)findViewById(R.id.tv_evaluation_content);
        ratingbar=(RatingBar)findViewById(R.id.ratingbar) ;
    }

    @Override
    public void onSetUpView() {
        String txtBody=((EMTextMessageBody) message.getBody()).getMessage();
        // The body must parse as a JkxEvaluateRequest whose SCORE is a numeric string, e.g. "4.5"
        // sets a rating of 4.5.
        JkxEvaluateRequest evaluateRequest=new Gson().fromJson(txtBody,JkxEvaluateRequest.class);
        // A missing SCORE makes Float.parseFloat throw, so setup fails for that row.
        ratingbar.setRating(Float.parseFloat(evaluateRequest.getSCORE()));
        tv_evaluation_content.setText(evaluateRequest.getCONTENT());
        // The spinner shows while the message is being created or sent, and the status view
        // appears only on FAIL.
        if(message.direct() == EMMessage.Direct.SEND){
            switch (message.status()) {
                case CREATE:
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
            // Only one-to-one chat messages not yet acked get a receipt. Marking the message acked
            // stops later rebinds from sending it again, and a failed call leaves it unacked so
            // the next setup tries again.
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
        // Any status change redraws the whole list through the adapter, not just this row.
        adapter.notifyDataSetChanged();
    }
}
