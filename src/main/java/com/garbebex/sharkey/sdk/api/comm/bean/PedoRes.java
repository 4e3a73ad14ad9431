/*
 * A result code plus one PedoData per day, newest day first. The list starts empty rather than
 * null, though setPedoInfos can replace it with null.
 */
package com.garbebex.sharkey.sdk.api.comm.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按天的计步数据，今天在前
 */
public class PedoRes extends CommRes {

    private List<PedoData> pedoInfos = new ArrayList<>();

    public List<PedoData> getPedoInfos() {
        return pedoInfos;
    }

    public void setPedoInfos(List<PedoData> pedoInfos) {
        this.pedoInfos = pedoInfos;
    }
}
