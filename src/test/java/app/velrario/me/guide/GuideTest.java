/*
 * Drives the first-open guide under Robolectric through its three steps: the child's profile with
 * avatar, nickname, birthday and grade, then one pick in each of two grids, then a grid of books
 * to check. Each test checks both what the screens show and what the test backend's store records
 * for the child. Every test starts with openGuide, which waits out the loading dialog. Most then
 * call fillAndConfirm so that step two exists, and toStepThree builds on that state. Toasts,
 * started intents and popups are read back from Robolectric shadows after each tap.
 */
package app.velrario.me.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.AppTestBase;
import app.velrario.me.EducateHomeActivity;
import app.velrario.me.GuidanceActivity;
import app.velrario.me.R;
import app.velrario.me.common.ClipPictureActivity;
import app.velrario.me.swap.SwapTest.MediaScanner;

/** The first-open guide: the child's profile, its interests and the books it has read. */
public class GuideTest extends AppTestBase {

	/**
	 * The first confirm comes before any field is set, so it must be refused with a toast. The
	 * header tap then opens the picker, and the wait for the dialog covers the upload before the
	 * girl checkbox is ticked. The stored child must have sex 2 from that checkbox, LEVEL2 from
	 * grade wheel index 1, and an avatar URL on the upload path.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: the picked picture is decoded natively
	public void stepOneNeedsEveryFieldAndSavesTheChildWithItsUploadedAvatar() throws Exception {
		GuidanceActivity guide = openGuide();
		guide.findViewById(R.id.fragment_baby_info_confirm_txt).performClick();
		assertEquals("请完善信息", lastToast());
		guide.findViewById(R.id.fragment_baby_info_header).performClick();
		pickFromGallery(guide);
		// The latest dialog is the upload's progress dialog; waiting for it to hide keeps the next
		// taps from racing the upload.
		waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
		guide.findViewById(R.id.fragment_baby_info_girl_ckb).performClick();
		fillAndConfirm(guide);
		assertEquals("小雨", ((TextView) guide.findViewById(R.id.guide_step2_header_nickname_tv)).getText().toString());
		Map<String, Object> child = backend.store.childNamed("小雨");
		assertTrue(child.get("avatar").toString().contains("/media/file/code/"));
		assertEquals(2, child.get("sex"));
		assertEquals("LEVEL2", child.get("grade"));
	}

	/**
	 * A camera photo must still reach the clip screen when the guide is rebuilt between starting
	 * the camera and receiving its result.
	 */
	@Test
	public void aPhotoTakenWhileTheSystemRecreatedTheGuideIsStillClipped() throws Exception {
		ActivityController<GuidanceActivity> controller = Robolectric.buildActivity(GuidanceActivity.class).setup();
		waitUntil("the guide's data", () -> !ShadowDialog.getLatestDialog().isShowing());
		// Installs SwapTest's MediaScanner as the provider for the MediaStore authority before the
		// camera path runs.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		controller.get().findViewById(R.id.fragment_baby_info_header).performClick();
		settle();
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
		IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		// No camera runs, so the file it would have written is created by hand at the intent's
		// EXTRA_OUTPUT path; mkdirs creates any parent folders that are missing.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		photo.createNewFile();
		// recreate destroys the activity and builds a new instance from its saved state; the
		// result goes to that new instance, so the photo path must have come through the saved
		// state.
		GuidanceActivity recreated = controller.recreate().get();
		shadowOf(recreated).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
		assertEquals(ClipPictureActivity.class.getName(), nextStarted(recreated).getComponent().getClassName());
	}

	/**
	 * Step two refuses 下一步 until one item in each grid is chosen. With 情感 and 科学探索 chosen, the
	 * store holds one content id and one capability id for the child, and 小雨 is offered 小蓝和小黄.
	 * Going back and forward again must offer the same number of books.
	 */
	@Test
	public void stepTwoNeedsOneOfEachGroupAndOffersBooksOfTheChoice() {
		GuidanceActivity guide = openGuide();
		fillAndConfirm(guide);
		guide.findViewById(R.id.guide_step2_btn_next).performClick();
		assertEquals("请至少每类选择一个", lastToast());
		GridView books = toStepThree(guide, "科学探索");
		assertNotNull(viewWithText(books, "小蓝和小黄"));
		assertEquals(List.of("11"), backend.store.childNamed("小雨").get("contents"));
		assertEquals(List.of("43"), backend.store.childNamed("小雨").get("capabilities"));
		int offered = books.getAdapter().getCount();
		// onBackPressed returns to step two; settle lets that change finish before the next button
		// is tapped again.
		guide.onBackPressed();
		settle();
		guide.findViewById(R.id.guide_step2_btn_next).performClick();
		waitUntil("step three again", () -> guide.findViewById(R.id.fragment_guide_step_three_gridview) != null);
		assertEquals(offered, ((GridView) guide.findViewById(R.id.fragment_guide_step_three_gridview)).getAdapter().getCount());
	}

