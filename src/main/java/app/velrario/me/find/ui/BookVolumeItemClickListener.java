/*
 * Opens the detail page for the tapped volume, which is looked up by list position in the
 * activity's volumeAdapter.
 */
package app.velrario.me.find.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

/**
 * 列表项点击监听
 */
class BookVolumeItemClickListener implements AdapterView.OnItemClickListener {

    private final BookVolumeActivity activity;

    BookVolumeItemClickListener(BookVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the adapter index directly, with no offset.
        DetailData data = (DetailData) activity.volumeAdapter.getItem(position);
        String bookId = data.getId();
        // A volume with a null or empty id is ignored.
        if (!TextUtils.isEmpty(bookId)) {
            FindUtils.openBookDetailFromActivity(activity, bookId);
        }
    }
}
