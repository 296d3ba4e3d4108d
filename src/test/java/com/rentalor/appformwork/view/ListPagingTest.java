/*
 * Checks the two paging widgets, XListView with its listener and LoadMoreListViewContainer with
 * its handler, by laying the list out in a fixed 480 by 800 frame, adding rows so its end is
 * reported again, and recording each callback in calls. Between layouts the tests switch loading
 * on and off or report a finished load, and count the "more" entries that result.
 */
package com.rentalor.appformwork.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rentalor.appformwork.view.loadmore.LoadMoreContainer;
import com.rentalor.appformwork.view.loadmore.LoadMoreHandler;
import com.rentalor.appformwork.view.loadmore.LoadMoreListViewContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paging callbacks of the lists: a next page is asked for once when the end of the list shows,
 * again only after the previous load has ended, and never once loading more is switched off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListPagingTest {
	private Activity activity;
	/**
	 * JUnit builds a new test instance for each test method, so calls starts empty in each test.
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private ArrayAdapter<String> rows() {
		return new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b", "c")));
	}

	/** Lays the list out (which reports its scroll position) and runs what that posted. */
	private static void layout(View list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Down, move and up all use x 100 and the current time as both down time and event time;
		// only y changes.
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void xListViewLoadsMoreAtTheEndAndRefreshesOnAPull() {
		XListView list = new XListView(activity, null);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		ArrayAdapter<String> rows = rows();
		list.setAdapter(rows);
		activity.setContentView(list);
		layout(list);
		assertEquals("loading more is off until enabled", 0, calls.size());
		View footer = list.getChildAt(list.getChildCount() - 1);
		assertEquals("hidden bars take no room", 0, list.getChildAt(0).getHeight() + footer.getHeight());

		list.setPullLoadEnable(true);
		layout(list);
		assertTrue("a shown footer has its height", footer.getHeight() > 0);
		rows.add("c2");
		// A new row plus another layout reports the end again, now with loading on, giving the
		// first "more".
		layout(list);
		assertEquals(Arrays.asList("more"), calls);

		rows.add("d");
		// stopLoadMore ends that load, so the next report of the end asks once more.
		list.stopLoadMore();
		layout(list);
		assertEquals(Arrays.asList("more", "more"), calls);

		rows.add("e");
		// With loading switched off, the end shown after adding e asks for nothing.
		list.setPullLoadEnable(false);
		layout(list);
		assertEquals(2, calls.size());

		// Dragging from y 10 to 400 with the list at its top pulls the header out; releasing it
		// asks for a refresh, the third entry.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
		assertEquals("refresh", calls.get(2));
	}

	/** Gives the test the inflation step a layout file would run. */
	static class Container extends LoadMoreListViewContainer {
		Container(Activity activity, ListView list) {
			// The list is added before onFinishInflate runs, as it would be in an inflated layout.
			super(activity, null);
			addView(list);
			onFinishInflate();
		}
	}

	@Test
	public void loadMoreContainerAsksOnlyWhileThereIsMore() {
		ListView list = new ListView(activity);
		LoadMoreListViewContainer container = new Container(activity, list);
		container.useDefaultFooter();
		container.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer c) {
				calls.add("more");
			}
		});
		ArrayAdapter<String> rows = rows();
		list.setAdapter(rows);
		activity.setContentView(container);
		layout(list);
		assertEquals("nothing is asked before a page said there is more", 0, calls.size());

		// loadMoreFinish with true as its second argument opens the way for one request, which the
		// next end shown then makes.
		container.loadMoreFinish(false, true);
		layout(list);
		rows.add("c2");
		layout(list);
		assertEquals(1, calls.size());

		rows.add("d");
		container.loadMoreFinish(false, true);
		layout(list);
		assertEquals(2, calls.size());

		rows.add("e");
		// With false as the second argument, the end shown after adding e asks for nothing.
		container.loadMoreFinish(false, false);
		layout(list);
		assertEquals(2, calls.size());
	}
}
