/*
 * Checks BookDetailsActivity, started through FindUtils.openBookDetailFromActivity for volume 101
 * from a fresh home each time. open clears the cart store, launches the home and follows the
 * started details until the title is filled. It then runs the looper a second with
 * FindTabTest.frames, so layout and short animations are done before views are read. Login-gated
 * actions are first tried logged out, where they start LoginActivity. They are then tried again on
 * a details screen opened after logIn.
 */
package app.velrario.me.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.PictureViewerActivity;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.swap.ui.SwapBookDetailActivity;

/** Book details, opened as the app opens them, on the stand-in's volume 101. */
public class BookDetailsTest extends AppTestBase {

	/**
	 * Set by each open to the home the details were started from.
	 */
	private EducateHomeActivity home;

	private BookDetailsActivity open() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		BookCartProviderService.getDBServiceInstance(app()).clearHistorys(); // the store outlives a test
		home = launch(EducateHomeActivity.class);
		FindUtils.openBookDetailFromActivity(home, "101");
		BookDetailsActivity details = follow(home, BookDetailsActivity.class);
		waitUntil("the details", () -> text(details, R.id.find_book_details_title_text).length() > 0);
		// Lets layout passes run, so list children such as the comment row exist when read.
		FindTabTest.frames();
		return details;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches from the decor view, the whole window rather than only the content view.
	 */
	private static String text(BookDetailsActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * The first laid-out child of the comment list; it exists only after layout, which open runs
	 * frames for.
	 */
	private static View commentRow(BookDetailsActivity details) {
		ListView comments = (ListView) details.findViewById(R.id.find_book_details_comment_list);
		return comments.getChildAt(0);
	}

	@Test
	public void detailsShowTheVolumeAndItsRowsExpandAndFold() {
		BookDetailsActivity d = open();
		assertEquals("猜猜我有多爱你", text(d, R.id.find_book_details_title_text));
		assertEquals("¥32", text(d, R.id.find_book_details_price_text));
		assertEquals("¥30", text(d, R.id.find_book_details_pledge_text));
		assertEquals("¥2", text(d, R.id.find_book_details_rental_text));
		// One dot per cover picture; the picture viewer counts three pictures as well.
		assertEquals(3, ((ViewGroup) d.findViewById(R.id.find_book_details_cover_dotslayout)).getChildCount());
		assertEquals("小班", text(d, R.id.find_book_details_range_text));
		assertTrue(viewWithText(d.findViewById(R.id.find_book_details_common_tags_layout), "情感") != null);
		assertEquals("睡前必读，孩子很喜欢。", text(d, R.id.find_book_details_bookreview_content));
		assertEquals("画面温馨。", text(commentRow(d), R.id.comment_item_content));

		// The introduction starts cut off with "...". A row click shows the full text, and a
		// second click restores exactly the first text.
		String intro = text(d, R.id.find_book_details_introduction_text);
		assertTrue(intro.endsWith("..."));
		d.findViewById(R.id.find_book_details_introduction_row).performClick();
		assertTrue(text(d, R.id.find_book_details_introduction_text).endsWith("一本讲爱的睡前绘本。"));
		d.findViewById(R.id.find_book_details_introduction_row).performClick();
		assertEquals(intro, text(d, R.id.find_book_details_introduction_text));

		assertEquals("山姆", text(d, R.id.find_book_details_author_intro_text));
		assertEquals("明天出版社", text(d, R.id.find_book_details_publication_company_text));
		// Pairs of row clicked and section toggled; each section starts GONE and each click flips
		// it.
		int[][] rows = {{R.id.find_book_details_author_row, R.id.find_book_details_author_layout},
				{R.id.find_book_details_publication_row, R.id.find_book_details_publication_layout}};
		for (int[] row : rows) {
			View section = d.findViewById(row[1]);
			assertEquals(View.GONE, section.getVisibility());
			d.findViewById(row[0]).performClick();
			assertEquals(View.VISIBLE, section.getVisibility());
			d.findViewById(row[0]).performClick();
			assertEquals(View.GONE, section.getVisibility());
		}
	}

	@Test
	public void aCoverOpensThePictureViewerOnThatPicture() {
		BookDetailsActivity d = open();
		ViewPager pager = (ViewPager) d.findViewById(R.id.find_book_details_viewer_pager);
		// Moves to the second cover without smooth scrolling; frames then lets layout place it.
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		FindTabTest.frames();
		// The shown page is the child whose left edge sits at the pager's scroll offset. The pager
		// also keeps neighbouring pages as children, so child index can't be used.
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() - pager.getScrollX() == 0) {
				page = child;
			}
		}
		page.performClick();
		PictureViewerActivity viewer = follow(d, PictureViewerActivity.class);
		TextView index = (TextView) viewer.findViewById(R.id.picture_viewer_index);
		// The viewer opens on the tapped picture, 2 of 3. Setting its pager to index 2 shows 3/3,
		// since the label counts from 1.
		assertEquals("2/3", index.getText().toString());
		((ViewPager) viewer.findViewById(R.id.picture_viewer_pager)).setCurrentItem(2);
		assertEquals("3/3", index.getText().toString());
	}

	@Test
	public void likingACommentNeedsLoginThenCountsIt() {
		BookDetailsActivity d = open();
		commentRow(d).findViewById(R.id.comment_item_like).performClick();
		// Logged out, the like starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());

		logIn();
		// Reopened, so the details load as the logged-in user.
		d = open();
		TextView like = (TextView) commentRow(d).findViewById(R.id.comment_item_like);
		assertEquals("1", like.getText().toString());
		like.performClick();
		// d is reassigned above, so the lambda needs this effectively final copy; the count is
		// awaited at 2 once the like's answer arrives.
		BookDetailsActivity shown = d;
		waitUntil("the new count", () -> "2".equals(text(commentRow(shown), R.id.comment_item_like)));
	}

	@Test
	public void favouriteNeedsLoginAndTogglesTheStar() {
		BookDetailsActivity d = open();
		d.findViewById(R.id.find_book_details_collect_icon).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());

		logIn();
		d = open();
		d.findViewById(R.id.find_book_details_collect_icon).performClick();
		waitForToast("收藏成功");
		// The text changes on the same screen, and a freshly opened screen shows it too, so the
		// state was stored.
		assertEquals("已收藏", text(d, R.id.find_book_details_collect_text));
		assertEquals("已收藏", text(open(), R.id.find_book_details_collect_text));
		// d is still the screen that was starred; the open() calls in between made other screens.
		d.findViewById(R.id.find_book_details_collect_icon).performClick();
		waitForToast("取消收藏成功");
		assertEquals("收藏", text(d, R.id.find_book_details_collect_text));
		assertEquals("收藏", text(open(), R.id.find_book_details_collect_text));
	}

	@Test
	public void addingToTheBookListMarksItAndTheCartIconOpensTheList() {
		BookDetailsActivity d = open();
		d.findViewById(R.id.find_book_details_buy_btn).performClick();
		// The add completes after an answer, so the label is waited for before the cart store is
		// counted.
		waitUntil("added", () -> "已加入书单".equals(text(d, R.id.find_book_details_buy_text)));
		assertEquals(1, BookCartProviderService.getDBServiceInstance(app()).getCount());
		FindTabTest.frames();
		// Two frame runs before the badge is read; it then shows the single cart row.
		FindTabTest.frames();
		assertEquals("1", text(d, R.id.find_book_details_badge));

		d.findViewById(R.id.find_book_details_view_cart).performClick();
		Intent cart = nextStarted(d);
		assertEquals(EducateHomeActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("mod://qsg_main_Cart", cart.getStringExtra("def_uri"));
		assertEquals(2, launch(EducateHomeActivity.class, cart).getReader().getCurrSelectedIndex());
	}

	@Test
	public void readNowOpensTheSwapDetailOfThisBook() {
		BookDetailsActivity d = open();
		// Read now starts SwapBookDetailActivity, which must show 共享图书 and this book's title.
		d.findViewById(R.id.find_book_details_pledge_read_now).performClick();
		SwapBookDetailActivity swap = follow(d, SwapBookDetailActivity.class);
		assertNotNull(viewWithText(swap.getWindow().getDecorView(), "共享图书"));
		assertNotNull(viewWithText(swap.getWindow().getDecorView(), "猜猜我有多爱你"));
	}
}
