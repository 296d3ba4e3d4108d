/*
 * Opens the picture viewer on a row's cover image when the cover is tapped.
 */
package app.velrario.me.find.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.find.type.DetailData;

import java.util.ArrayList;

class CoverClickListener implements View.OnClickListener {
    final BookListAdapter adapter;
    final DetailData data;

    CoverClickListener(BookListAdapter adapter, DetailData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A null or empty cover does nothing; otherwise the viewer gets a one-element list holding
        // that URL and a start index of 0.
        if (!TextUtils.isEmpty(data.getCover())) {
            ArrayList<String> list = new ArrayList<>();
            list.add(data.getCover());
            Bundle bundle = new Bundle();
            bundle.putInt("defult_index", 0);
            bundle.putStringArrayList("list_media_url", list);
            adapter.activity.startActivityByKey(IntentAction.ACTION_PICTURE_VIEWER, bundle);
        }
    }
}
