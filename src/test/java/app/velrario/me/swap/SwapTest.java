/*
 * Drives the book-swap screens end to end under Robolectric against the backend held by
 * AppTestBase. Each test logs in or seeds swaps through backend.store and the app's own HTTP
 * client, then walks from the home's 我的 tab to the swap home. From there it clicks through views
 * and asserts texts, toasts and started intents. Screens that must keep running are launched or
 * followed from the intent the previous screen started. Seeded swaps use books at ¥30, 8成新 and
 * 2001, which the assertions show as 144 points each.
 */
package app.velrario.me.swap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.UserAddrActivity;
import app.velrario.me.swap.scan.camera.CameraManager;
import app.velrario.me.swap.ui.AddBookActivity;
import app.velrario.me.swap.ui.CaptureActivity;
import app.velrario.me.swap.ui.HandAddActivity;
import app.velrario.me.swap.ui.SwapBookDetailActivity;
import app.velrario.me.swap.ui.SwapBookLIstDetailActivity;
import app.velrario.me.swap.ui.SwapBookRecordActivity;
import app.velrario.me.swap.ui.SwapOrderActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;

import org.apache.http.message.BasicNameValuePair;

/** Swapping books for points, each job from 我的 → share book. */
public class SwapTest extends AppTestBase {

	/** The swap lists opened, closed at the end: the event bus outlives a test. */
	private final List<ActivityController<HandAddActivity>> swapLists = new ArrayList<>();

	/** Lets the screens' last requests finish before the stand-in stops. */
	@After
	public void letRequestsFinish() {
		settle();
		// Runs after settle(), so the last replies reach the lists before their controllers are
		// destroyed.
		swapLists.forEach(ActivityController::destroy);
	}

	@Test
	public void theHomeShowsTotalsAndPointsItsBannerOpensAndStaysClosedAndThePhoneIsCalled() {
		// The backend is told to hide the swap banner once clicked, which lets the final reopen
		// check that it stays GONE.
		backend.store.hideBannerOnClick("swap");
		logIn();
		// Two seeded swaps of one book each. Only 小王子 is moved to status 99, which the records
		// test shows as 已完成. The points row reads 144, one book's worth, while both books are
		// counted.
		backend.store.setExchangeStatus(swapped("小王子"), 99);
		swapped("窗边的小豆豆");
		ShareBookActivity swap = openSwapHome();
		assertEquals("已有1人参与换书，共换出2本书", text(swap, R.id.swap_books_total));
		assertEquals("144", right(swap, R.id.my_point_total));
		assertEquals("2", right(swap, R.id.my_point_books));
		View banner = swap.findViewById(R.id.swap_banner);
		// The banner appears only after its data loads, so the test polls instead of checking at
		// once.
		waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());
		// The click both hides the banner and opens a web page whose url extra ends in the
		// introduction path.
		assertTrue(nextStarted(swap).getStringExtra("url").endsWith("/page/name/function_introduction/"));

