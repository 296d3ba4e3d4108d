/*
 * Tests the 找书 tab, the second tab view of EducateHomeActivity. openFindTab launches a fresh home,
 * clicks the tab and keeps its ListView in list. row then lays out a position on demand by
 * selecting it and running the looper, so the child can be read. frames is shared with
 * BookDetailsTest to advance the main looper's clock. The backend is stopped and restarted to
 * force failed loads, and touch builds raw motion events for swipes.
 */
package app.velrario.me.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.WebviewActivity;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.view.fliplistview.SwipeItemLayout;
import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.Search;
import app.velrario.me.find.ui.BookClassifyActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.find.ui.BookSearchActivity;
import app.velrario.me.find.ui.RankingOrNewArrivalActivity;
import server.Backend;

/** The Find tab: its rows, retry and refresh, 换一批, the banner and where rows lead. */
public class FindTabTest extends AppTestBase {

	private EducateHomeActivity home;
	private ListView list;

	/** Opens the home and clicks its 找书 tab; waits for the rows unless the load is to fail. */
	private void openFindTab(boolean waitForRows) {
		// The first-open flag is cleared and the cart store emptied before launch, so each test
		// starts from the same state.
		settings().IS_FIRST_OPEN_APP.setValue(false);
		BookCartProviderService.getDBServiceInstance(app()).clearHistorys(); // the store outlives a test
		home = launch(EducateHomeActivity.class);
		home.getReader().getTabViews().get(1).performClick();
		// The list view exists only once the tab's content is made, so the lookup and assignment
		// are retried inside the wait.
		waitUntil("the find list", () -> (list = (ListView) home.findViewById(R.id.find_listview)) != null);
		// Passing false leaves list possibly empty, for the failed-load test, which waits on the
		// retry view instead.
		if (waitForRows) {
			waitUntil("find rows", () -> list.getAdapter().getCount() > 0);
			frames();
		}
	}

