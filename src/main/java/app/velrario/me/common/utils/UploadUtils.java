/*
 * Uploads image files as multipart posts to a picture-upload endpoint and reports results through
 * UploadCallback. Each request carries one file under the form field "file", typed image/jpeg. The
 * JSON reply is parsed into an UploadBean, and an upload counts as successful only when its
 * data.url is non-empty. uploadBitmap sends one file asynchronously, while uploadBitmapList posts
 * files one at a time with blocking calls on a new thread.
 */
package app.velrario.me.common.utils;

import android.text.TextUtils;

import app.velrario.me.common.type.UploadBean;

import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

	/**
	 * If the file cannot be opened, the exception is only logged and the params come back without
	 * a file part, so the caller still sends the request.
	 */
	public static AjaxParams createUploadAjaxParms(File file) {
		AjaxParams params = new AjaxParams();
		try {
			params.put("file", file, "image/jpeg");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Returns null only when the text is not valid JSON. Without a data object, the bean keeps
	 * result and message, but the url setter is never called.
	 */
	static UploadBean parseUploadResult(String jsonArray) {
		UploadBean uploadBean = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonArray);
			uploadBean = new UploadBean();
			uploadBean.setResultCode(jsonObject.optInt("result"));
			uploadBean.setMessage(jsonObject.optString("message"));
			JSONObject dataObject = jsonObject.optJSONObject("data");
			if (dataObject != null) {
				uploadBean.setBitmapCode(dataObject.optString("code"));
				uploadBean.setBitmapUrl(dataObject.optString("url"));
				uploadBean.setOwner(dataObject.optString("owner"));
				uploadBean.setOwnerType(dataObject.optString("owner_type"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uploadBean;
	}

	public static void uploadBitmap(FinalHttp finalHttp, final File file, final UploadCallback callback) {
		if (callback != null) {
			callback.onPrepare();
		}
		finalHttp.post(EduUrls.PICTURE_UPLOAD_URL, createUploadAjaxParms(file), new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (callback != null) {
					callback.onFail(strMsg);
				}
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				String url = "";
				if (!TextUtils.isEmpty(t)) {
					UploadBean uploadBean = parseUploadResult(t);
					if (uploadBean != null) {
						url = uploadBean.getBitmapUrl();
					}
				}
				if (!TextUtils.isEmpty(url)) {
					String localUrl = "file://" + file.getAbsolutePath();
					if (callback != null) {
						callback.onSuccess(localUrl, url);
					}
				} else {
					if (callback != null) {
						callback.onFail("上传失败");
					}
				}

			}
		});
	}

	public static void uploadBitmapList(final FinalHttp finalHttp, String localStrPath,
			final List<File> bitmapLocalPathList,final UploadCallback callback) {
		if (callback != null) {
			callback.onPrepare();
		}
		// Callbacks run on this worker thread, not on the caller's thread. Each uploaded file gets
		// its own onSuccess, and files with an empty reply or no url are skipped without a
		// callback.
		new Thread() {
			public void run() {
				List<String> httpPathList = new ArrayList<String>();
				for (File file : bitmapLocalPathList) {
					Object postSync = finalHttp.postSync(EduUrls.PICTURE_UPLOAD_URL, createUploadAjaxParms(file));
					String t = (String) postSync;
					if (TextUtils.isEmpty(t)) {
						continue;
					}
					UploadBean uploadBean = parseUploadResult(t);
					if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getBitmapUrl())) {
						httpPathList.add(uploadBean.getBitmapUrl());
						if (callback != null) {
							callback.onSuccess("file://" + file.getAbsolutePath(), uploadBean.getBitmapUrl());
						}
					}
				}
				// onFail fires only when no file succeeded. An empty list therefore fails right
				// after onPrepare.
				if (httpPathList.size() <=0 && callback != null) {
					callback.onFail("upload error");
				}
			};
		}.start();
	}

	public interface UploadCallback {
		/**
		 * 上传准备
		 */
		public void onPrepare();

		/**
		 * 上传成功 localUrl 本地路径 httpUrl为服务端地址
		 *
		 * @param localUrl
		 * @param httpUrl
		 */
		public void onSuccess(String localUrl, String httpUrl);

		/**
		 * 上传失败
		 *
		 * @param msg
		 */
		public void onFail(String msg);

	}

}
