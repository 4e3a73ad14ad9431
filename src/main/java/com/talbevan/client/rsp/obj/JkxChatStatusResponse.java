/*
 * Stores four independent string flags, each with a plain getter and setter. Nothing here parses
 * them, so callers compare the raw text themselves.
 */
package com.talbevan.client.rsp.obj;

/**
 * It neither extends JkxResponseBase nor implements Serializable, so instances cannot go through
 * Java object serialization.
 */
public class JkxChatStatusResponse {
    private String isWdChat;


    private String isRegisterim;
    private String isRegisterWdChat;


    private String isSupportchat;

    public String getIsWdChat() {
        return isWdChat;
    }

    public void setIsWdChat(String isWdChat) {
        this.isWdChat = isWdChat;
    }

    public String getIsRegisterim() {
        return isRegisterim;
    }

    public void setIsRegisterim(String isRegisterim) {
        this.isRegisterim = isRegisterim;
    }

    public String getIsRegisterWdChat() {
        return isRegisterWdChat;
    }

    public void setIsRegisterWdChat(String isRegisterWdChat) {
        this.isRegisterWdChat = isRegisterWdChat;
    }

    public String getIsSupportchat() {
        return isSupportchat;
    }

    public void setIsSupportchat(String isSupportchat) {
        this.isSupportchat = isSupportchat;
    }
}
