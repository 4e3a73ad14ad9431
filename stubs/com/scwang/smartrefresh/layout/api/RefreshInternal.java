// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** A header or footer: its view, told of each state change. */
public interface RefreshInternal extends OnStateChangedListener {
    View getView();
}
