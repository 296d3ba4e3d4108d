/*
 * Shows a voice-input panel over a blurred background and runs a speech recognizer from the moment
 * the fragment is created until the panel closes. onCreate configures the recognizer and starts
 * listening with the inner listener. Volume callbacks drive the waveform view, and each result is
 * appended to a shared buffer and shown as a short preview. The last result, an error, or a button
 * press passes the text to the registered listener if one is set, dismisses the panel and releases
 * the recognizer.
 */
package com.rentalor.appformwork.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.parsers.VoiceInputParser;
import com.rentalor.appformwork.view.VoiceInputView;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class VoiceInputFragment extends BlurBackgroundFragment implements android.view.View.OnClickListener {

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container) {
		// The view is inflated without a parent, and its child views are looked up here so the
		// recognizer callbacks can update them.
		View ret = inflater.inflate(R.layout.voice_input_layout, null);
		cancel = ret.findViewById(R.id.cancel);
		finish = ret.findViewById(R.id.finish);
		voice = (VoiceInputView) ret.findViewById(R.id.voice);
		tvTips = (TextView) ret.findViewById(R.id.textView3);
		// Both buttons route through onClick, which tells them apart by object identity.
		cancel.setOnClickListener(this);
		finish.setOnClickListener(this);
		return ret;
	}

	@Override
	public void onClick(View view) {
		if (view == cancel) {
			if (listener != null) {
				listener.onFinish();
			}
			releaseVoiceInput();
			dismiss();
		} else if (view == finish) {
			if (listener != null) {
				// Finish delivers whatever has been recognized so far, even an empty string. The
				// automatic path in deliverInput calls onFinish instead when the buffer is empty.
				listener.onInputText(input.toString());
			}
			releaseVoiceInput();
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIat = SpeechRecognizer.createRecognizer(getActivity(), null);
		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin");
		mIat.setParameter("asr_ptt", "no");
		// Listening starts at creation, so recognition runs for the whole time the panel is shown.
		mIat.startListening(mRecoListener);
	}

	/**
	 * Stops any pending recognition and frees the recognizer. Every close path calls this, and
	 * mIat must not be used afterwards.
	 */
	final void releaseVoiceInput() {
		mIat.cancel();
		mIat.destroy();
	}

	/**
	 * Text recognized in this session. Each result fragment is appended, and the buffer is never
	 * cleared.
	 */
	StringBuilder input = new StringBuilder();

	private RecognizerListener mRecoListener = new RecognizerListener() {
		@Override
		public void onVolumeChanged(int volume) {
			// Volume is grouped in steps of five to pick a waveform amplitude. For example, volume
			// 12 falls in group 2 and gives amplitude 8. Volumes of 35 and above reach the default
			// of 11.
			switch (volume / 5) {
			case 0:
				voice.setAF(3);
				break;
			case 1:
				voice.setAF(5);
				break;
			case 2:
				voice.setAF(8);
				break;
			case 3:
				voice.setAF(10);
				break;
			case 4:
				voice.setAF(12);
				break;
			case 5:
				voice.setAF(15);
				break;
			case 6:
				voice.setAF(18);
				break;
			default:
				voice.setAF(11);
				break;
			}
		}

		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			input.append(VoiceInputParser.parseIatResult(result.getResultString()));
			// Only the first ten characters are previewed; a 14-character buffer shows characters
			// 0 to 9.
			if (input.length() > 10) {
				tvTips.setText(input.substring(0, 10));
			} else {
				tvTips.setText(input);
			}
			if (isLast) {
				deliverInput();
			}
		}

		@Override
		public void onError(SpeechError error) {
			// An error ends the session the same way as a final result and delivers any text
			// gathered before it.
			error.getPlainDescription(true);
			deliverInput();
		}

		@Override
		public void onEvent(int eventType, int extra1, int extra2, Bundle bundle) {
		}

		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onEndOfSpeech() {
		}

		// Reports non-empty text through onInputText, or calls onFinish when nothing was
		// recognized, then closes the panel and releases the recognizer. The dismiss call is
		// guarded by isAdded because this can run after the fragment has been detached.
		private void deliverInput() {
			if (listener != null) {
				if (!TextUtils.isEmpty(input.toString())) {
					listener.onInputText(input.toString());
				} else {
					listener.onFinish();
				}
			}
			if (isAdded()) {
				dismiss();
			}
			releaseVoiceInput();
		}
	};

	/**
	 * Receives the outcome. It may be null, in which case the outcome is dropped but the panel
	 * still closes.
	 */
	VoiceInputListener listener;
	VoiceInputView voice;
	TextView tvTips;
	private View cancel, finish;
	
	private SpeechRecognizer mIat;

	public void setListener(VoiceInputListener listener) {
		this.listener = listener;
	}

	/**
	 * Callback for the session outcome: onInputText carries the recognized text, and onFinish
	 * means there is no text (cancel or an empty result).
	 */
	public interface VoiceInputListener {
		public void onFinish();

		public void onInputText(String text);
	}
}
