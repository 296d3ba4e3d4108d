package com.rentalor.appformwork.view.ssxlistview;

/**
 * Fills the swipe menu of a list row.
 */
public interface XSwipeMenuCreator {
	void create(XSwipeMenu menu);
}