		// The phone button opens a dialog showing the number, and confirming it starts an
		// ACTION_CALL to the same number as a tel: URI.
		swap.findViewById(R.id.swap_bottom_phone).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("4000000000", ((TextView) dialog.findViewById(R.id.swap_phone_text)).getText().toString());
		dialog.findViewById(R.id.swap_commit).performClick();
		Intent call = nextStarted(swap);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		// A second home is opened after the banner click, and settle() lets its requests finish
		// before the banner is checked.
		ShareBookActivity again = openSwapHome();
		settle();
		assertEquals(View.GONE, again.findViewById(R.id.swap_banner).getVisibility());
	}

	@Test
	public void theSwapListAsksForALoginThenSelectsEditsDeletesAndConfirms() throws Exception {
		// Before logIn, the add-book button routes to LoginActivity instead of the swap list.
		ShareBookActivity swap = openSwapHome();
		swap.findViewById(R.id.my_add_book).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(swap).getComponent().getClassName());
		logIn();
		HandAddActivity list = openSwapList(swap);
		// With both books selected the total reads 240: the ¥30 book gives 144 and the ¥20 book
		// gives 96.
		addByHand(list, "小王子", "30", false);
		addByHand(list, "夏洛的网", "20", false);
		ListView rows = (ListView) list.findViewById(R.id.swap_handadd_listview);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("共240点券", text(list, R.id.swap_handadd_text_coupon));
		// Unticking row 0 (小王子, 144) leaves 240 − 144 = 96, and the select-all box then brings
		// back 240.
		rows.getChildAt(0).findViewById(R.id.add_swap_item_checkbox).performClick();
		assertEquals("共96点券", text(list, R.id.swap_handadd_text_coupon));
		list.findViewById(R.id.swap_handadd_checkbox).performClick();
		assertEquals("共240点券", text(list, R.id.swap_handadd_text_coupon));
		settle();
		// Row 0 is unticked again, so only 夏洛的网 stays selected before editing.
		rows.getChildAt(0).findViewById(R.id.add_swap_item_checkbox).performClick();

		// In edit mode the row checkbox marks rows for deletion; row 1 (夏洛的网) is deleted, leaving
		// one row.
		clickText(list.getWindow().getDecorView(), "编辑");
		settle();
		rows.getChildAt(1).findViewById(R.id.add_swap_item_checkbox).performClick();
		list.findViewById(R.id.swap_handadd_text_delete).performClick();
		settle();
		assertEquals(1, rows.getAdapter().getCount());
		// After 完成 no row is selected, so submit is refused with a toast until row 0 is ticked.
		clickText(list.getWindow().getDecorView(), "完成");
		settle();
		list.findViewById(R.id.swap_handadd_text_submit).performClick();
		assertEquals("请选择确定书籍", lastToast());
		rows.getChildAt(0).findViewById(R.id.add_swap_item_checkbox).performClick();
		list.findViewById(R.id.swap_handadd_text_submit).performClick();
		Intent order = nextStarted(list);
		assertEquals(SwapOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order screen receives the chosen books as a parcelable list under
		// key_swap_order_list.
		ArrayList<DBBookData> books = order.getParcelableArrayListExtra("key_swap_order_list");
		assertEquals(1, books.size());
		assertEquals("小王子", books.get(0).bookName);
	}

	@Test
	public void aScannedIsbnOpensItsSwapDetailAndAnUnknownOneSaysSo() throws Exception {
		logIn();
		// The first code has twelve digits, to which EAN13Writer adds the check digit. scan shows
		// it first and waits for the not-found toast, then shows the seeded ISBN.
		Intent detail = scan(openSwapList(openSwapHome()), "978711111111");
		assertEquals(SwapBookDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail receives the book as a DetailData parcelable under key_data.
		assertEquals("猜猜我有多爱你", ((DetailData) detail.getParcelableExtra("key_data")).getName());
	}

	@Test
	public void theDetailAssessesTheBookForEachLevelAndAddsItToTheSwapList() throws Exception {
		logIn();
		HandAddActivity list = openSwapList(openSwapHome());
		// With null, scan shows only the seeded ISBN, and the detail is launched from the intent
		// that scan started.
		SwapBookDetailActivity detail = launch(SwapBookDetailActivity.class, scan(list, null));
		waitUntil("the assessment", () -> "173".equals(text(detail, R.id.detail_header_assess_title)));
		assertEquals("猜猜我有多爱你", text(detail, R.id.detail_header_name));
		// 换书单(1): the scanned book already counts as one entry in the swap list.
		assertEquals("换书单(1)", text(detail, R.id.detail_action_addbook));
		detail.findViewById(R.id.detail_header_assess_level).performClick();
		// Setting the level wheel to 4 drops the assessment from 173 to 96, and the list row for
		// the book shows the same +96.
		confirmWheel(4);
		waitUntil("the new assessment", () -> "96".equals(text(detail, R.id.detail_header_assess_title)));
		settle();
		ListView rows = (ListView) list.findViewById(R.id.swap_handadd_listview);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("+96点券", text(rows.getChildAt(0), R.id.add_swap_coupon_text));
		assertEquals("共96点券", text(list, R.id.swap_handadd_text_coupon));
		// The swap-list button starts HandAddActivity and finishes the detail.
		detail.findViewById(R.id.detail_action_addbook).performClick();
		assertEquals(HandAddActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aBookAddedByHandWithACameraCoverComesBackAssessed() throws Exception {
		logIn();
		HandAddActivity list = openSwapList(openSwapHome());
		// With camera true, the cover is written to the EXTRA_OUTPUT file named in the capture
		// intent.
		addByHand(list, "小王子", "30", true);
		View row = ((ListView) list.findViewById(R.id.swap_handadd_listview)).getChildAt(0);
		assertEquals("小王子", text(row, R.id.add_swap_item_name));
		// The row shows the level and the 144 points of a ¥30 book from 2001.
		assertEquals("8成新", text(row, R.id.add_swap_level_text));
		assertEquals("+144点券", text(row, R.id.add_swap_coupon_text));
		assertEquals("共144点券", text(list, R.id.swap_handadd_text_coupon));
	}

	@Test
	public void theSwapIsSubmittedToThePickedAddressAndClosesTheFlow() throws Exception {
		logIn();
		// Two addresses are added. The order screen first shows 王小明, the first one added, as its
		// default receiver.
		addAddress("王小明");
		addAddress("李小红");
		HandAddActivity list = openSwapList(openSwapHome());
		addByHand(list, "小王子", "30", false);
		list.findViewById(R.id.swap_handadd_text_submit).performClick();
		SwapOrderActivity order = follow(list, SwapOrderActivity.class);
		waitUntil("the default address", () -> "王小明".equals(text(order, R.id.receiver_text)));
		assertEquals("共144点券", text(order, R.id.swap_booklist_total_coupon));
		order.findViewById(R.id.add_order_select_address_btn).performClick();
		UserAddrActivity addresses = follow(order, UserAddrActivity.class);
		ListView picks = (ListView) addresses.findViewById(R.id.user_addr_list);
		waitUntil("two addresses", () -> picks.getAdapter().getCount() == 2);
		// Uses position 1 if it holds 李小红, otherwise 0, so the pick does not depend on the list's
		// order.
		int second = "李小红".equals(text(picks.getAdapter().getView(1, null, picks), R.id.address_item_receiver)) ? 1 : 0;
		// The item click on a freshly built row picks the address, after which the order screen
		// shows that receiver.
		picks.performItemClick(picks.getAdapter().getView(second, null, picks), second, 0);
		waitUntil("the picked address", () -> "李小红".equals(text(order, R.id.receiver_text)));
		order.findViewById(R.id.submit_swap_order_text).performClick();
		// Submitting finishes both the order screen and the swap list.
		waitUntil("the flow to close", () -> order.isFinishing() && list.isFinishing());
		// Fetches record list page 1, with an empty progress filter, through the app's client to
		// check that the stored swap carries the picked contact and the book.
		String reply = reply(EduUrls.getUrlAppendPath(EduUrls.SHARE_RECORD_LIST_URL, new BasicNameValuePair("page", "1"), new BasicNameValuePair("progress", "")), null);
		assertTrue(reply, reply.contains("\"contacts\":\"李小红\"") && reply.contains("\"books_name\":\"小王子\""));
	}

	@Test
	public void recordsPageFilterAndACancelReloadsThemFromPageOne() {
		logIn();
		// Eleven plain swaps plus 书12 at status 99 make twelve records, more than the first page
		// of ten.
		for (int i = 1; i <= 11; i++) {
			swapped("书" + i);
		}
		backend.store.setExchangeStatus(swapped("书12"), 99);
		ShareBookActivity swap = openSwapHome();
		swap.findViewById(R.id.my_point_books).performClick();
		SwapBookRecordActivity records = follow(swap, SwapBookRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitUntil("page 1", () -> count(list) == 10);
		// Row 0 is the newest record, 书12, and its status 99 reads 已完成 with 已获得 points.
		assertEquals("已完成", rowText(list, 0, R.id.item_share_order_status_tv));
		assertEquals("已获得", rowText(list, 0, R.id.item_share_order_point_title_tv));
		// The last adapter position lies past the ten rows. Clicking it loads page 2, so the count
		// grows to 12.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitUntil("page 2", () -> count(list) == 12);
		settle();

		// Cancelling row 1 (书11) reloads the list from page one, so the count falls back to 10.
		row(list, 1).findViewById(R.id.item_share_order_point_cancel_tv).performClick();
		waitUntil("the cancelled swap", () -> "已取消".equals(rowText(list, 1, R.id.item_share_order_status_tv)));
		settle();
		assertEquals(10, count(list));

		// The title arrow has no listener of its own, so the loop climbs to the nearest ancestor
		// that has one.
		View arrow = records.findViewById(R.id.title_arrow_text);
		while (!arrow.hasOnClickListeners()) {
			arrow = (View) arrow.getParent();
		}
		arrow.performClick();
		// Choosing 已取消 in the filter popup leaves only the cancelled 书11.
		clickText(shadowOf(app()).getLatestPopupWindow().getContentView(), "已取消");
		waitUntil("the cancelled swaps", () -> count(list) == 1);
		assertEquals("书11", rowText(list, 0, R.id.item_share_order_book_name_tv));
	}

	@Test
	public void aRecordShowsItsBooksAndStateAndCancelsThere() {
		logIn();
		// One swap of two books at 144 points each, so its detail shows +288.
		swapped("小王子", "夏洛的网");
		ShareBookActivity swap = openSwapHome();
		swap.findViewById(R.id.my_point_books).performClick();
		SwapBookRecordActivity records = follow(swap, SwapBookRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitUntil("the swap", () -> count(list) == 1);
		// The started intent is kept so that a second detail can later be launched from it.
		list.performItemClick(row(list, 0), 1, 0);
		Intent open = nextStarted(records);
		SwapBookLIstDetailActivity detail = launch(SwapBookLIstDetailActivity.class, open);
		waitUntil("its books", () -> "+288点券".equals(text(detail, R.id.pointsView)));
		// A fresh swap reads 待收书; once it is cancelled, cancel_layout is hidden.
		assertEquals("待收书", text(detail, R.id.statusView));
		ListView books = (ListView) detail.findViewById(R.id.list_view);
		assertEquals("夏洛的网", rowText(books, 1, R.id.add_swap_item_name));
		assertEquals("8成新", rowText(books, 1, R.id.add_swap_level_text));
		detail.findViewById(R.id.cancelView).performClick();
		waitUntil("the cancel", () -> "已取消".equals(text(detail, R.id.statusView)));
		assertEquals(View.GONE, detail.findViewById(R.id.cancel_layout).getVisibility());
		// A new detail from the same intent also reads 已取消, so the cancel was stored on the
		// backend, not only shown.
		SwapBookLIstDetailActivity again = launch(SwapBookLIstDetailActivity.class, open);
		waitUntil("the cancelled state", () -> "已取消".equals(text(again, R.id.statusView)));
	}

	/** The device's media scanner, which Android asks about a camera's output file (targetSdk < 30): it keeps the file. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * The remaining provider operations do nothing and return empty results.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** 我的 → share book on a new home. */
	private ShareBookActivity openSwapHome() {
		settings().IS_FIRST_OPEN_APP.setValue(false);
		EducateHomeActivity home = launch(EducateHomeActivity.class);
		// Tab 3's page holds mefm_share_book, and settle() lets that page attach before the click.
		home.getReader().getTabViews().get(3).performClick();
		settle();
		home.findViewById(R.id.mefm_share_book).performClick();
		ShareBookActivity swap = follow(home, ShareBookActivity.class);
		// The total text stays empty until the swap home's data arrives, so non-empty text marks
		// it as loaded.
		waitUntil("the swap home", () -> text(swap, R.id.swap_books_total).length() > 0);
		return swap;
	}

	/**
	 * Clicks add-book on a logged-in swap home and checks that the started intent targets the swap
	 * list. It then builds that list from the intent with a full setup and keeps the controller so
	 * letRequestsFinish destroys it.
	 */
	private HandAddActivity openSwapList(ShareBookActivity swap) {
		swap.findViewById(R.id.my_add_book).performClick();
		Intent intent = nextStarted(swap);
		assertEquals(HandAddActivity.class.getName(), intent.getComponent().getClassName());
		swapLists.add(Robolectric.buildActivity(HandAddActivity.class, intent).setup());
		return swapLists.get(swapLists.size() - 1).get();
	}

	/** 手动添加: refused while a field is empty; then a cover from the camera or the gallery, 8成新, published 2001. */
	private void addByHand(HandAddActivity list, String name, String price, boolean camera) throws Exception {
		list.findViewById(R.id.swap_handadd_background_addbook).performClick();
		AddBookActivity add = follow(list, AddBookActivity.class);
		((TextView) add.findViewById(R.id.add_book_name_edit)).setText(name);
		((TextView) add.findViewById(R.id.add_book_price_edit)).setText(price);
		add.findViewById(R.id.add_book_confirm).performClick();
		assertEquals("请完善书本信息", lastToast());
		// The provider is registered under MediaStore.AUTHORITY before the picker opens, so the
		// platform's lookup of the camera file reaches MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		add.findViewById(R.id.add_book_picture_layout).performClick();
		settle();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera ? "拍照" : "从相册选择");
		IntentForResult sent = shadowOf(add).getNextStartedActivityForResult();
		// Camera: the app chose the file and named it in EXTRA_OUTPUT. Gallery: the test uses
		// cover.jpg in the cache dir and returns it as the result's data.
		Uri out = camera ? (Uri) sent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(new File(add.getCacheDir(), "cover.jpg"));
		// A blank 600x800 RGB JPEG is written at that path, which is enough for the app to load
		// and upload a cover.
		ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		// The camera result has no data intent because the picture is already at EXTRA_OUTPUT.
		shadowOf(add).receiveResult(sent.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(out));
		// add_book_fill_hint hides once the cover upload completes.
		waitUntil("the uploaded cover", () -> add.findViewById(R.id.add_book_fill_hint).getVisibility() == View.GONE);
		add.findViewById(R.id.add_book_old_layout).performClick();
		// Wheel value 7 is what the swap list later shows as 8成新.
		confirmWheel(7);
		add.findViewById(R.id.add_book_publishDate_layout).performClick();
		confirmWheel(2001);
		add.findViewById(R.id.add_book_confirm).performClick();
		// Confirm finishes the add screen, and settle() lets the list take in the new book.
		waitUntil("the book to come back", add::isFinishing);
		settle();
	}

	/**
	 * 扫码添加, then the camera shows an unknown EAN-13 (the screen says so and scans on) and the ISBN
	 * (the first seeded book's if null): the detail intent it opens.
	 */
	private Intent scan(HandAddActivity list, String unknown) throws Exception {
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		list.findViewById(R.id.swap_handadd_background_addscan).performClick();
		CaptureActivity capture = follow(list, CaptureActivity.class);
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
		// Each registered callback is told surfaceCreated by hand so the capture screen starts its
		// camera. The copy keeps the loop safe if a callback changes the list while it is walked.
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			callback.surfaceCreated(preview.getHolder());
		}
		// The Camera is read from CameraManager's private field so that frames can be fed to its
		// preview callback.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(capture.getCameraManager());
		if (unknown != null) {
			shadowOf(camera).invokePreviewCallback(frame(unknown));
			waitForToast("没有找到这本书");
		}
		// The seeded ISBN's frame starts the detail screen, and that intent is returned.
		shadowOf(camera).invokePreviewCallback(frame("9787533256951"));
		return nextStarted(capture);
	}

	/** A landscape 640x480 NV21 camera frame whose upright picture shows the EAN-13 inside the scan frame. */
	private static byte[] frame(String ean) {
		// The barcode is drawn as a 300x120 bit matrix, indexed (column, row).
		BitMatrix bars = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 300, 120);
		// NV21 holds a 640x480 luma plane followed by interleaved chroma of half its size: 307200
		// + 153600 = 460800 bytes.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				// Turns the bars a quarter turn. Bar column bx runs up the frame's y and bar row
				// by runs along x; for example, pixel (260, 389) maps to bars (0, 0). The code
				// fills x 260–379 and y 90–389.
				int bx = 479 - y - 90;
				int by = x - 260;
				boolean black = bx >= 0 && by >= 0 && bx < bars.getWidth() && by < bars.getHeight() && bars.get(bx, by);
				// Black modules get luma 0 and every other pixel gets 255.
				nv21[x + y * 640] = black ? 0 : (byte) 255;
			}
		}
		// Chroma 128 is neutral, so the frame carries no colour.
		Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
		return nv21;
	}

	/** A swap of the books at 8成新 and ¥30 (published 2001: 144 points each), as the app submits it; its id. */
	private String swapped(String... names) {
		AjaxParams params = new AjaxParams();
		for (int i = 0; i < names.length; i++) {
			// Bracketed keys items[i][...] give one item per name, all with the same level, price
			// and date.
			params.put("items[" + i + "][name]", names[i]);
			params.put("items[" + i + "][level]", "8");
			params.put("items[" + i + "][price]", "30");
			params.put("items[" + i + "][publish_date]", "2001-01-01");
		}
		params.put("contacts", "王小明");
		params.put("mobile", DEMO_MOBILE);
		params.put("detail_address", "科技园一路1号");
		// The regex keeps only the exchange_id value from the JSON reply; a reply without it is
		// returned whole.
		return reply(EduUrls.ADD_SWAP_BOOKLIST_URL, params).replaceAll(".*\"exchange_id\":\"([^\"]*)\".*", "$1");
	}

	/** The stand-in's answer to the app's own client: a POST of the params, or a GET without. */
	private String reply(String url, AjaxParams params) {
		// A one-element array lets the anonymous callback hand the body back to this method.
		String[] reply = new String[1];
		AjaxCallBack<String> callBack = new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String text) {
				reply[0] = text;
			}
		};
		if (params == null) {
			app().getFinalHttp().get(url, callBack);
		} else {
			app().getFinalHttp().post(url, params, callBack);
		}
		// Only onSuccess fills the slot, so a failed request never satisfies this wait.
		waitUntil("the reply", () -> reply[0] != null);
		return reply[0];
	}

	/** Sets the popup's first wheel to the value and confirms. */
	private void confirmWheel(int value) {
		// Uses the application's most recent popup, the one the preceding click opened, and sets
		// only the first wheel in its container.
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		((NumberPicker) ((ViewGroup) popup.findViewById(com.rentalor.appformwork.R.id.fw_wheel_container)).getChildAt(0)).setValue(value);
		popup.findViewById(com.rentalor.appformwork.R.id.fw_wheel_confirm).performClick();
	}

	/**
	 * Counts data rows only; for example, an adapter of 11 with no header and one footer gives 11
	 * − 0 − 1 = 10.
	 */
	private static int count(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Builds a new view for data row index, shifted past the headers, through getView with no
	 * convertView. Its listeners are attached, but it is not the child on screen.
	 */
	private static View row(ListView list, int index) {
		return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
	}

	private static String rowText(ListView list, int index, int id) {
		return text(row(list, index), id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the right-hand text of a RelativeHighUIItem, where the swap home shows its point
	 * figures.
	 */
	private static String right(Activity activity, int id) {
		return ((app.velrario.me.common.view.RelativeHighUIItem) activity.findViewById(id)).getRightTextView().getText().toString();
	}
}
