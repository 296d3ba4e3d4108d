package app.velrario.me.common.view.fliplistview;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A list row with a front view over a back view. Dragging the front to the left slides it open and
 * shows the back at the right edge; letting go past half the back's width opens it fully, else it
 * closes. The interpolators shape the closing and opening slides (null: the default).
 */
public class SwipeItemLayout extends FrameLayout {

    private final View frontView;
    private final View backView;
    private final Interpolator closeInterpolator;
    private final Interpolator openInterpolator;
    private final int touchSlop;
    private float downX;
    private float downTranslation;
    private boolean dragging;

    public SwipeItemLayout(View frontView, View backView, Interpolator closeInterpolator,
            Interpolator openInterpolator) {
        super(frontView.getContext());
        this.frontView = frontView;
        this.backView = backView;
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        addView(backView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(frontView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** True while the front is slid (part or all of the way) open. */
    public boolean isOpen() {
        return frontView.getTranslationX() < 0;
    }

    /** Slides the front back over the back view. */
    public void close() {
        frontView.animate().translationX(0).setInterpolator(closeInterpolator).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return dragging;
    }

    /**
     * The row takes the whole gesture: a sideways drag slides the front, a tap is handed to the
     * list as an item click (the list still takes over an up or down scroll).
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    float x = downTranslation + ev.getX() - downX;
                    frontView.setTranslationX(Math.max(-backView.getWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) getParent();
                    int position = list.getPositionForView(this);
                    if (position != AdapterView.INVALID_POSITION) {
                        list.performItemClick(this, position, list.getItemIdAtPosition(position));
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downTranslation = frontView.getTranslationX();
        dragging = false;
    }

    private void checkDrag(MotionEvent ev) {
        if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Opens fully past half the back's width, else closes. */
    private void settle() {
        boolean open = -frontView.getTranslationX() > backView.getWidth() / 2f;
        frontView.animate().translationX(open ? -backView.getWidth() : 0)
                .setInterpolator(open ? openInterpolator : closeInterpolator).start();
    }
}
