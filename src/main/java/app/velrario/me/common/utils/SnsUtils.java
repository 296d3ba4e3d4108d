/*
 * Builds share requests for a share SDK, hands them to OpenAccountManager, and posts share records
 * to a server. The page-share methods make sure the link has a scheme and pick a thumbnail: either
 * a bundled image saved to storage, or the caller's bitmap or URL. They then fill ShareParams, set
 * the static PlatformEntity enable flags with configPlatformNomarl, and call executeShare. Those
 * flags are global state shared by every caller, so each share sees whatever configuration was
 * applied last. executeShare turns the SDK result into a toast and, on completion, a
 * FinishActivityEvent on the bus.
 */
package app.velrario.me.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.velrario.me.R;
import app.velrario.me.common.event.FinishActivityEvent;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.sharesdk.OpenAccountManager;
import com.rentalor.sharesdk.OpenAccountManager.ReslutCallback;
import com.rentalor.sharesdk.core.Platform.ShareParams;
import com.rentalor.sharesdk.core.PlatformEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SnsUtils {
	/**
	 * Turns on all six PlatformEntity targets; every page-share method calls it right before
	 * executeShare, so a narrower set applied earlier does not carry over into those shares.
	 */
	static void configPlatformNomarl() {
		PlatformEntity.QQ.enable = true;
		PlatformEntity.QZONE.enable = true;
		PlatformEntity.WECHAT.enable = true;
		PlatformEntity.WECHAT_TIMELINE.enable = true;
		PlatformEntity.SINA_WEIBO.enable = true;
		PlatformEntity.MESSAGER.enable = true;

	}

	/**
	 * Narrower set: QQ, WECHAT and MESSAGER on, and QZONE, WECHAT_TIMELINE and SINA_WEIBO off; the
	 * flags stay this way until another config method runs.
	 */
	private static void configPlatformP2P() {
		PlatformEntity.QQ.enable = true;
		PlatformEntity.QZONE.enable = false;
		PlatformEntity.WECHAT.enable = true;
		PlatformEntity.WECHAT_TIMELINE.enable = false;
		PlatformEntity.SINA_WEIBO.enable = false;
		PlatformEntity.MESSAGER.enable = true;
	}

	/**
	 * Starts the share through the SDK singleton and maps its three outcomes to user feedback. The
	 * callbacks keep the given context for their toasts, so it must still be usable when the SDK
	 * reports back. The platformEntity is passed through unchanged, including null.
	 */
	public static void executeShare(final Context context, PlatformEntity platformEntity, ShareParams shareParms) {
		OpenAccountManager.getInstance(context).shareToPlatform(platformEntity, shareParms, new ReslutCallback() {
			public void onCancel(int callID, PlatformEntity shareTo) {
				// A cancel from QZONE is handled like a completion, with the finish event posted
				// and no cancel toast; a cancel from any other platform shows only the cancel
				// toast.
				if (shareTo == PlatformEntity.QZONE) {
					BusProvider.getInstance().post(new FinishActivityEvent());
				} else {
					ToastUtils.showMsg(context, "取消分享");
				}

			}

			public void onComplete(int callID, PlatformEntity shareTo, Bundle resultMap) {
				ToastUtils.showMsg(context, "分享成功");
				BusProvider.getInstance().post(new FinishActivityEvent());
			}

			public void onError(int callID, PlatformEntity shareTo, String ex) {
				ToastUtils.showMsg(context, "分享失败");
			}
		});
	}

	/**
	 * Returns the shareUrl field, or an empty string when the field is missing or the text is not
	 * a JSON object; for example, {"shareUrl":"u"} gives u and plain text gives "".
	 */
	static String parseShareUrl(String jsonStr) {
		String shareUrl = "";
		try {
			JSONObject object = new JSONObject(jsonStr);
			shareUrl = object.optString("shareUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shareUrl;
	}

	/**
	 * Fetches the app share link from the server, then shares it with text as the title and the
	 * bundled app image. The loading dialog is dismissed on both failure and success, before any
	 * toast or share starts.
	 */
	public static void shareApp(final BaseTitleSelfFragment fragment, final String text) {
		final FinalHttp finalHttp = fragment.getFinalHttp();
		fragment.showLoadingDialog();
		finalHttp.get("http://share.example/other/getAppShareUrl", new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.showMsg(fragment.getActivity(), strMsg);
				fragment.dismissLoadingDialog();
			}

			public void onSuccess(String t) {
				super.onSuccess(t);
				fragment.dismissLoadingDialog();
				// An empty response and a response without a usable shareUrl both end in the same
				// no-share-address toast, and nothing is shared.
				if (!TextUtils.isEmpty(t)) {
					String shareUrl = parseShareUrl(t);
					if (!TextUtils.isEmpty(shareUrl)) {
						BaseTitleSelfFragment fragment2 = (BaseTitleSelfFragment) fragment;
						String saveResourceAsCurrentPath = BitmapUtil.saveResourceAsCurrentStorage(
								fragment2.getActivity(), "shareLitteAppImage", R.mipmap.share_app_image);
						ShareParams shareParams = new ShareParams();
						shareParams.setImagePath(saveResourceAsCurrentPath);
						shareParams.setTitle(text);
						shareParams.setUrl(shareUrl);
						shareParams.setStrParams("topicType", "3");
						configPlatformNomarl();
						executeShare(fragment.getActivity(), null, shareParams);
					} else {
						ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
					}
				} else {
					ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
				}
			}
		});

	}

	/**
	 * Shares a page link with the caller's title and text. With no bitmap, the bundled image path
	 * is used; with a bitmap, both iconUrl and the bitmap data are set.
	 */
	public static void shareSelfIconPage(BaseTitleActvity fragment, String title, String text, String shareUrl,
			Bitmap iconBitmap, String iconUrl) {
		Log.e("SnsUtils", "shareLinkUrl=" + shareUrl);
		Log.e("SnsUtils", "iconBitmap=" + iconBitmap);
		if (!TextUtils.isEmpty(shareUrl)) {
			if (!shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
				shareUrl = "http://" + shareUrl;
			}
			// Saved before the branch so that it is ready as the fallback thumbnail.
			String saveResourceAsCurrentPath = BitmapUtil.saveResourceAsCurrentStorage(fragment.getActivity(),
					"shareLitteAppImage", R.mipmap.share_app_image);
			ShareParams shareParams = new ShareParams();
			if (iconBitmap == null) {
				shareParams.setImagePath(saveResourceAsCurrentPath);
			} else {
				shareParams.setImageUrl(iconUrl);
				shareParams.setImageData(iconBitmap);
			}
			shareParams.setTitle(title);
			shareParams.setText(text);
			shareParams.setUrl(shareUrl);
			shareParams.setStrParams("topicType", "3");
			configPlatformNomarl();
			executeShare(fragment.getActivity(), null, shareParams);
		} else {
			ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
		}
	}

	/**
	 * Same flow as shareSelfIconPage, but always uses the bundled image and takes a
	 * BaseTitleSelfFragment.
	 */
	public static void testShareApp(BaseTitleSelfFragment fragment, String title, String text, String shareUrl) {
		Log.e("SnsUtils", "shareUrl=" + shareUrl);
		if (!TextUtils.isEmpty(shareUrl)) {
			if (!shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
				shareUrl = "http://" + shareUrl;
			}
			String saveResourceAsCurrentPath = BitmapUtil.saveResourceAsCurrentStorage(fragment.getActivity(),
					"shareLitteAppImage", R.mipmap.share_app_image);
			ShareParams shareParams = new ShareParams();
			shareParams.setImagePath(saveResourceAsCurrentPath);
			shareParams.setTitle(title);
			shareParams.setText(text);
			shareParams.setUrl(shareUrl);
			shareParams.setStrParams("topicType", "3");
			configPlatformNomarl();
			executeShare(fragment.getActivity(), null, shareParams);
		} else {
			ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
		}
	}

	/**
	 * Shares a detail page to the given platform. QQ and QZONE get only iconUrl, every other
	 * platform gets only the bitmap data, and a null bitmap falls back to the bundled image
	 * whatever the target.
	 */
	public static void shareDeatailPage(BaseTitleActvity fragment, String title, String text, String shareLinkUrl,
			Bitmap iconBitmap, String iconUrl, PlatformEntity shareToPl) {
		Log.e("SnsUtils", "shareLinkUrl=" + shareLinkUrl);
		Log.e("SnsUtils", "iconBitmap=" + iconBitmap);
		if (!TextUtils.isEmpty(shareLinkUrl)) {
			if (!shareLinkUrl.startsWith("http://") && !shareLinkUrl.startsWith("https://")) {
				shareLinkUrl = "http://" + shareLinkUrl;
			}
			String saveResourceAsCurrentPath = BitmapUtil.saveResourceAsCurrentStorage(fragment.getActivity(),
					"shareLitteAppImage", R.mipmap.share_app_image);
			ShareParams shareParams = new ShareParams();
			if (iconBitmap == null) {
				shareParams.setImagePath(saveResourceAsCurrentPath);
			} else {
				if (shareToPl == PlatformEntity.QZONE || shareToPl == PlatformEntity.QQ) {
					shareParams.setImageUrl(iconUrl);
				} else {
					shareParams.setImageData(iconBitmap);
				}
			}
			shareParams.setTitle(title);
			shareParams.setText(text);
			shareParams.setUrl(shareLinkUrl);
			shareParams.setStrParams("topicType", "3");
			configPlatformNomarl();
			// Unlike the other page shares, this passes the chosen platform instead of null.
			executeShare(fragment.getActivity(), shareToPl, shareParams);
		} else {
			ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
		}

	}

	public static void testShareApp(BaseTitleActvity fragment, String title, String text, String shareUrl) {
		FinalHttp finalHttp = fragment.getFinalHttp();
		Log.e("SnsUtils", "shareUrl=" + shareUrl);
		if (!TextUtils.isEmpty(shareUrl)) {
			if (!shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
				shareUrl = "http://" + shareUrl;
			}
			String saveResourceAsCurrentPath = BitmapUtil.saveResourceAsCurrentStorage(fragment.getActivity(),
					"shareLitteAppImage", R.mipmap.share_app_image);
			ShareParams shareParams = new ShareParams();
			shareParams.setImagePath(saveResourceAsCurrentPath);
			shareParams.setTitle(title);
			shareParams.setText(text);
			shareParams.setUrl(shareUrl);
			shareParams.setStrParams("topicType", "3");
			configPlatformNomarl();
			executeShare(fragment.getActivity(), null, shareParams);
		} else {
			ToastUtils.showMsg(fragment.getActivity(), "没找到分享地址，不能分享");
		}
	}

	/**
	 * Records a share on the server. shareId and topicId are added only when non-empty. Nothing is
	 * sent unless topicType is non-empty and sharePlatformId is positive; for example, platform id
	 * 0 skips the request.
	 */
	public static void uploadShareRecord(FinalHttp mFinalHttp, String shareId, String topicType, String topicID,
			int sharePlatformId) {
		AjaxParams params = new AjaxParams();
		if (!TextUtils.isEmpty(shareId)) {
			params.put("shareId", shareId);
		}
		if (!TextUtils.isEmpty(topicID)) {
			params.put("topicId", topicID);
		}
		if (!TextUtils.isEmpty(topicType) && sharePlatformId > 0) {
			params.put("topicType", topicType);
			params.put("sharePlatformId", String.valueOf(sharePlatformId));
			mFinalHttp.post("http://share.example/Other/share", params, new AjaxCallBack<Object>() {

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}

				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
				}
			});
		}
	}

	/**
	 * Shares to WeChat Timeline with text as the title and a fixed body. No config method is
	 * called, so the enable flags keep whatever the last share left.
	 */
	public static void sheadToWechatTimeline(Context context, String shareUrl, String text) {
		ShareParams shareParams = new ShareParams();
		shareParams.setTitle(text);
		shareParams.setUrl(shareUrl);
		shareParams.setText("活动");
		SnsUtils.executeShare(context, PlatformEntity.WECHAT_TIMELINE, shareParams);

	}
}
