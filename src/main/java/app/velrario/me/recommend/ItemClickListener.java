/*
 * Opens the book detail page for a tapped list row.
 */
package app.velrario.me.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.DetailData;

class ItemClickListener implements AdapterView.OnItemClickListener {
   final RecommendFragment fragment;
   
   ItemClickListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Adapter items are read at position - 1, so tapping list position 3 reads adapter item 2. A
      // null item or an empty id does nothing.
      final DetailData bean = (DetailData) fragment.adapter.getItem(position - 1);
      if (null != bean) {
         String book_id = bean.getId();
         if (!TextUtils.isEmpty(book_id)) {
            FindUtils.openBookDetailFromFragment(fragment, book_id);
         }
      }
   }

}
