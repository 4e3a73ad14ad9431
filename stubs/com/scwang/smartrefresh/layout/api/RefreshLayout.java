// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Height in dp the header is pulled to before a release refreshes. */
    RefreshLayout setHeaderHeight(float dp);

    /** Height in dp the footer is pulled to before a release loads more. */
    RefreshLayout setFooterHeight(float dp);
}
