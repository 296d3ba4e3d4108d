/*
 * Routes a tap on a classify result by the item's book type. A book with one volume opens that
 * volume's detail, a book with several volumes opens the volume list screen, and a single volume
 * opens its own detail. Any other type does nothing.
 */
package app.velrario.me.find.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.base.IntentAction;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

import java.util.List;

/**
 * 列表项点击监听
 */
class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

    private final BookClassifyActivity activity;

    ClassifyItemClickListener(BookClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is lowered by one before the adapter is indexed, so tap position 1
        // reads adapter item 0.
        DetailData data = (DetailData) activity.adapter.getItem(position - 1);
        if (data == null) {
            return;
        }
        String bookType = data.getmBookType();
        if ("books".equals(bookType)) {
            List<String> volumeIds = data.getVolumesIdList();
            if (volumeIds == null || volumeIds.isEmpty()) {
                return;
            }
            // The null and empty cases have already returned, so this is true only for exactly one
            // volume. With three ids, the else branch starts ACTION_BOOK_VOLUME with the book id
            // under key_books_id.
            boolean shouldOpenDetail = volumeIds.size() <= 1;
            if (shouldOpenDetail) {
                String volumeId = volumeIds.get(0);
                if (!TextUtils.isEmpty(volumeId)) {
                    FindUtils.openBookDetailFromActivity(activity, volumeId);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key_books_id", data.getId());
                activity.startActivityByKey(IntentAction.ACTION_BOOK_VOLUME, bundle);
            }
        } else if ("book_volumes".equals(bookType)) {
            String volumeId = data.getId();
            if (!TextUtils.isEmpty(volumeId)) {
                FindUtils.openBookDetailFromActivity(activity, volumeId);
            }
        }
    }
}
