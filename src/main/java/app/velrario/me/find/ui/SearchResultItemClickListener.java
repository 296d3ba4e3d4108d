/*
 * Routes a tap on a search result by book type. A book with exactly one volume opens that volume's
 * detail, and a book with several opens the volume list screen with the book id. A single volume
 * opens its detail by its own id.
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
 * 搜索结果点击监听
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    private final BookSearchActivity activity;

    SearchResultItemClickListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are lowered by one for resultAdapter, so the first item sits at tap position
        // 1. A null item is ignored.
        DetailData item = (DetailData) activity.resultAdapter.getItem(position - 1);
        if (item == null) {
            return;
        }
        String bookType = item.getmBookType();
        if ("books".equals(bookType)) {
            List<String> volumeIds = item.getVolumesIdList();
            if (volumeIds == null || volumeIds.isEmpty()) {
                return;
            }
            // Null and empty id lists have already returned, so true here means one volume. Its id
            // must still be non-empty for the detail page to open.
            boolean shouldOpenDetail = volumeIds.size() <= 1;
            if (shouldOpenDetail) {
                String volumeId = volumeIds.get(0);
                if (!TextUtils.isEmpty(volumeId)) {
                    FindUtils.openBookDetailFromActivity(activity, volumeId);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key_books_id", item.getId());
                activity.startActivityByKey(IntentAction.ACTION_BOOK_VOLUME, bundle);
            }
        } else if ("book_volumes".equals(bookType)) {
            String volumeId = item.getId();
            if (!TextUtils.isEmpty(volumeId)) {
                FindUtils.openBookDetailFromActivity(activity, volumeId);
            }
        }
    }
}
