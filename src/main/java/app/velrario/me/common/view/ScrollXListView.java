package app.velrario.me.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.appformwork.view.XListView;

/**
 * An XListView that takes the full height of its rows, for use inside a ScrollView.
 */
public class ScrollXListView extends XListView {

    public ScrollXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
