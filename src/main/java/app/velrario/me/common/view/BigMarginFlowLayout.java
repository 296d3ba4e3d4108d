package app.velrario.me.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.rentalor.appformwork.base.AppMaterial;

/**
 * A flow layout with wide gaps (10dp) that makes its own coloured tags.
 */
public class BigMarginFlowLayout extends SmallFlowLayout {

    public BigMarginFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 10);
    }

    /**
     * Adds a tag showing text in the given colour ("#rrggbb"), framed in the same colour.
     */
    public void addData(String text, String color) {
        int textColor = Color.parseColor(color);
        float density = getResources().getDisplayMetrics().density;
        int hp = (int) (10 * density + 0.5f);
        int vp = (int) (3 * density + 0.5f);
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setSingleLine(true);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(13);
        tag.setTextColor(textColor);
        tag.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(textColor));
        tag.setPadding(hp, vp, hp, vp);
        addView(tag);
    }
}
