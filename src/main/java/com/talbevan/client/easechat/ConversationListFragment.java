/*
 * Lists the chat conversations the client holds, one row per contact with its unread count, and
 * opens a chat when a row is tapped. refresh rebuilds the list from the chat manager on every
 * onResume, so the counts are current when the user comes back from a chat.
 */
package com.talbevan.client.easechat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talbevan.client.activity.JkxContentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话列表(界面143): 每个会话一行, 带未读条数; 点一行打开与对方的单聊(界面82)
 */
public class ConversationListFragment extends Fragment {

    /**
     * Kept in step with the adapter rows: index i here is the contact shown in row i, and the
     * click handler relies on that.
     */
    private final List<String> userIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(userIds.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        userIds.clear();
        adapter.clear();
        for (Map.Entry<String, EMConversation> entry : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
            userIds.add(entry.getKey());
            int unread = entry.getValue().getUnreadMsgCount();
            // A contact with 3 unread messages shows as its id followed by "（3条未读）", and a contact
            // with none shows just the id.
            adapter.add(unread > 0 ? entry.getKey() + "（" + unread + "条未读）" : entry.getKey());
        }
        adapter.notifyDataSetChanged();
    }

    private void openChat(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // If the host is neither of these activity types, the tap does nothing.
        if (getActivity() instanceof ChatActivity) {
            ((ChatActivity) getActivity()).replaceFragment(82, bundle);
        } else if (getActivity() instanceof JkxContentActivity) {
            ((JkxContentActivity) getActivity()).replaceFragment(997, 82, bundle);
        }
    }
}
