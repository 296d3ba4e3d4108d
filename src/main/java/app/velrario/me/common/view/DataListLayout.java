/*
 * Builds a row of single-line text labels separated by thin vertical dividers; labels are added
 * one at a time through addData and all removed by clearAllData. The datas list is used only to
 * decide whether a divider is needed, so it is cleared together with the child views.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.utils.DeviceConfiger;

import java.util.ArrayList;
import java.util.List;

public class DataListLayout extends LinearLayout{
	/**
	 * Strings added so far; when empty, the next label is the first and gets no divider before it.
	 */
	List<String> datas = new ArrayList<String>();
	public DataListLayout(Context context) {
		super(context);
	}

	public DataListLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public DataListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void addDataView(String context){
		TextView text = new TextView(getContext());
		int textSize = DeviceConfiger.dp2sp(14);
		text.setText(context);
		text.setTextSize(textSize);
		text.setTextColor(Color.parseColor("#666666"));
		text.setSingleLine(true);
		LinearLayout.LayoutParams textParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(text, textParams);
	}
	
	/**
	 * The divider is 1 px wide and 15 dp tall, with 5 dp of margin on each side, centred in the
	 * row.
	 */
	private void addDividerView(){
		View divider = new View(getContext());
		divider.setBackgroundColor(Color.parseColor("#dddddd"));
		int lineHeight = DeviceConfiger.dp2px(15);
		LinearLayout.LayoutParams textParams = new LayoutParams(
				1, lineHeight);
		int margin = DeviceConfiger.dp2px(5);
		textParams.leftMargin = margin;
		textParams.rightMargin = margin;
		textParams.gravity = Gravity.CENTER;
		addView(divider, textParams);
	}
	
	public void addData(String context){
		// A divider goes before every label except the first, so adding "a" then "b" yields label,
		// divider, label.
		if(!datas.isEmpty()){
			addDividerView();
		}
		datas.add(context);
		addDataView(context);
	}
	
	public void clearAllData(){
		datas.clear();
		removeAllViews();
	}
}
