package com.talbevan.client.view;

/**
 * Told each scroll position of an ObservableScrollView.
 */
public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
