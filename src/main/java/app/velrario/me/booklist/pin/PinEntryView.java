/*
 * Drives a six-box PIN entry row from an on-screen KeyboardView. The constructor builds the boxes
 * inside the given container, loads the keyboard layout and routes key events through
 * actionListener, which appends or deletes digits in the boxes. The boxes are the only store of
 * entered digits. When the last box fills, the joined digits go to the PinListener given to
 * setListener, so that listener must be set before the sixth digit arrives. show and hide only
 * toggle the keyboard view's visibility.
 */
package app.velrario.me.booklist.pin;

import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velrario.me.R;

public class PinEntryView {
    /**
     * Six masked boxes with one digit each. While only appendDigit and deleteDigit change their
     * text, boxes fill left to right and clear right to left, so the filled boxes form a prefix.
     */
    TextView[] pinViews = new TextView[6];

    LinearLayout container;

    private Context context;

    private Keyboard keyboard;

    private KeyboardView keyboardView;

    PinListener listener;

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Codes 48 to 57 are the ASCII digits '0' to '9', so subtracting 48 gives the digit;
            // for example, 55 becomes "7". Every other code except delete is ignored.
            if (primaryCode >= 48 && primaryCode <= 57)
                appendDigit(String.valueOf(primaryCode - 48));
            else if (primaryCode == Keyboard.KEYCODE_DELETE)
                deleteDigit();
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public PinEntryView(Context context, LinearLayout container, KeyboardView keyboard) {
        this.context = context;
        this.container = container;
        //初始视图
        initViews();
        //键盘
        this.keyboard = new Keyboard(context, R.xml.pin_keyboard);
        this.keyboardView = keyboard;
        this.keyboardView.setEnabled(true);
        this.keyboardView.setKeyboard(this.keyboard);
        // Turns off the popup preview that would appear above a pressed key.
        this.keyboardView.setPreviewEnabled(false);
        // This is attached only after initViews has filled pinViews, so onKey never reaches a null
        // box.
        this.keyboardView.setOnKeyboardActionListener(this.actionListener);
        // Keys whose first code is -2 or -5 are put into the pressed state once at setup through
        // Key.onPressed, which changes how the view draws them. -5 is the same code onKey handles
        // as Keyboard.KEYCODE_DELETE.
        for (Keyboard.Key key : this.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == -2 || key.codes[0] == -5) {
                key.onPressed();
            }
        }
    }

    //数字键盘控制
    private void appendDigit(String digit) {
        // Writes the digit into the first empty box. When all six boxes are already full, the loop
        // finds none and the digit is dropped.
        for (int i = 0; i < pinViews.length; i++) {
            TextView item = pinViews[i];
            if (item.getText().toString().equals("")) {
                item.setText(digit);
                // Filling index 5 completes the PIN; for example, typing 1, 2, 3, 4, 5, 6 sends
                // "123456". listener must be non-null by this point.
                if (i == pinViews.length - 1) {
                    listener.onPinEntered(getPin());
                }
                break;
            }
        }
    }

    //返回键盘控制
    final void deleteDigit() {
        // Clears the rightmost filled box. If every box is empty, nothing changes.
        for (int i = pinViews.length - 1; i >= 0; i--) {
            TextView item = pinViews[i];
            if (!item.getText().toString().equals("")) {
                item.setText("");
                break;
            }
        }
    }

    private String getPin() {
        // getText returns the typed digits rather than the masking dots, because the password
        // transformation affects display only. Empty boxes add nothing to the result.
        StringBuffer sb = new StringBuffer();
        for (TextView t : pinViews) {
            sb.append(t.getText().toString());
        }
        return sb.toString();
    }

    //初始化View
    private void initViews() {
        // Adds each box with weight 1, followed by a 1-pixel grey divider after every box except
        // the last. The container therefore gains 11 children: box, divider, box, and so on,
        // ending with a box.
        for (int i = 0; i < pinViews.length; i++) {
            pinViews[i] = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            pinViews[i].setLayoutParams(params);
            container.addView(pinViews[i]);
            pinViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            pinViews[i].setGravity(Gravity.CENTER);
            pinViews[i].setTextSize(30);
            pinViews[i].setTextColor(Color.parseColor("#333333"));
            if (i < pinViews.length - 1) {
                View v = new View(context);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(params1);
                v.setBackgroundColor(Color.parseColor("#dddddd"));
                container.addView(v);
            }
        }
    }

    //显示键盘
    public void show() {
        int visibility = keyboardView.getVisibility();
        // Shows the keyboard from either hidden state, GONE or INVISIBLE.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    //隐藏键盘
    public void hide() {
        int visibility = keyboardView.getVisibility();
        // Hides the keyboard with INVISIBLE, so it keeps its layout space and the surrounding
        // views do not shift.
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }
}
