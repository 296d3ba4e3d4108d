package com.rentalor.appformwork.view.ssxlistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown when a row of an XSwipeMenuListView is swiped to the left.
 */
public class XSwipeMenu {
	final List<XSwipeMenuItem> mItems = new ArrayList<XSwipeMenuItem>();

	public void addMenuItem(XSwipeMenuItem item) {
		mItems.add(item);
	}
}
