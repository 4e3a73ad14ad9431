/*
 * One day's step counts, split into running and walking steps; SharkeyPedoApiImpl turns them into
 * distance and energy.
 */
package com.garbebex.sharkey.sdk.api.comm.bean;

/**
 * 一天的计步数据；type 1 为计步
 */
public class PedoData {

    /**
     * Has only a setter here; per the class note, 1 marks step data.
     */
    private int type;
    private int runNumData;//跑步步数
    private int walkNumData;//行走步数

    public void setType(int type) {
        this.type = type;
    }

    public int getRunNumData() {
        return runNumData;
    }

    public void setRunNumData(int runNumData) {
        this.runNumData = runNumData;
    }

    public int getWalkNumData() {
        return walkNumData;
    }

    public void setWalkNumData(int walkNumData) {
        this.walkNumData = walkNumData;
    }
}
