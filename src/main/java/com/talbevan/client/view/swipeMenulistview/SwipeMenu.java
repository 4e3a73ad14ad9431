package com.talbevan.client.view.swipeMenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a swiped row shows, in order; a button's index is its place in this list.
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