	/** Lets the looper's clock run, so that layout passes and short animations finish. */
	static void frames() {
		// Advances the main looper by one second, running the tasks due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The shown row at that list position, laid out as the list lays it out. */
	private View row(int position) {
		// setSelection brings the position on screen. The child index is the position minus the
		// first visible position, e.g. position 7 with first visible 5 gives child 2.
		list.setSelection(position);
		frames();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Position of the first row showing the text. */
	private int rowWith(String text) {
		// Walks each adapter position through row, scrolling the list as it goes; a text found
		// nowhere fails the test instead of returning a position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (viewWithText(row(i), text) != null) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static void touch(View view, int action, float x) {
		// Down time and event time are both now, y is fixed at 20 and x is as given; the event is
		// recycled after dispatch because obtain takes it from a pool.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 20, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void homeShowsItsRowsAndTheSearchBarOpensSearchWithTheHint() {
		openFindTab(true);
		// Each label must appear in some row; rowWith throws otherwise.
		for (String text : new String[]{"科普", "为你推荐", "猜猜我有多爱你", "新书上架", "借阅排行", "借书", "英文绘本", "分享绘本"}) {
			rowWith(text);
		}
		TextView searchBar = (TextView) home.findViewById(R.id.titlebar_tv_search);
		assertEquals("搜索书名、作者", searchBar.getHint().toString());
		searchBar.performClick();
		Intent search = nextStarted(home);
		assertEquals(BookSearchActivity.class.getName(), search.getComponent().getClassName());
		// The search screen receives a Search parcel whose placeholder matches the bar's hint.
		Search options = search.getExtras().getParcelable("key_search_data");
		assertEquals("搜索书名、作者", options.getPlaceholder());
	}

	@Test
	public void aFailedLoadShowsRetryWhoseClickAndAPullLoadAgain() throws Exception {
		// With the backend stopped the first load fails, so rows are not waited for.
		backend.stop();
		openFindTab(false);
		View holder = home.findViewById(R.id.find_empty_loading).findViewById(R.id.loadableListHolder);
		waitUntil("the retry view", () -> viewWithText(holder, "网络不给力，请点击重试") != null);
		// Restarted before the retry click. The retry is the holder's second child, and after it
		// the rows load and the holder is GONE.
		backend = Backend.start();
		((ViewGroup) holder).getChildAt(1).performClick();
		waitUntil("find rows", () -> list.getAdapter().getCount() > 0);
		assertEquals(View.GONE, holder.getVisibility());

		backend.stop();
		View pull = home.findViewById(R.id.find_refresh_layout);
		// A downward drag from y 10 to 600 at x 100, then release, starts a refresh; with the
		// backend stopped again it fails back to the retry view.
		for (int y : new int[]{10, 200, 400, 600}) {
			MotionEvent event = MotionEvent.obtain(0, 0, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0);
			pull.dispatchTouchEvent(event);
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
		waitUntil("the retry view again", () -> viewWithText(holder, "网络不给力，请点击重试") != null);
		// The backend is running again when the test ends.
		backend = Backend.start();
	}

	@Test
	public void changeSwapsTheRecommendedRowsBookForOneNotShown() {
		openFindTab(true);
		// The three rows after the 为你推荐 title are its books, and their names are kept to compare
		// with the replacement.
		int position = rowWith("为你推荐") + 1;
		List<String> shown = new ArrayList<>();
		for (int i = position; i < position + 3; i++) {
			shown.add(bookName(i));
		}
		View row = row(position);
		// Dragging left from x 700 to 400, then lifting, leaves the row's SwipeItemLayout open.
		touch(row, MotionEvent.ACTION_DOWN, 700);
		touch(row, MotionEvent.ACTION_MOVE, 600);
		touch(row, MotionEvent.ACTION_MOVE, 400);
		touch(row, MotionEvent.ACTION_UP, 400);
		frames();
		assertTrue(((SwipeItemLayout) row).isOpen());
		// A tap at x 700 on the opened row changes its book; the first recommended row must then
		// show a name not among the three kept.
		touch(row, MotionEvent.ACTION_DOWN, 700);
		touch(row, MotionEvent.ACTION_UP, 700);
		waitUntil("a book not shown before", () -> !shown.contains(bookName(position)));
	}

	private String bookName(int position) {
		return ((TextView) row(position).findViewById(R.id.item_find_recom_book_name_tv)).getText().toString();
	}

	@Test
	public void theBannerOpensItsLinkAndStaysHiddenAfterItsClick() {
		openFindTab(true);
		// Row 0 holds the banner, shown once its picture arrives; clicking it opens
		// WebviewActivity on the function_introduction page and hides the banner at once.
		View banner = row(0).findViewById(R.id.item_find_banner_iv);
		waitUntil("the banner picture", () -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		Intent web = nextStarted(home);
		assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").endsWith("/page/name/function_introduction/"));
		assertEquals(View.GONE, banner.getVisibility());

		// Clearing the image memory cache makes the new home load the picture again, so the banner
		// staying GONE must come from its click being remembered.
		ImageLoader.getInstance().clearMemoryCache();
		openFindTab(true);
		settle();
		frames();
		assertEquals(View.GONE, row(0).findViewById(R.id.item_find_banner_iv).getVisibility());
	}

	@Test
	public void categoriesMoreBooksAndTheBorrowButtonLeadOn() {
		openFindTab(true);
		View cell = viewWithText(row(rowWith("科普")), "科普");
		// The cell text's grandparent is the grid, and the item click is given the cell's own
		// position in it.
		AdapterView<?> grid = (AdapterView<?>) cell.getParent().getParent();
		grid.performItemClick(cell, grid.getPositionForView(cell), 0);
		Intent classify = nextStarted(home);
		assertEquals(BookClassifyActivity.class.getName(), classify.getComponent().getClassName());
		assertEquals("科普", classify.getExtras().<BookCategory>getParcelable("key_data").getLabel());

		View title = row(rowWith("新书上架"));
		// More on the 新书上架 title passes the type label and the endpoint path for its list.
		title.findViewById(R.id.item_find_common_title_right_tv).performClick();
		Intent more = nextStarted(home);
		assertEquals(RankingOrNewArrivalActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("新书上架", more.getStringExtra("key_data_type"));
		assertEquals("/book/newArrivalVolumes", more.getStringExtra("key_interface_url"));

		int recom = rowWith("为你推荐") + 1;
		// The row after 为你推荐 opens BookDetailsActivity.
		list.performItemClick(row(recom), recom, recom);
		Intent details = nextStarted(home);
		assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());

		int read = rowWith("借阅排行") + 1;
		// 借书 on the row after 借阅排行 adds one book to the cart store. The row is fetched again after
		// frames, so it shows 已加入.
		TextView borrow = (TextView) row(read).findViewById(R.id.item_find_read_btn);
		assertEquals("借书", borrow.getText().toString());
		borrow.performClick();
		waitUntil("the book in the cart", () -> BookCartProviderService.getDBServiceInstance(app()).getCount() == 1);
		frames();
		assertEquals("已加入", ((TextView) row(read).findViewById(R.id.item_find_read_btn)).getText().toString());
		// The same add sets BOOKLIST_IS_HAVE_NEW and shows a dialog naming the book.
		assertTrue(settings().BOOKLIST_IS_HAVE_NEW.getValue());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(viewWithText(dialog, "《猜猜我有多爱你》已加入书单") != null);
	}
}
