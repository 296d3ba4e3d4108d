/*
 * Tests the favourites list reached from 我的. A row opens the book's details, its cover opens the
 * picture viewer, and its cart button adds the book and offers the cart. A leftward swipe reveals
 * 移除. openFavourites logs in only when no user code is stored, marks each given volume as a
 * favourite on its details page, then opens 我的收藏. The list has a header, so getChildAt(1) is the
 * first book, while books unwraps the adapter so that position 0 is the first book.
 */
package app.velrario.me.me.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.PictureViewerActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.me.ui.MyCollectActivity;

/** Favourites: the list from 我的, a row's details, borrow and cover, swipe to remove. */
public class FavouritesTest extends OrderTestBase {

	@Test
	public void aFavouriteOpensItsDetailsItsCoverAndBorrowsIntoTheCart() {
		MyCollectActivity favourites = openFavourites("101");
		ListView list = (ListView) favourites.findViewById(R.id.my_listview);
		assertEquals("猜猜我有多爱你", rowText(favourites, 0, R.id.item_hot_list_name));

		// Child 1 and position 1 both point at the first book, volume 101, because the header
		// takes index 0.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent details = nextStarted(favourites);
		assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", details.getStringExtra("volume_id"));

		// The cover opens the viewer with exactly one picture URL and starting index 0.
		list.getChildAt(1).findViewById(R.id.item_hot_list_cover).performClick();
		Intent viewer = nextStarted(favourites);
		assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
		List<String> pictures = viewer.getStringArrayListExtra("list_media_url");
		assertEquals(1, pictures.size());
		assertEquals(0, viewer.getIntExtra("defult_index", -1));

		list.getChildAt(1).findViewById(R.id.item_book_shopping_cart_btn).performClick();
		// The cart button opens the add-to-cart dialog and relabels the row 已加入. The dialog's
		// check button opens home, whose cart must then list exactly this book.
		waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn) != null);
		assertEquals("已加入", rowText(favourites, 0, R.id.item_book_shopping_cart_btn));
		ShadowDialog.getLatestDialog().findViewById(R.id.add_cart_dialog_check_btn).performClick();
		EducateHomeActivity home = follow(favourites, EducateHomeActivity.class);
		waitUntil("the cart's row", () -> {
			ListView rows = (ListView) home.findViewById(R.id.shopping_cart_x_listview);
			return rows != null && rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
		});
	}

	@Test
	public void swipingARowAndRemoveDropsThatFavourite() {
		MyCollectActivity favourites = openFavourites("101", "103");
		ListView list = (ListView) favourites.findViewById(R.id.my_listview);
		assertEquals(2, books(favourites).getCount());
		String second = rowText(favourites, 1, R.id.item_hot_list_name);
		// Child 1 is the first book, so removing it leaves the former second book at position 0.
		View row = list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A press at x 300, moves to 250 and then 20, and a release at 20, all at the row's
		// vertical middle. This 280-pixel leftward drag slides the row open.
		for (float[] step : new float[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 250 }, { MotionEvent.ACTION_MOVE, 20 },
				{ MotionEvent.ACTION_UP, 20 } }) {
			MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], step[1], y, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
		// A positive scrollX shows that the row slid aside to reveal 移除.
		assertTrue(row.getScrollX() > 0);
		clickText(row, "移除");
		waitForToast("移除成功");
		assertEquals(1, books(favourites).getCount());
		assertEquals(second, rowText(favourites, 0, R.id.item_hot_list_name));

		// Opening again with no volumes reloads from the backend, which must keep only one
		// favourite.
		MyCollectActivity again = openFavourites();
		assertEquals(1, books(again).getCount());
	}

	/** Marks each volume a favourite on its page, then opens 我的收藏 from the 我的 tab. */
	private MyCollectActivity openFavourites(String... volumeIds) {
		// The login happens once per test, so a second call only opens the list.
		if (settings().LOGIN_USER_CODE.getValue().isEmpty()) {
			logIn();
			settings().IS_FIRST_OPEN_APP.setValue(false);
		}
		for (String id : volumeIds) {
			BookDetailsActivity details = launch(BookDetailsActivity.class,
					new Intent(app(), BookDetailsActivity.class).putExtra("volume_id", id));
			waitUntil("the book's page", () -> text(details, R.id.find_book_details_rental_text).length() > 0);
			settle();
			details.findViewById(R.id.find_book_details_collect_icon).performClick();
			waitUntil("the favourite", () -> "已收藏".equals(text(details, R.id.find_book_details_collect_text)));
		}
		EducateHomeActivity home = meTab();
		home.findViewById(R.id.mefm_collection).performClick();
		MyCollectActivity favourites = follow(home, MyCollectActivity.class);
		// The wait needs at least one favourite, so this must not be called on an empty list.
		waitUntil("the favourites", () -> books(favourites).getCount() > 0);
		settle();
		return favourites;
	}

	private static ListAdapter books(MyCollectActivity favourites) {
		// The list's adapter is a HeaderViewListAdapter; its wrapped adapter counts only the
		// books.
		return ((HeaderViewListAdapter) ((ListView) favourites.findViewById(R.id.my_listview)).getAdapter()).getWrappedAdapter();
	}

	private static String rowText(MyCollectActivity favourites, int position, int id) {
		ListView list = (ListView) favourites.findViewById(R.id.my_listview);
		return ((TextView) books(favourites).getView(position, null, list).findViewById(id)).getText().toString();
	}
}
