/*
 * Covers the screens that list books for finding: BookSearchActivity, BookClassifyActivity from
 * the 科普 cell, RankingOrNewArrivalActivity from a title's more link, and BookVolumeActivity for a
 * set. The search screen is checked for suggestions, results, the no-result apply action and
 * history. Lists are read through their adapters with names, which keeps DetailData items and
 * skips items of other types. Paging is driven by clicking a fresh view of the last adapter
 * position, the load-more footer. Filter popups are opened and their entries found by label.
 * Several tests catalogue five more entries on the backend so a filter reaches 25 books, and they
 * check that a filter picked while a page is on its way lists only its own pages.
 */
package app.velrario.me.find.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateApplication;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.db.SearchBookProviderService;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.ui.BookClassifyActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.find.ui.BookSearchActivity;
import app.velrario.me.find.ui.BookVolumeActivity;
import app.velrario.me.find.ui.RankingOrNewArrivalActivity;

/** Search and its history, classify, ranking and new arrivals, book sets, borrowing from these lists. */
public class SearchTest extends AppTestBase {

	private EducateHomeActivity home() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		return launch(EducateHomeActivity.class);
	}

	/** The Find tab's rows, loaded. */
	private ListView findTab(EducateHomeActivity home) {
		// Index 1 of the tab views is 找书; its list view exists only once the tab's content is
		// made, so it is looked up again inside the wait.
		home.getReader().getTabViews().get(1).performClick();
		waitUntil("find rows", () -> home.findViewById(R.id.find_listview) != null
				&& ((ListView) home.findViewById(R.id.find_listview)).getAdapter().getCount() > 0);
		settle();
		return home.findViewById(R.id.find_listview);
	}

	/** Search, opened from the Recommend tab's search bar. */
	private BookSearchActivity openSearch() {
		EducateHomeActivity home = home();
		settle();
		// The Recommend tab's bar has id titlebar_search_text, not the find tab's
		// titlebar_tv_search.
		home.findViewById(R.id.titlebar_search_text).performClick();
		return follow(home, BookSearchActivity.class);
	}

	private ListView search(BookSearchActivity search, String keyword, int rows) {
		((TextView) search.findViewById(R.id.title_search_edit)).setText(keyword);
		// Confirms the typed keyword and waits until exactly rows DetailData items are listed; a
		// count that is never reached makes the wait fail.
		search.findViewById(R.id.title_confirm_btn).performClick();
		ListView list = search.findViewById(R.id.lv_search);
		waitUntil("results of " + keyword, () -> names(list).size() == rows);
		settle();
		return list;
	}

	private static List<String> names(AbsListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof DetailData) {
				out.add(((DetailData) item).getName());
			}
		}
		return out;
	}

	/** Taps the list's "load more" footer, as pulling up does. */
	private void pullUp(ListView list) {
		settle(); // the next page, asked for as soon as this one shows, has arrived
		// The last adapter position is the load-more footer; a new view for it is made by the
		// adapter and clicked.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
	}

	private static View rowOf(ListView list, String text) {
		// Only children already laid out are searched, so the row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (find(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static void tapRow(ListView list, String text) {
		View row = rowOf(list, text);
		int position = list.getPositionForView(row);
		// The item id is taken from the adapter, so the listener gets the same id a tap on that
		// row gives.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** Taps a filter tab, then the entry of its popup list that reads `label`. */
	private void pickFilter(Activity screen, int tab, String label) {
		filterEntry(screen, tab, label).performClick();
	}

	/** Taps a filter tab and returns the entry of its popup list that reads `label`. */
	private View filterEntry(Activity screen, int tab, String label) {
		screen.findViewById(tab).performClick();
		// 700 ms of looper time lets the popup show; the first ListView found in it, depth first,
		// holds the entries.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		ListView plan = (ListView) find(shadowOf(app()).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
		for (int i = 0; i < plan.getAdapter().getCount(); i++) {
			// Each entry view is made fresh by the popup list's adapter and returned for clicking
			// when it shows the label.
			View row = plan.getAdapter().getView(i, null, plan);
			if (find(row, label) != null) {
				return row;
			}
		}
		throw new AssertionError("no filter " + label);
	}

	private static TextView find(View root, String text) {
		return (TextView) viewWithText(root, text);
	}

	/**
	 * Depth-first with the parent tested before its children; the first match wins, and null means
	 * nothing in the tree matched.
	 */
	private static View find(View view, Predicate<View> test) {
		if (test.test(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void keywordSearchSuggestsListsPagesAndFilters() {
		BookSearchActivity search = openSearch();
		TextView box = search.findViewById(R.id.title_search_edit);
		// Typing 青蛙 shows three suggestions.
		box.setText("青蛙");
		ListView tips = search.findViewById(R.id.lv_search_think);
		waitUntil("suggestions", () -> tips.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, tips.getVisibility());
		// 978 shows no suggestion, yet searching it lists many books.
		box.setText("978");
		waitUntil("no suggestion", () -> tips.getAdapter().getCount() == 0);
		// 978 lists ten per page: 10, then 20 after pulling up.
		ListView results = search(search, "978", 10);
		assertEquals(10, names(results).size());
		pullUp(results);
		assertEquals(20, names(results).size());
		// The 英文 language filter narrows the list to 4 books and labels the tab.
		pickFilter(search, R.id.find_fromgroup_tab_language_wrap, "英文");
		waitUntil("English books", () -> names(results).size() == 4);
		assertEquals("英文", ((TextView) search.findViewById(R.id.find_fromgroup_tab_language_label)).getText().toString());
	}

	@Test
	public void pullingUpBeforeTheNextPageHasArrivedWaitsForIt() throws Exception {
		// The extra entries bring the 全部 filter to 25 books for pickTwiceThenPage.
		for (int i = 0; i < 5; i++) {
			backend.store.catalogue("101", "30" + i, "新书" + i);
		}
		BookSearchActivity search = openSearch();
		((TextView) search.findViewById(R.id.title_search_edit)).setText("978");
		search.findViewById(R.id.title_confirm_btn).performClick();
		ListView results = search.findViewById(R.id.lv_search);
		// Running tasks stops as soon as page 1 shows. The footer is then clicked while page 2 is
		// still on its way: nothing is added yet, and pullUp after settling gives 20.
		runTasksUntil(() -> names(results).size() == 10);
		results.getAdapter().getView(results.getAdapter().getCount() - 1, null, results).performClick();
		assertEquals(10, names(results).size());
		pullUp(results);
		assertEquals(20, names(results).size());
		pickTwiceThenPage(filterEntry(search, R.id.find_fromgroup_tab_content_wrap, "全部"), results);
	}

	@Test
	public void noResultAppliesForTheBookThenClearingShowsHotKeysThatEachFindBooks() {
		BookSearchActivity search = openSearch();
		TextView box = search.findViewById(R.id.title_search_edit);
		box.setText("哈利波特");
		search.findViewById(R.id.title_confirm_btn).performClick();
		View screen = search.getWindow().getDecorView();
		// A keyword with no books shows 申请上架 next to a 没有找到 line naming the keyword.
		waitUntil("apply view", () -> find(screen, "申请上架") != null);
		TextView notFound = find(screen, "没有找到“哈利波特”");
		assertNotNull(notFound);
		TextView apply = find(screen, "申请上架");
		// Applying shows the thanks toast, and the button is disabled afterwards.
		apply.performClick();
		waitForToast("您的申请我们已经看到，谢谢");
		assertFalse(apply.isEnabled());

		ViewGroup hotKeys = search.findViewById(R.id.fl_hot_keywords);
		// Three hot keys. Each pass clears the box, which hides the no-result text and shows the
		// keys, then taps key i and waits for ll_result to show.
		assertEquals(3, hotKeys.getChildCount());
		for (int i = 0; i < hotKeys.getChildCount(); i++) {
			box.setText("");
			assertFalse(notFound.isShown());
			assertTrue(hotKeys.isShown());
			String key = ((TextView) hotKeys.getChildAt(i)).getText().toString();
			hotKeys.getChildAt(i).performClick();
			waitUntil("books for the hot key " + key, () -> search.findViewById(R.id.ll_result).isShown());
		}
	}

	@Test
	public void historyKeepsSearchesNewestFirstDeletesClearsAndSearchesAgain() {
		BookSearchActivity search = openSearch();
		// Two searches, then a fresh search screen lists them newest first, 青蛙 before 恐龙.
		search(search, "恐龙", 1);
		search(search, "青蛙", 1);
		search.finish();
		search = openSearch();
		ListView history = search.findViewById(R.id.lv_search_results);
		assertEquals(List.of("青蛙", "恐龙"), historyNames(search));
		// The delete button on the 青蛙 row removes just that entry.
		rowOf(history, "青蛙").findViewById(R.id.history_item_delete).performClick();
		assertEquals(List.of("恐龙"), historyNames(search));
		settle();
		// Tapping a history row searches its keyword again.
		tapRow(history, "恐龙");
		ListView results = search.findViewById(R.id.lv_search);
		waitUntil("results again", () -> names(results).equals(List.of("恐龙大百科")));
		// Clear hides the history list and leaves the SearchBookProviderService store empty.
		search.findViewById(R.id.his_clear_btn).performClick();
		assertEquals(View.GONE, history.getVisibility());
		assertEquals(0, new SearchBookProviderService(app()).getCount());
	}

	/** The history rows shown, checked against the store they come from. */
	private static List<String> historyNames(BookSearchActivity search) {
		ListView history = search.findViewById(R.id.lv_search_results);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			shown.add(((DBBookData) history.getAdapter().getItem(i)).bookName);
		}
		List<String> stored = new ArrayList<>();
		new SearchBookProviderService(search).getAllDate().forEach(d -> stored.add(d.bookName));
		// The shown order must equal the store's getAllDate order, so the screen shows the stored
		// order unchanged.
		assertEquals(stored, shown);
		return shown;
	}

	/** The Find tab's 科普 cell, opened. */
	private BookClassifyActivity openScienceCell() {
		EducateHomeActivity home = home();
		findTab(home);
		GridView cells = home.findViewById(R.id.item_find_classify_gridview);
		View cell = find(cells, "科普");
		// The label sits inside the grid's item view; walking up to the grid's direct child gives
		// the view and index that performItemClick needs.
		while (cell.getParent() != cells) {
			cell = (View) cell.getParent();
		}
		cells.performItemClick(cell, cells.indexOfChild(cell), 0);
		return follow(home, BookClassifyActivity.class);
	}

	@Test
	public void categoryCellListsItsBooksWithFilterAndPaging() {
		BookClassifyActivity classify = openScienceCell();
		ListView books = classify.findViewById(R.id.listView);
		// 科普 alone lists four books.
		waitUntil("science books", () -> names(books).size() == 4);
		settle();
		// The first child is the pull band and must have zero height, and the 查看更多 footer must
		// have zero height under so short a list.
		assertEquals("no pull-to-refresh band", 0, books.getChildAt(0).getHeight());
		assertEquals("no 查看更多 under a short list", 0, find(books, "查看更多").getHeight());
		tapRow(books, "恐龙大百科");
		// 恐龙大百科 is volume 107.
		assertEquals("107", nextStarted(classify).getStringExtra("volume_id"));
		// Its cart button adds it, and the label turns to 已加入 once the answer arrives.
		rowOf(books, "恐龙大百科").findViewById(R.id.item_book_shopping_cart_btn).performClick();
		waitUntil("added", () -> "已加入".equals(((TextView) rowOf(books, "恐龙大百科")
				.findViewById(R.id.item_book_shopping_cart_btn)).getText().toString()));
		// 全部 widens the category to 10 books per page, 20 after one pull.
		pickFilter(classify, R.id.find_fromgroup_tab_content_wrap, "全部");
		waitUntil("all books", () -> names(books).size() == 10);
		pullUp(books);
		assertEquals(20, names(books).size());
	}

	@Test
	public void aFilterPickedWhileTheNextPageIsOnItsWayListsOnlyItsOwnPages() throws Exception {
		// Five more entries are catalogued before the screen opens, so 全部 reaches 25 books.
		for (int i = 0; i < 5; i++) {
			backend.store.catalogue("101", "30" + i, "新书" + i);
		}
		BookClassifyActivity classify = openScienceCell();
		ListView books = classify.findViewById(R.id.listView);
		waitUntil("science books", () -> names(books).size() > 0);
		settle();
		pickTwiceThenPage(filterEntry(classify, R.id.find_fromgroup_tab_content_wrap, "全部"), books);
	}

	/**
	 * Picks the filter entry twice, the second time before the answer for the first pick's page 2
	 * is taken in; the list then pages through the 25 books of the second pick alone.
	 */
	private void pickTwiceThenPage(View entry, ListView books) throws InterruptedException {
		// Each pick resets the list to the first 10 of its own results.
		entry.performClick();
		runTasksUntil(() -> names(books).size() == 10);
		// The second pick comes while the first pick's page 2 may still be on its way.
		entry.performClick();
		runTasksUntil(() -> names(books).size() == 10);
		// The footer is clicked at once, before any page 2 for the second pick has arrived, so the
		// count stays 10.
		books.getAdapter().getView(books.getAdapter().getCount() - 1, null, books).performClick();
		assertEquals("nothing held yet for the new pick", 10, names(books).size());
		pullUp(books);
		// Pages then follow as 10 + 10 + 5 = 25, with no page from the first pick mixed in.
		assertEquals(20, names(books).size());
		pullUp(books);
		assertEquals(25, names(books).size());
	}

	@Test
	public void moreOnARowOpensTheRankingWithItsTitleFilterAndThreePages() throws Exception {
		for (int i = 0; i < 5; i++) {
			backend.store.catalogue("101", "30" + i, "新书" + i);
		}
		EducateHomeActivity home = home();
		ListView find = findTab(home);
		// Scrolls half a screen at a time, at most 20 times, until the 借阅排行 title is laid out.
		for (int i = 0; i < 20 && find(find, "借阅排行") == null; i++) {
			find.scrollListBy(find.getHeight() / 2);
		}
		((View) find(find, "借阅排行").getParent()).findViewById(R.id.item_find_common_title_right_tv).performClick();
		RankingOrNewArrivalActivity ranking = follow(home, RankingOrNewArrivalActivity.class);
		ListView books = ranking.findViewById(R.id.lv_ranking_new_people);
		// The ranking shows its own title and pages through 10, 20 and then 25 with the five extra
		// entries.
		waitUntil("ranking", () -> names(books).size() == 10);
		assertNotNull(find(ranking.getWindow().getDecorView(), "借阅排行"));
		settle();
		tapRow(books, names(books).get(0));
		assertEquals(BookDetailsActivity.class.getName(), nextStarted(ranking).getComponent().getClassName());
		pullUp(books);
		assertEquals(20, names(books).size());
		pullUp(books);
		assertEquals(25, names(books).size());
		pickTwiceThenPage(filterEntry(ranking, R.id.find_fromgroup_tab_content_wrap, "全部"), books);
		// The 百科 genre filter leaves exactly 恐龙大百科 and DK儿童百科, in that order.
		pickFilter(ranking, R.id.find_fromgroup_tab_genre_wrap, "百科");
		waitUntil("encyclopedias", () -> names(books).equals(List.of("恐龙大百科", "DK儿童百科")));
	}

	@Test
	public void bookSetRowListsItsVolumesAndAVolumeOpensItsDetails() {
		BookSearchActivity search = openSearch();
		// The set row 青蛙和蟾蜍（全3册） opens BookVolumeActivity, which lists three volumes.
		tapRow(search(search, "青蛙", 1), "青蛙和蟾蜍（全3册）");
		BookVolumeActivity set = follow(search, BookVolumeActivity.class);
		ListView volumes = set.findViewById(R.id.lv_volume);
		waitUntil("volumes", () -> names(volumes).size() == 3);
		settle();
		// 青蛙和蟾蜍·好朋友 opens the details of volume 121.
		tapRow(volumes, "青蛙和蟾蜍·好朋友");
		Intent details = nextStarted(set);
		assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("121", details.getStringExtra("volume_id"));
	}

	@Test
	public void rowOpensDetailsAndItsBorrowButtonAddsToTheCart() {
		BookSearchActivity search = openSearch();
		ListView results = search(search, "恐龙", 1);
		tapRow(results, "恐龙大百科");
		assertEquals("107", nextStarted(search).getStringExtra("volume_id"));
		// 借书 on the 恐龙大百科 row adds 107 to the cart store and shows a dialog; the row is fetched
		// again and reads 已加入.
		TextView borrow = rowOf(results, "恐龙大百科").findViewById(R.id.book_fin_item_btn);
		assertEquals("借书", borrow.getText().toString());
		borrow.performClick();
		waitUntil("added", () -> ShadowDialog.getLatestDialog() != null);
		settle();
		assertEquals("已加入", ((TextView) rowOf(results, "恐龙大百科").findViewById(R.id.book_fin_item_btn)).getText().toString());
		assertNotNull(EducateApplication.getCartDBService(search).find("107"));
		// The dialog's check button starts the home with the cart URI.
		ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn).performClick();
		assertEquals("mod://qsg_main_Cart", nextStarted(search).getStringExtra("def_uri"));
	}
}
