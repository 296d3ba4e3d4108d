/*
 * Builds a drop-down PopupWindow whose content is a white vertical column of fixed-height text
 * rows, one per status item, all made once in the constructor. Row clicks and every dismissal go
 * through the single listener field, which is read when each event fires, so
 * setMyPopwindowListener may be called after construction. With no listener set, events are
 * dropped. Picking a row does not close the window by itself; the caller closes it with
 * dismissPop.
 */
package app.velrario.me.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.velrario.me.me.type.MeBooklistEnumList;

import java.util.List;

/**
 * Status filter that drops down under the title bar: one row per status, the current one (the
 * title) in green. Picking a row or touching outside is reported to the listener.
 */
public class MyPopwindow {

    public interface MyPopwindowListener {
        void onPopItemClickListener(MeBooklistEnumList item);

        void onPopDissmis();
    }

    private final PopupWindow popupWindow;
    private MyPopwindowListener listener;

    public MyPopwindow(Activity activity, List<MeBooklistEnumList> items, String title) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A null list gives a window with no rows, not an error.
        if (items != null) {
            for (final MeBooklistEnumList item : items) {
                TextView row = new TextView(activity);
                row.setText(item.getStatusName());
                row.setTextSize(15);
                row.setGravity(Gravity.CENTER);
                // Only an exact match with the title turns green, so a row with a null status name
                // is never highlighted, and every row whose name equals the title is.
                row.setTextColor(Color.parseColor(
                        item.getStatusName() != null && item.getStatusName().equals(title) ? "#32c980" : "#333333"));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time, not captured when the row is
                        // made.
                        if (listener != null) {
                            listener.onPopItemClickListener(item);
                        }
                    }
                });
                // Each row is 44dp rounded to pixels, e.g. density 1.5 gives 44*1.5+0.5 = 66.5,
                // cast to 66 px.
                content.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));
            }
        }
        // Full width, height wrapping the rows; the last argument makes the window focusable, so
        // it takes key input while shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets an outside touch or the back key close the window on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // This fires for any dismissal, whether from an outside touch or from dismissPop.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopDissmis();
                }
            }
        });
    }

    public void setMyPopwindowListener(MyPopwindowListener listener) {
        this.listener = listener;
    }

    /**
     * The window opens directly below the anchor's bottom-left corner.
     */
    public void showWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismissPop() {
        popupWindow.dismiss();
    }
}
