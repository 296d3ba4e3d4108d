/*
 * Opens the picture viewer on the tapped cover image. It passes the image's index into imageUrls,
 * already reduced modulo dotCount by ImagePagerAdapter, together with the full URL list.
 */
package app.velrario.me.find.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.base.IntentAction;

class ImageClickListener implements android.view.View.OnClickListener {

	ImageClickListener(ImagePagerAdapter pagerAdapter, int imageIndex) {
		super();
		adapter = pagerAdapter;
		position = imageIndex;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("defult_index", position);
		bundle.putStringArrayList("list_media_url", adapter.activity.imageUrls);
		adapter.activity.startActivityByKey(IntentAction.ACTION_PICTURE_VIEWER, bundle);
	}

	final ImagePagerAdapter adapter;
	final int position;
}
