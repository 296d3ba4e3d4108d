/*
 * Lets the user pick one of five social platforms and share a single book, which arrives as a
 * DetailData under "key_detail_data". onCreate fills the edit box with the book's share title and
 * loads a small cover image into a listener. buildPlatformList fixes the grid order and preselects
 * WeChat timeline. Tapping a cell moves the single isSel mark, and submitShare posts the chosen
 * platform code, book id and words to the share endpoint. isSel lives on PlatformEntity enum
 * constants shared across the process, which is why onDestroy resets it.
 */
package app.velrario.me.find.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.ScrollGridView;
import app.velrario.me.find.adapter.SharePlatformAdapter;
import app.velrario.me.find.type.DetailData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书分享界面。
 */
public class BookDetailShareActivity extends BaseTitleActvity implements OnItemClickListener {

	private EducateSettings settings;
	private DetailData detail;

	String shareTitle;
	String shareContent;
	String shareIconUrl;
	EditText shareEditText;

	private SharePlatformAdapter shareAdapter;
	private List<PlatformEntity> platforms;
	/**
	 * 选中的分享平台。
	 */
	PlatformEntity selectedPlatform;

	Bitmap coverBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail_share);
		setupNavigationBar(R.id.navigation_bar);
		setTitle("书本分享");
		addBackBtn(null);
		addRightButtonText("确定", new ShareButtonClickListener(this));

		settings = EducateApplication.getSettings(this);
		Bundle extras = getIntent().getExtras();
		detail = extras.getParcelable("key_detail_data");
		Log.e("dev", "mDetailData=" + detail);

		initViews();

		// Without detail nothing is prefilled and no cover loads; submitShare then returns at
		// once.
		if (detail != null) {
			shareTitle = detail.getShareTitle();
			shareContent = detail.getShareContent();
			if (!TextUtils.isEmpty(shareTitle)) {
				shareEditText.setText(shareTitle);
			}

			shareIconUrl = detail.getShareIconUrl();
			// Falls back to the book cover when no dedicated share icon URL is set.
			if (TextUtils.isEmpty(shareIconUrl)) {
				shareIconUrl = detail.getCover();
			}
			// The image is decoded at 50x75 in RGB_565 and cached in memory only. It is handed to
			// ShareIconLoadListener rather than shown in a view.
			ImageSize size = new ImageSize(50, 75);
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().loadImage(shareIconUrl, size,
                    options, new ShareIconLoadListener(this));
		}

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initViews() {
		shareEditText = (EditText) findViewById(R.id.find_detail_share_edit);

		shareEditText.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color
                .parseColor("#999999")));

		ScrollGridView gridView = (ScrollGridView) findViewById(R.id.find_detail_share_gridview);
		gridView.setVerticalScrollBarEnabled(true);
		gridView.setOnTouchListener(new TouchMoveBlocker(this));

		platforms = buildPlatformList();
		shareAdapter = new SharePlatformAdapter(this, platforms);
		gridView.setAdapter(shareAdapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 构建平台数据结构。
	 */
	private List<PlatformEntity> buildPlatformList() {
		List<PlatformEntity> platforms = new ArrayList<PlatformEntity>();
		List<PlatformEntity> ordered = PlatformEntity.getAllEnableEntity();
		for (PlatformEntity e : PlatformEntity.getAllEnableEntity()) {
			if (e == PlatformEntity.WECHAT_TIMELINE) {
				e.isSel = true;
				ordered.set(0, e);
			}
			if (e == PlatformEntity.WECHAT) {
				ordered.set(1, e);
			}
			if (e == PlatformEntity.QQ) {
				ordered.set(2, e);
			}
			if (e == PlatformEntity.QZONE) {
				ordered.set(3, e);
			}
			if (e == PlatformEntity.SINA_WEIBO) {
				ordered.set(4, e);
			}

		}
		for (int i = 0; i < 5; i++) {
			platforms.add(ordered.get(i));
		}
		return platforms;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Enum constants outlive this activity, so their isSel flags are cleared here; otherwise
		// this screen's choice would carry over to the next share screen.
		if (platforms != null && !platforms.isEmpty()) {
			for (PlatformEntity entity : platforms) {
				entity.isSel = false;
			}
			platforms.clear();
			platforms = null;
		}
	}

	/**
	 * 完成当前Activity。
	 */
	@com.squareup.otto.Subscribe
	public void onEventFinishActivity(FinishActivityEvent event) {
		finish();
	}

	/**
	 * 选择发布分享的平台。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Single selection: every flag is cleared before the tapped one is set, so submitShare
		// finds at most one selected platform.
		if (platforms != null && !platforms.isEmpty()) {
			for (PlatformEntity entity : platforms) {
				entity.isSel = false;
			}

			platforms.get(position).isSel = true;
			shareAdapter.notifyDataSetChanged();
		}
	}


    final void submitShare() {
        if (detail == null) {
            return;
        }
        showLoadDialog();
        // method stays empty if no platform is selected. Otherwise it holds the code sent to the
        // server: 1 WeChat timeline, 2 WeChat, 3 QQ, 4 QZone, 5 Sina Weibo.
        String method = "";
        for (PlatformEntity entity : platforms) {
            if (entity.isSel) {
                switch (entity) {
                    case SINA_WEIBO:
                        method = "5";
                        selectedPlatform = entity;
                        break;
                    case WECHAT:
                        method = "2";
                        selectedPlatform = entity;
                        break;
                    case WECHAT_TIMELINE:
                        method = "1";
                        selectedPlatform = entity;
                        break;
                    case QQ:
                        method = "3";
                        selectedPlatform = entity;
                        break;
                    case QZONE:
                        method = "4";
                        selectedPlatform = entity;
                        break;
                }
            }
        }
        AjaxParams params = new AjaxParams();
        params.put("method", method);
        params.put("volume_id", detail.getId());
        // words is sent before the cut below, so the server gets the full title; only the copy
        // kept on the activity is limited to 50 characters, for example a 60-character title keeps
        // its first 50.
        params.put("words", shareTitle);
        if (shareTitle.length() > 50) {
            shareTitle = shareTitle.substring(0, 50);
        }
        // Content is rebuilt from the book name in 《》 plus its introduction, replacing the value
        // read in onCreate. A 10-character name and an 80-character introduction give 92
        // characters, which are cut to 50.
        shareContent = "《" + detail.getName() + "》" + detail.getIntroduction();
        if (shareContent.length() > 50) {
            shareContent = shareContent.substring(0, 50);
        }
        this.getFinalHttp().post(EduUrls.FIND_SAVE_AND_GET_SHARE_URL, params,
                new ShareInfoCallback(this));
    }
}
