package app.velrario.me.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.appformwork.view.FlowLayout;

/**
 * The framework's flow layout for small tags, which sit close together (4dp apart).
 */
public class SmallFlowLayout extends FlowLayout {

    public SmallFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    SmallFlowLayout(Context context, AttributeSet attrs, int spacingDp) {
        super(context, attrs, spacingDp);
    }
}
