/*
 * Shows one conversation with a chat contact and sends new messages to it. onCreateView reads the
 * contact from the arguments or the host activity, builds the views in code and copies the stored
 * messages into the messages list. send passes each outgoing message to the chat client and
 * appends it to that same list, which MessageAdapter renders. A receiver registered between
 * onStart and onStop turns an evaluation broadcast into a flagged message sent the same way.
 */
package com.talbevan.client.easechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowEvaluationPresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatRowMedicinePresenter;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;
import com.talbevan.client.activity.JkxContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 与医生单聊(界面82). 对方取自参数或宿主 ChatActivity 的 intent_bundle: "userId" 聊天账号, "userName" 名字.
 * 显示与对方的会话; "评价"打开评价页(界面86), 它广播的评价(ACTION_EVALUATION, extra "evaluation" 为JSON)
 * 作为一条评价消息发给对方. 带 "evaluation" 属性的消息显示为评价行, 带 "medicine" 属性的为药品行.
 */
public class ChatFragment extends Fragment {

    /**
     * The action an evaluation broadcast must carry; the receiver's filter matches on this alone.
     */
    public static final String ACTION_EVALUATION = "com.jkx4da.client.chat.ChatFragment";

    /**
     * Null when neither the arguments nor the host's bundle supply "userId".
     */
    private String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Only a non-null "evaluation" extra is sent: the JSON text becomes the message body, and the
     * boolean attribute makes the adapter pick the evaluation row.
     */
    private final BroadcastReceiver evaluationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("evaluation");
            if (json != null) {
                EMMessage message = EMMessage.createTxtSendMessage(json, toChatUsername);
                message.setAttribute("evaluation", true);
                send(message);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments take precedence, and the host's bundle is used only when none were set.
        if (args == null && getActivity() instanceof ChatActivity) {
            args = ((ChatActivity) getActivity()).getIntentBundle();
        }
        String userName = null;
        if (args != null) {
            toChatUsername = args.getString("userId");
            userName = args.getString("userName");
        }
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        // Falls back to the chat account when no name was passed.
        title.setText(userName != null ? userName : toChatUsername);
        root.addView(title);
        Button evaluateButton = new Button(context);
        evaluateButton.setText("评价");
        evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", toChatUsername);
                if (getActivity() instanceof ChatActivity) {
                    ((ChatActivity) getActivity()).replaceFragment(86, bundle);
                } else {
                    ((JkxContentActivity) getActivity()).replaceFragment(86, bundle);
                }
            }
        });
        root.addView(evaluateButton);
        // The history is copied once here, and later messages reach the list only through send.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // Cleared first because onCreateView runs again whenever the view is rebuilt, and the
        // history would otherwise be added twice.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }

        ListView listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Zero height with weight 1 lets the list take the space left between the title block and
        // the input row.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Blank or whitespace-only input sends nothing and leaves the field as it is.
                if (text.length() > 0) {
                    send(EMMessage.createTxtSendMessage(text, toChatUsername));
                    input.setText("");
                }
            }
        });
        inputRow.addView(sendButton);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ACTION_EVALUATION);
        // On Android 13 and later, a receiver registered at runtime must declare whether it is
        // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(evaluationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(evaluationReceiver, filter);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay in step.
        getActivity().unregisterReceiver(evaluationReceiver);
        super.onStop();
    }

    /**
     * Needs onCreateView to have run, because that is where adapter is set.
     */
    private void send(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    /** 评价消息用评价行, 其余用文字行 */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // Evaluation takes priority when a message carries both attributes, and messages with
            // neither use the plain text presenter.
            EaseChatTextPresenter presenter = message.getBooleanAttribute("evaluation", false)
                    ? new EaseChatRowEvaluationPresenter()
                    : message.getBooleanAttribute("medicine", false) ? new EaseChatRowMedicinePresenter() : new EaseChatTextPresenter();
            // A new presenter and a new row are built on every call.
            EaseChatRow row = presenter.createChatRow(getActivity(), message, position, this);
            presenter.setup(message, position);
            return row;
        }
    }
}
