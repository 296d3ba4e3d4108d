/*
 * Started with a "url" extra, this service downloads that file through the application's shared
 * HTTP client into its private files directory. On success it opens the package installer on the
 * file. When a download ends either way, the service stops by that start's own startId, so a
 * download that finishes early does not stop the service while a later start is still running.
 */
package com.rentalor.appformwork;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.rentalor.appformwork.base.BaseApplication;
import com.rentalor.appformwork.http.AjaxCallBack;

import java.io.File;

/**
 * Downloads the file named by the "url" extra (an update package) into the app's files dir, then
 * hands it to the package installer.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String url = intent == null ? null : intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		String name = Uri.parse(url).getLastPathSegment();
		// A URL whose path has no last segment, such as one ending in a slash, is saved under a
		// fixed name.
		File target = new File(getFilesDir(), TextUtils.isEmpty(name) ? "download.apk" : name);
		BaseApplication.getInstance().getFinalHttp().download(url, target, new AjaxCallBack<File>() {
			@Override
			public void onSuccess(File file) {
				// The file sits in private storage, so it is made readable by all so the
				// installer, which runs in another process, can open it through a file URI.
				file.setReadable(true, false);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// A service has no activity task of its own, so the installer must be started in a
				// new task.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				stopSelf(startId);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}
}
