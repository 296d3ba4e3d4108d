/*
 * Builds and shows a centred download prompt 300dp wide. It inflates the dialog layout, styles the
 * cancel and download buttons, shows a download icon with the given title and intro, and wires
 * cancel to DismissClickListener and download to DownloadClickListener, which starts
 * DownloadService for the url. Touching outside the dialog does not close it.
 */
package app.velrario.me.recommend;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.velrario.me.R;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;

public class DownloadDialog {

   //下载弹窗
   public static void showDownloadDialog(Context context, String title, String intro, String url) {
      final Dialog dialog = new Dialog(context, R.style.Dialog);
      View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_android_download, null);
      TextView recommendFrom = (TextView) view.findViewById(R.id.recommend_from);
      TextView recommendTitle = (TextView) view.findViewById(R.id.recommend_title);
      TextView recommendIntro = (TextView) view.findViewById(R.id.recommend_intro);
      TextView cancel = (TextView) view.findViewById(R.id.cancel);
      cancel.setBackgroundDrawable(AppMaterial.SELF_BUTTON_GB_SOLID_STROKE(Color.parseColor("#f2f5f3"), Color.parseColor("#dddddd"), 2));
      TextView download = (TextView) view.findViewById(R.id.download);
      download.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
      //标题
      recommendFrom.setText("{" + Library_IcomoonIcon.ICON_ICON_DOWNLOAD + "}");
      IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, recommendFrom);
      recommendTitle.setText(title);
      //简介
      if (!TextUtils.isEmpty(intro)) {
         // A line break is added after each full-width semicolon, so "a；b" shows as "a；" and "b"
         // on two lines. A null or empty intro leaves the intro view's text as the layout set it.
         if (intro.contains("；")) {
            intro = intro.replaceAll("；", "；\n");
         }
         recommendIntro.setText(intro);
      }
      cancel.setOnClickListener(new DismissClickListener(dialog));
      //立即下载
      download.setOnClickListener(new DownloadClickListener(url, context, dialog));
      dialog.setContentView(view);
      // The width is 300dp converted to pixels; the height keeps whatever value the window
      // attributes already hold.
      int width = DeviceConfiger.dp2px(300.0F);
      Window window = dialog.getWindow();
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
      p.width = width; //宽度 
      window.setAttributes(p);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
   }

}
