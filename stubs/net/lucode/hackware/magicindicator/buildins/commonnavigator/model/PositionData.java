// Stand-in for MagicIndicator 1.5 (net.lucode.hackware.magicindicator), which no registry serves:
// where one title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
}
