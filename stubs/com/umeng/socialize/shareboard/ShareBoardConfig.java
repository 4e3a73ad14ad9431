// Stand-in for the Umeng U-Share SDK 6.x (com.umeng.socialize), which no registry serves: the
// share board's look; the stand-in's board is a plain list, so the colours are not used.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public ShareBoardConfig setIndicatorColor(int normalColor, int selectedColor) {
        return this;
    }
}