	/**
	 * Checks the first two books; the first one's check icon must show. The finish view must then
	 * start the home and record exactly two books as read.
	 */
	@Test
	public void stepThreeSendsTheCheckedBooksAndGoesHome() {
		GuidanceActivity guide = openGuide();
		fillAndConfirm(guide);
		GridView books = toStepThree(guide, "情绪管理");
		// The children exist only because toStepThree settled the grid's layout; each click passes
		// the child view, its position, and the position again as its id.
		for (int i = 0; i < 2; i++) {
			books.performItemClick(books.getChildAt(i), i, i);
		}
		settle();
		assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.guide_third_checked_icon).getVisibility());
		guide.findViewById(R.id.fragment_guide_step_three_finish_tv).performClick();
		assertEquals(EducateHomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
		assertEquals(2, ((List<?>) backend.store.childNamed("小雨").get("read")).size());
	}

	/**
	 * Both exits lead to the home: cancel on step one also finishes the guide, and the jump-over
	 * view on step two starts the home. The second half uses a freshly launched guide.
	 */
	@Test
	public void cancelAndSkipGoHome() {
		GuidanceActivity guide = openGuide();
		guide.findViewById(R.id.fragment_baby_info_cancel_txt).performClick();
		assertEquals(EducateHomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());

		GuidanceActivity again = openGuide();
		fillAndConfirm(again);
		again.findViewById(R.id.guide_step2_jumpover).performClick();
		assertEquals(EducateHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	/**
	 * Waits until the latest dialog, the guide's loading dialog, is hidden, so step one's views
	 * hold their data before any tap.
	 */
	private GuidanceActivity openGuide() {
		GuidanceActivity guide = launch(GuidanceActivity.class);
		waitUntil("the guide's data", () -> !ShadowDialog.getLatestDialog().isShowing());
		return guide;
	}

	/** Nickname 小雨, today's birthday and the second grade (中班) on their wheels, then 确定 to step two. */
	private void fillAndConfirm(GuidanceActivity guide) {
		((TextView) guide.findViewById(R.id.fragment_baby_info_nick_name_edit)).setText("小雨");
		guide.findViewById(R.id.fragment_baby_info_age_edit).performClick();
		// -1 leaves the birthday wheel on the value it opens with and only confirms it.
		confirmWheel(-1);
		guide.findViewById(R.id.fragment_baby_info_grade_edit).performClick();
		// Index 1 is the grade wheel's second entry, which the first test finds stored as LEVEL2.
		confirmWheel(1);
		guide.findViewById(R.id.fragment_baby_info_confirm_txt).performClick();
		// Step two's views exist only once the confirm has been answered, so the wait looks for
		// its next button.
		waitUntil("step two", () -> guide.findViewById(R.id.guide_step2_btn_next) != null);
		settle();
	}

	/** 情感 and the ability, then 下一步: the books step three offers. */
	private GridView toStepThree(GuidanceActivity guide, String ability) {
		// 情感 is always the content pick; the caller's ability pick decides which books step three
		// offers.
		clickText(guide.findViewById(R.id.guide_step2_classify_grid), "情感");
		clickText(guide.findViewById(R.id.guide_step2_ability_grid), ability);
		guide.findViewById(R.id.guide_step2_btn_next).performClick();
		waitUntil("step three", () -> guide.findViewById(R.id.fragment_guide_step_three_gridview) != null);
		settle();
		return (GridView) guide.findViewById(R.id.fragment_guide_step_three_gridview);
	}

	/**
	 * Sets the first picker inside the latest popup's wheel container to value when value is zero
	 * or more, then taps the popup's confirm view. A negative value keeps whatever the wheel
	 * shows. The latest popup must be the one the preceding tap opened, so call this straight
	 * after that tap.
	 */
	private void confirmWheel(int value) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (value >= 0) {
			((NumberPicker) ((ViewGroup) popup.getContentView().findViewById(com.rentalor.appformwork.R.id.fw_wheel_container)).getChildAt(0)).setValue(value);
		}
		popup.getContentView().findViewById(com.rentalor.appformwork.R.id.fw_wheel_confirm).performClick();
	}
}
