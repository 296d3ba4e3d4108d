/*
 * On click, logs the url and starts DownloadService with the url as its "url" extra, then
 * dismisses the dialog. DownloadDialog attaches it to the download button.
 */
package app.velrario.me.recommend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.rentalor.appformwork.DownloadService;

final class DownloadClickListener implements View.OnClickListener {
   final String url;
   final Context context;
   final Dialog dialog;
   
   DownloadClickListener(String url, Context context, Dialog dialog) {
      this.url = url;
      this.context = context;
      this.dialog = dialog;
   }
   
   @Override
   public void onClick(View v) {
      Log.e("download", "url=" + url);
      Intent it = new Intent(context, DownloadService.class);
      it.putExtra("url", url);
      context.startService(it);
      dialog.dismiss();
   }

}
