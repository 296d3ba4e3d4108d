/*
 * Opens the feedback and book-recommendation screens from 我的 and checks that each one sends its
 * form and then closes.
 */
package app.velrario.me.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.velrario.me.R;
import app.velrario.me.me.ui.RecommendBookActivity;
import app.velrario.me.me.ui.SuggestionActivity;

/** Feedback and recommending a book, from 我的. */
public class FeedbackTest extends AccountTestBase {

	/**
	 * The submit view stays disabled while the content is empty and becomes enabled once text is
	 * typed. After 提交成功 the screen must be finishing.
	 */
	@Test
	public void feedbackNeedsTextAndIsSent() {
		SuggestionActivity feedback = open(openMeTab(), R.id.mefm_feedback, SuggestionActivity.class);
		assertFalse(feedback.findViewById(R.id.suggestion_submit).isEnabled());
		type(feedback, R.id.suggestion_content, "希望多一些英文绘本");
		assertTrue(feedback.findViewById(R.id.suggestion_submit).isEnabled());
		feedback.findViewById(R.id.suggestion_submit).performClick();
		waitForToast("提交成功");
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aRecommendedBookIsSentAndTheTipClosesTheScreen() {
		RecommendBookActivity recommend = open(openMeTab(), R.id.mefm_recommend_lib, RecommendBookActivity.class);
		type(recommend, R.id.recommend_book_name, "小王子");
		type(recommend, R.id.recommend_book_reason, "孩子很喜欢");
		recommend.findViewById(R.id.recommend_submit).performClick();
		// The tip dialog appears only after the request is answered, so the wait checks that a
		// dialog exists and holds the right button before the tap.
		waitUntil("the tip", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_right) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_right).performClick();
		assertTrue(recommend.isFinishing());
	}
}
