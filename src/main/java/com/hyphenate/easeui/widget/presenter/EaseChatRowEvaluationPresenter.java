/*
 * Links the evaluation row to the text presenter. It builds an EaseChatRowEvaluationText for each
 * row and overrides received-message handling with an empty body, so receiving a message triggers
 * nothing here.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowEvaluationText;

public class EaseChatRowEvaluationPresenter extends EaseChatTextPresenter{

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowEvaluationText(cxt, message, position, adapter);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message){

    }
}
