/*
 * Fills a FlowLayout with one TextView per item label, always clearing the layout's existing
 * children first. The inflating overload builds each view from a caller layout. The click-aware
 * overloads build a gray-backed 14 sp label with equal padding on all sides. Before forwarding a
 * click, they put the clicked item into the view's tag so one shared listener can tell the items
 * apart.
 */
package com.rentalor.appformwork.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.view.FlowLayout;

import java.util.List;

public class TagViewsUtils {
	public static <T> void addTagViews(FlowLayout flow, int layoutRes, List<? extends ProvideTagLable> tagContainer) {
		flow.removeAllViews();
		Context context = flow.getContext();
		TextView imageTag;
		if (tagContainer != null) {
			for (ProvideTagLable prov : tagContainer) {
				// Inflated with a null parent, so the root element must itself be a TextView or
				// the cast fails.
				imageTag = (TextView) LayoutInflater.from(context).inflate(layoutRes, null);
				imageTag.setText(prov.getTagLable());
				flow.addView(imageTag);
			}
		}
	}

	public static <T> void addTagViews(FlowLayout flow, List<? extends ProvideTagLable> tagContainer, final OnClickListener onclick) {
		// Defaults the padding to 3 dp.
		addTagViews(flow, 3, tagContainer, onclick);
	}

	public static <T> void addTagViews(FlowLayout flow, int dpPadding, List<? extends ProvideTagLable> tagContainer,
			final OnClickListener onclick) {
		flow.removeAllViews();
		// Converted once and applied to all four sides of every tag.
		int padding = DeviceConfiger.dp2px(dpPadding);
		Context context = flow.getContext();
		TextView imageTag;
		if (tagContainer != null) {
			for (final ProvideTagLable prov : tagContainer) {
				imageTag = getTagView(context, prov, padding);
				imageTag.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onclick != null) {
							// Listeners read the clicked item back with v.getTag(); with a null
							// listener a click does nothing.
							v.setTag(prov);
							onclick.onClick(v);
						}
					}
				});
				flow.addView(imageTag);
			}
		}
	}

	private static TextView getTagView(Context app, ProvideTagLable tag, int padding) {
		TextView t = new TextView(app);
		t.setText(tag.getTagLable());
		t.setBackgroundResource(R.drawable.gray_shape);
		t.setTextColor(app.getResources().getColor(R.color.black));
		t.setPadding(padding, padding, padding, padding);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return t;
	}

	public interface ProvideTagLable {
		public String getTagLable();
	}
}
