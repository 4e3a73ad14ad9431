package com.talbevan.client.rqt.obj;

/**
 * 积分明细
 *
 */
public class JkxQueryPointsDetailedRequest  extends JkxRequsetBase{
}
