/*
 * Shows the full details of one book, identified by the "volume_id" intent extra, and lets the
 * user collect it, add it to the book list, borrow it, like comments and open the book list.
 * onCreate builds the image-loading options and wires every view through initViews and
 * initAuthorViews, then loadVolumeDetail raises the mask and sends a GET whose BookDetailCallback
 * receives this activity. bindVolume renders the bookDetail field into the header, review, price,
 * reader, image pager and comment sections, so it must run only after bookDetail is set. Cart and
 * collect actions go through network callbacks, and the fly animations move an icon across a
 * transparent overlay laid on the window's decor view.
 */
package app.velrario.me.find.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.BadgeViewManager;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.BigMarginFlowLayout;
import app.velrario.me.common.view.LineDifficultyLayout;
import app.velrario.me.common.view.ScrollListView;
import app.velrario.me.find.FindUtils;
import app.velrario.me.find.type.BookDetailNewData;
import app.velrario.me.find.type.BookReview;
import app.velrario.me.find.type.CommentIem;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailAge;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.DetailDevelop;
import app.velrario.me.find.type.DetailPublication;
import app.velrario.me.find.type.RecommendLabels;
import app.velrario.me.find.type.UserRead;
import app.velrario.me.find.type.UserReadData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.ToastUtils;
import com.rentalor.appformwork.view.CircleImageView;
import com.rentalor.appformwork.view.FlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 书籍详情界面
 */
public class BookDetailsActivity extends BaseTitleActvity implements View.OnClickListener {

  /**
   * 图片slider
   */
  private FrameLayout coverFrame;
  /**
   * Non-private fields and final methods here can be reached from other classes in this package,
   * including the listeners, adapters and callbacks that are built with this activity.
   */
  ViewPager coverPager;
  /**
   * 图片索引
   */
  private ViewGroup dotsContainer;
  /**
   * One indicator dot per entry in imageUrls, built by initImageDots. When there is only one image
   * the array still has length 1 but no dot view is created in it.
   */
  private ImageView[] dotViews;
  private ImagePagerAdapter imagePagerAdapter;
  int currentImageIndex = 0;
  /**
   * Starts at 100 and is lowered to 1 in bindVolume when the book has exactly one image.
   */
  int imageCountLimit = 100;
  /**
   * Number of images when the dots were built. updateImageDots uses it as the modulus, so it must
   * be non-zero before that method runs.
   */
  int dotCount;
  /**
   * 图片加载配置
   */
  DisplayImageOptions imageOptions;
  /**
   * Same cache and bitmap settings as imageOptions, but with the default user avatar as the
   * placeholder. It is used for the review author and the reader avatars.
   */
  DisplayImageOptions avatarOptions;

  /**
   * 评论
   */
  private LinearLayout reviewLayout;
  private CircleImageView reviewAvatar;
  private TextView reviewNickname;
  private TextView reviewTime;
  private TextView reviewLikeText;
  private TextView reviewMarkText;
  private TextView reviewContent;

  /**
   * 收藏
   */
  TextView collectIconView;
  TextView collectText;
  /**
   * Set from the detail's isFav flag in bindVolume. toggleCollect reads it to choose between the
   * collect URL and the cancel URL.
   */
  boolean isCollected;

  /**
   * 蒙板层
   */
  private RelativeLayout coverMask;

  /**
   * 头
   */
  private TextView titleText;
  private LineDifficultyLayout difficultyView;
  private TextView pagesText;
  private TextView ageText;

  /**
   * 读者
   */
  private LinearLayout readersLayout;
  private TextView readerCountText;
  private TextView firstReaderName;
  private FlowLayout tagsLayout;
  private CircleImageView readerAvatar1;
  private CircleImageView readerAvatar2;
  private CircleImageView readerAvatar3;
  private CircleImageView readerAvatar4;
  private CircleImageView readerAvatar5;
  private TextView moreReadersIcon;

  /**
   * 发展
   */
  private BigMarginFlowLayout developLayout;

  /**
   * 推荐理由
   */
  private FlowLayout recommendTagsLayout;

  /**
   * 价格
   */
  private LinearLayout priceLayout;
  private TextView priceText;

  /**
   * 押金
   */
  private LinearLayout pledgeLayout;
  private TextView pledgeText;

  /**
   * 积分
   */
  private LinearLayout pointsLayout;
  private TextView pointsText;

  /**
   * 立即借书
   */
  private TextView readNowText;

  /**
   * 作者
   */
  private RelativeLayout authorRow;
  LinearLayout authorLayout;
  private TextView authorIntroText;
  TextView authorArrow;

  /**
   * 简介
   */
  private RelativeLayout introRow;
  TextView introText;
  TextView introArrow;

  /**
   * 出版信息
   */
  private RelativeLayout publicationRow;
  LinearLayout publicationLayout;
  TextView publicationArrow;
  private TextView publicationAuthorText;
  private TextView publisherText;
  private LinearLayout dateLayout;
  private TextView dateText;
  private LinearLayout editionLayout;
  private TextView editionText;
  private LinearLayout sizeLayout;
  private TextView sizeText;
  private TextView paperText;
  private TextView packText;

  /**
   * 评论
   */
  private LinearLayout commentsLayout;
  private RelativeLayout moreCommentsRow;
  private TextView moreCommentsText;
  private ScrollListView commentListView;
  /**
   * Filled by bindComments with the comments that came with the detail response.
   */
  CommonAdapter<CommentIem> commentAdapter;
  private RelativeLayout emptyCommentsRow;

  /**
   * 书籍数据
   */
  BookDetailNewData bookDetail;

  /**
   * 公共数据
   */
  ArrayList<String> imageUrls = new ArrayList<String>();
  /**
   * Obtained in onCreate and passed to the login check before collecting.
   */
  EducateSettings settings;
  /**
   * Local cart store. It is read for the in-cart state and the badge count, and saveToCartDb
   * writes to it.
   */
  private BookCartProviderService cartDbService;

  /**
   * 书单
   */
  private TextView cartAnchorView;
  private TextView cartIconView;
  /**
   * Number of books in the local cart, taken from the database in bindVolume and shown on the
   * badge.
   */
  int cartBadgeCount = 0;
  /**
   * 预览准备飞行时使用
   */
  private TextView cartHintText;
  TextView cartBadgeText;
  private RelativeLayout buyButton;
  private TextView buyText;
  private TextView rentalText;
  boolean flyToCartPending;
  boolean flyFromCoverPending;
  /**
   * Icon view created anew by each fly method and handed to animateFlyIn.
   */
  private ImageView flyingImage;
  /**
   * Replaced by a fresh overlay on each animateFlyIn call. animateToCart positions its view
   * against this field, so it relies on an earlier fly-in having set it.
   */
  private ViewGroup overlayLayer;
  boolean collectPending;

  /**
   * The introduction text actually shown. It is the full text when that is 62 characters or fewer,
   * otherwise the first 61 characters plus "...". It stays unset when the introduction is empty.
   */
  String shortIntroduction;
  /**
   * The untruncated introduction, kept so the introduction row's listener can switch between it
   * and the short form.
   */
  String fullIntroduction;

  /**
   * Looks up and wires the views once, from onCreate after setContentView. Every later bind method
   * relies on these fields being non-null, so it must run before any data arrives.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private void initViews() {
    // This layout takes focus on creation, so the first focus lands on it instead of on any other
    // focusable view in the page.
    LinearLayout leftLayout = (LinearLayout) findViewById(R.id.find_book_details_focus_layout);
    leftLayout.setFocusable(true);
    leftLayout.setFocusableInTouchMode(true);
    leftLayout.requestFocus();
    /**
     * 底部View
     */
    cartAnchorView = (TextView) findViewById(R.id.find_book_details_cart_anchor);

    cartIconView = (TextView) findViewById(R.id.find_book_details_view_cart);
    // The brace-wrapped icon name is a placeholder in the text. IconifyUtils.addIcons later swaps
    // it for the glyph in the icon typeface, so the text must be set before that call.
    cartIconView.setText("{" + Library_IcomoonIcon.ICON_ICONS_CART + "}");
    cartIconView.setOnClickListener(this);

    collectIconView = (TextView) findViewById(R.id.find_book_details_collect_icon);
    collectIconView.setText("{" + Library_IcomoonIcon.ICON_ICONS_STARLINE + "}");
    collectIconView.setOnClickListener(this);
    collectText = (TextView) findViewById(R.id.find_book_details_collect_text);
    // A single call converts both placeholders set above. The collect icon is converted again in
    // bindVolume after its text changes.
    IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, cartIconView, collectIconView);

    cartBadgeText = (TextView) findViewById(R.id.find_book_details_badge);

    buyButton = (RelativeLayout) findViewById(R.id.find_book_details_buy_btn);
    buyButton.setOnClickListener(this);
    buyText = (TextView) findViewById(R.id.find_book_details_buy_text);

    rentalText = (TextView) findViewById(R.id.find_book_details_rental_text);
    cartHintText = (TextView) findViewById(R.id.find_book_details_cart_hint);

    /**
     * 蒙板层
     */
    coverMask = (RelativeLayout) findViewById(R.id.find_book_details_mask_layout);

    /**
     * 评论
     */
    reviewLayout = (LinearLayout) findViewById(R.id.find_book_details_bookreview_layout);
    reviewAvatar = (CircleImageView) findViewById(R.id.find_book_details_bookreview_useravatar);
    reviewNickname = (TextView) findViewById(R.id.find_book_details_bookreview_usernickname);
    reviewTime = (TextView) findViewById(R.id.find_book_details_bookreview_time);
    reviewLikeText = (TextView) findViewById(R.id.find_book_details_bookreview_like_text);
    reviewMarkText = (TextView) findViewById(R.id.find_book_details_bookreview_commit);
    reviewContent = (TextView) findViewById(R.id.find_book_details_bookreview_content);

    /**
     * 表头
     */
    titleText = (TextView) findViewById(R.id.find_book_details_title_text);
    difficultyView = (LineDifficultyLayout) findViewById(R.id.find_book_details_difficulty_line);
    pagesText = (TextView) findViewById(R.id.find_book_details_pages);
    ageText = (TextView) findViewById(R.id.find_book_details_range_text);
    tagsLayout = (FlowLayout) findViewById(R.id.find_book_details_common_tags_layout);

    /**
     * 读者
     */
    readersLayout = (LinearLayout) findViewById(R.id.find_book_details_readers_layout);
    firstReaderName = (TextView) findViewById(R.id.find_book_details_readers_name);
    readerCountText = (TextView) findViewById(R.id.user_read_count_text);
    readerAvatar1 = (CircleImageView) findViewById(R.id.common_user_read_avatar_one);
    readerAvatar2 = (CircleImageView) findViewById(R.id.common_user_read_avatar_two);
    readerAvatar3 = (CircleImageView) findViewById(R.id.common_user_read_avatar_three);
    readerAvatar4 = (CircleImageView) findViewById(R.id.common_user_read_avatar_four);
    readerAvatar5 = (CircleImageView) findViewById(R.id.common_user_read_avatar_five);
    moreReadersIcon = (TextView) findViewById(R.id.common_user_avatar_more);

    developLayout = (BigMarginFlowLayout) findViewById(R.id.find_book_details_develop_layout);

    /**
     * 推荐理由
     */
    recommendTagsLayout = (FlowLayout) findViewById(R.id.find_book_details_big_tags_layout);

    /**
     * 图片slider
     */
    coverFrame = (FrameLayout) findViewById(R.id.find_book_details_cover_layout);
    coverPager = (ViewPager) findViewById(R.id.find_book_details_viewer_pager);
    dotsContainer = (ViewGroup) findViewById(R.id.find_book_details_cover_dotslayout);

    /**
     * 价格(1~3)
     */
    priceLayout = (LinearLayout) findViewById(R.id.find_book_details_price_layout);
    priceText = (TextView) findViewById(R.id.find_book_details_price_text);
    pledgeLayout = (LinearLayout) findViewById(R.id.find_book_details_pledge_layout);
    pledgeText = (TextView) findViewById(R.id.find_book_details_pledge_text);

    /**
     * 积分
     */
    pointsLayout = (LinearLayout) findViewById(R.id.find_book_details_point_layout);
    pointsText = (TextView) findViewById(R.id.find_book_details_pledge_point_text);

    /**
     * 立即借书
     */
    readNowText = (TextView) findViewById(R.id.find_book_details_pledge_read_now);
    readNowText.setOnClickListener(this);

    /**
     * 作者、简介
     */
    initAuthorViews();

    /**
     * 评论
     */
    emptyCommentsRow = (RelativeLayout) findViewById(R.id.find_book_details_empty_comment_layout);
    TextView anchorEmptyView = (TextView) findViewById(R.id.find_book_details_comment_arrow);
    anchorEmptyView.setText("{" + IcomoonIcon.ICON_UNIE800 + "}");
    IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, anchorEmptyView);
    commentsLayout = (LinearLayout) findViewById(R.id.find_book_details_comments_layout);
    moreCommentsRow = (RelativeLayout) findViewById(R.id.find_book_details_show_more_comment_layout);
    moreCommentsRow.setOnClickListener(this);
    moreCommentsText = (TextView) findViewById(R.id.find_book_details_comment_sum_text);
    commentListView = (ScrollListView) findViewById(R.id.find_book_details_comment_list);
    // The adapter receives this activity twice, as a context and as the activity it calls back
    // into, for example for likeComment.
    commentAdapter = new CommentAdapter(this, this, R.layout.find_book_details_item_comment);
    commentListView.setAdapter(commentAdapter);

  }

  /**
   * Turns window coordinates into left and top margins on fresh LinearLayout params. The view is
   * therefore placed at those coordinates only when its parent is a LinearLayout starting at the
   * window origin, as the overlay from createOverlayLayer is. Example: location {120, 800} gives
   * leftMargin 120 and topMargin 800.
   */
  private View placeViewAt(ViewGroup parent, View view, int[] location) {
    // create a new LayoutParams for the view
    int left = location[0];
    int top = location[1];
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.leftMargin = left;
    lp.topMargin = top;
    // Setting new params requests a layout pass, so the new position takes effect on the next
    // frame.
    view.setLayoutParams(lp); // causes layout update

    return view;
  }

  /**
   * Wires the three collapsible rows: author, introduction and publication. Each row gets its own
   * listener class built with this activity, and each arrow starts as the down-arrow glyph.
   * Whether a row reacts to taps is decided later by bindDetail through setClickable.
   */
  private void initAuthorViews() {

    authorRow = (RelativeLayout) findViewById(R.id.find_book_details_author_row);
    authorLayout = (LinearLayout) findViewById(R.id.find_book_details_author_layout);
    authorIntroText = (TextView) findViewById(R.id.find_book_details_author_intro_text);
    authorArrow = (TextView) findViewById(R.id.find_book_details_at_arrow);
    authorArrow.setText("{" + Library_IcomoonIcon.ICON_ICONS_ARROWDOWN + "}");
    // The toggle listeners receive this activity, so they can read the arrow, layout and text
    // fields that are left package-private.
    authorRow.setOnClickListener(new ToggleSectionListener(this));

    introRow = (RelativeLayout) findViewById(R.id.find_book_details_introduction_row);
    introText = (TextView) findViewById(R.id.find_book_details_introduction_text);
    introArrow = (TextView) findViewById(R.id.find_book_details_introduction_arrow);
    introArrow.setText("{" + Library_IcomoonIcon.ICON_ICONS_ARROWDOWN + "}");
    introRow.setOnClickListener(new DescriptionToggleListener(this));

    publicationRow = (RelativeLayout) findViewById(R.id.find_book_details_publication_row);
    publicationLayout = (LinearLayout) findViewById(R.id.find_book_details_publication_layout);
    publicationArrow = (TextView) findViewById(R.id.find_book_details_publication_arrow);
    publicationArrow.setText("{" + Library_IcomoonIcon.ICON_ICONS_ARROWDOWN + "}");
    publicationRow.setOnClickListener(new ToggleVisibilityListener(this));
    publicationAuthorText = (TextView) findViewById(R.id.find_book_details_at_text);
    publisherText = (TextView) findViewById(R.id.find_book_details_publication_company_text);
    dateLayout = (LinearLayout) findViewById(R.id.find_book_details_publication_date_layout);
    dateText = (TextView) findViewById(R.id.find_book_details_publication_date_text);
    editionLayout = (LinearLayout) findViewById(R.id.find_book_details_publication_edition_layout);
    editionText = (TextView) findViewById(R.id.find_book_details_publication_edition_text);
    sizeLayout = (LinearLayout) findViewById(R.id.find_book_details_publication_size_layout);
    sizeText = (TextView) findViewById(R.id.find_book_details_publication_size_text);
    paperText = (TextView) findViewById(R.id.find_book_details_publication_paper_text);
    packText = (TextView) findViewById(R.id.find_book_details_publication_pack_text);

    // All three arrow placeholders are converted in one call, after their texts have been set.
    IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, authorArrow, introArrow,
        publicationArrow);
  }

  /**
   * 绑定作者、简介和出版信息
   * 
   * @param detail
   */
  private void bindDetail(DetailData detail) {
    // With no author introduction, the arrow is hidden and the row stops taking taps, so it cannot
    // expand to empty content. Otherwise the text is bound and the row becomes clickable.
    String at = detail.getAuthorintroduction();
    if (TextUtils.isEmpty(at)) {
      authorArrow.setVisibility(View.GONE);
      authorRow.setClickable(false);
    } else {
      authorRow.setClickable(true);
      authorIntroText.setText(at);
    }

    fullIntroduction = detail.getIntroduction();

    if (!TextUtils.isEmpty(fullIntroduction)) {
      // Only introductions longer than 62 characters become expandable. Example: a 100-character
      // text shows characters 0 to 60 plus "...", which is 64 characters. A text of exactly 62
      // characters is shown whole, with no arrow.
      if (fullIntroduction.length() > 62) {
        // 长简介
        introRow.setClickable(true);
        // substring(0, 61) keeps indexes 0 to 60, which is 61 characters.
        shortIntroduction = fullIntroduction.substring(0, 61);
        shortIntroduction += "...";
        introArrow.setVisibility(View.VISIBLE);
      } else {
        // 短简介
        introRow.setClickable(false);
        shortIntroduction = fullIntroduction;
        introArrow.setVisibility(View.GONE);
      }
      introText.setText(shortIntroduction);
    } else {
      // With an empty introduction, introText is left untouched and shortIntroduction stays null.
      introRow.setClickable(false);
      introArrow.setVisibility(View.GONE);
    }

    // 绑定出版信息
    DetailPublication dPublication = detail.getPublication();
    if (dPublication != null) {
      publicationRow.setVisibility(View.VISIBLE);
      publicationRow.setClickable(true);
      publicationAuthorText.setText(dPublication.getAuthor());
      publisherText.setText(dPublication.getPublisher());
      String date = dPublication.getDate();
      // A date is shown only when it is non-empty and contains neither the substring "0000" nor
      // "1970". Otherwise the whole date row is hidden.
      if (!TextUtils.isEmpty(date) && !date.contains("0000") && !date.contains("1970")) {
        dateLayout.setVisibility(View.VISIBLE);
        dateText.setText(date);
      } else {
        dateLayout.setVisibility(View.GONE);
      }
      String edition = dPublication.getEdition();
      // Edition and size each hide their row when the value is empty, the literal text "null" or
      // "0", so those values never appear as text.
      if (TextUtils.isEmpty(edition) || "null".equals(edition) || "0".equals(edition)) {
        editionLayout.setVisibility(View.GONE);
      } else {
        editionLayout.setVisibility(View.VISIBLE);
        editionText.setText(edition);
      }
      String size = dPublication.getSize();
      if (TextUtils.isEmpty(size) || "null".equals(size) || "0".equals(size)) {
        sizeLayout.setVisibility(View.GONE);
      } else {
        sizeLayout.setVisibility(View.VISIBLE);
        sizeText.setText(size);
      }
      // Paper and pack have no row of their own to hide and are set as they come, including when
      // empty.
      paperText.setText(dPublication.getPaper());
      packText.setText(dPublication.getPack());
    } else {
      publicationRow.setVisibility(View.GONE);
      publicationRow.setClickable(false);
    }
  }

  /**
   * 加载书籍全部详情
   * 
   * @param volumeId
   */
  private void loadVolumeDetail(String volumeId) {
    // 锁住
    showCoverMask();
    // 请求数据
    String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_GET_VOLUME_DETAIL_URL, new BasicNameValuePair("volume_id", volumeId));
    // The GET goes out with this activity inside BookDetailCallback. The mask raised just before
    // stays visible until hideCoverMask is called.
    getFinalHttp().get(url, new BookDetailCallback(this));
  }

  /**
   * 隐藏蒙板层
   */
  final void hideCoverMask() {
    // Final and package-visible so that code outside this class, such as the request callbacks,
    // can lift the mask once loading ends.
    coverMask.setVisibility(View.GONE);
  }

  /**
   * 显示蒙板层
   */
  private void showCoverMask() {
    // Raised before the detail request, so the page is covered while data is missing.
    coverMask.setVisibility(View.VISIBLE);
  }

  /**
   * 评论点赞
   */
  final void likeComment(String commentId, int position) {
    // Shows the loading dialog, then POSTs the comment id. The list position goes to the callback
    // so it can find which row the result belongs to.
    showLoadDialog();
    AjaxParams params = new AjaxParams();
    params.put("comment_id", commentId);
    getFinalHttp().post(EduUrls.BOOK_LIKE_COMMENT_URL, params,
        new LikeCommentCallback(this, position));
  }

  /**
   * 绑定评论
   */
  private void bindComments(List<CommentIem> comments) {
    // A null or empty list hides the comment list and shows the empty-comments row. The two rows
    // are never visible together.
    if (comments == null || comments.isEmpty()) {
      commentsLayout.setVisibility(View.GONE);
      emptyCommentsRow.setVisibility(View.VISIBLE);
    } else {
      commentsLayout.setVisibility(View.VISIBLE);
      emptyCommentsRow.setVisibility(View.GONE);
      commentAdapter.setData(comments);
      // 评论总数
      final int TOTAL = Integer.parseInt(bookDetail.getCommentTotal());
      // The total must be a decimal integer string, because Integer.parseInt throws otherwise.
      // Example: 3 comments loaded out of a total of 12 shows the "more" row with "(12)". Loading
      // all 12 hides it.
      if (comments.size() < TOTAL) {
        // 还有更多评论
        moreCommentsRow.setVisibility(View.VISIBLE);
        moreCommentsText.setText("(" + TOTAL + ")");
      } else {
        moreCommentsRow.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Records only the volume id in a new DBBookData and passes the id again as the key.
   * FindUtils.isInCart later checks against this same store.
   */
  final void saveToCartDb(String volumeId) {
    // 存入本地
    DBBookData mDB = new DBBookData();
    mDB.volumeId = volumeId;
    cartDbService.saveValidData(mDB, volumeId);
  }

  /**
   * Puts the buy button into its added-to-book-list state: disabled, recolored, and showing a 15
   * by 15 checked-box drawable and the text "added to book list". It is also called from
   * bindVolume when the book is already in the local cart.
   */
  final void markInCart() {
    buyButton.setEnabled(false);
    buyButton.setBackgroundColor(Color.parseColor("#d6f2e4"));
    Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICON_CHECKEDBOX,
        Color.parseColor("#30bf7a"), 15, 15);
    buyText.setCompoundDrawables(drawable, null, null, null);
    buyText.setCompoundDrawablePadding(DeviceConfiger.dp2px(5));
    buyText.setText("已加入书单");
    buyText.setTextColor(Color.parseColor("#89c4a7"));
    rentalText.setTextColor(Color.parseColor("#89c4a7"));

    // Runs after the button has changed, so the badge check reflects the book that was just
    // marked.
    BadgeViewManager.startCheck();
  }

  /**
   * The fly flag goes to AddToBookListCallback unchanged. The buy button passes true, and the
   * add-cart button id handled in onClick passes false.
   */
  private void addToCart(boolean fly) {
    // Returns silently, with no dialog, until a detail with its nested data has been bound, so an
    // early tap sends no request.
    if (bookDetail == null || bookDetail.getDetail() == null) {
      return;
    }
    // 加载中
    showLoadDialog();
    String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_CART_ADD_BOOK_URL, new BasicNameValuePair(
        "volume_id", bookDetail.getDetail().getId()));
    // 发送请求
    getFinalHttp().get(url, new AddToBookListCallback(this, fly));
  }

  /**
   * 收藏与取消
   */
  private void toggleCollect() {
    // Does nothing until the detail has loaded; the detail and its id are also checked.
    if (bookDetail == null) {
      return;
    }
    // Each guard returns before showLoadDialog, so a tap made before loading, or on a detail with
    // no id, leaves no dialog open.
    DetailData detail = bookDetail.getDetail();
    if (detail == null) {
      return;
    }
    String volumeId = detail.getId();
    if (TextUtils.isEmpty(volumeId)) {
      return;
    }
    showLoadDialog();
    String url = "";
    // Chooses the endpoint from the current state. A book marked collected sends the cancel
    // request, any other sends the collect request, and both carry the same volume_id.
    if (isCollected) {
      url = EduUrls.getUrlAppendPath(EduUrls.FIND_CANCEL_COLLECT_URL, new BasicNameValuePair(
          "volume_id", volumeId));
    } else {
      url = EduUrls.getUrlAppendPath(EduUrls.FIND_COLLECT_URL, new BasicNameValuePair("volume_id",
          volumeId));
    }
    // isCollected is not changed here, so the new state shows only once something outside this
    // method updates it.
    getFinalHttp().get(url, new FavoriteCallback(this));
  }

  /**
   * Renders the loaded bookDetail into every section. It dereferences bookDetail at once, so it
   * must run only after that field is set. imageUrls and developLayout are appended to and never
   * cleared here, so each call adds the cover, images and develop entries again.
   */
  final void bindVolume() {
    // ======================================================================================================
    // 书评（存在则显示，内容为空时隐藏）
    // ======================================================================================================
    BookReview bookReview = bookDetail.getBookReview();
    // A review with empty content is still bound field by field, but its layout ends up hidden.
    if (bookReview != null) {
      reviewLayout.setVisibility(View.VISIBLE);
      String avatar = bookReview.getUserAvatar();
      if (!TextUtils.isEmpty(avatar)) {
        ImageLoader.getInstance().displayImage(avatar, reviewAvatar, avatarOptions);
      }
      reviewNickname.setText(bookReview.getUserNickname());
      reviewTime.setText(bookReview.getPublishTime());
      Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_LIKE01,
          Color.parseColor("#4e5554"));
      reviewLikeText.setCompoundDrawables(drawable, null, null, null);
      reviewLikeText.setCompoundDrawablePadding(DeviceConfiger.dp2px(5));
      reviewLikeText.setText("" + bookReview.getLikeCount());
      reviewMarkText.setText("{" + Library_IcomoonIcon.ICON_ICON_MARK + "}");
      IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, reviewMarkText);
      String reviewContentValue = bookReview.getContent();
      if (TextUtils.isEmpty(reviewContentValue)) {
        reviewLayout.setVisibility(View.GONE);
      } else {
        reviewContent.setText(reviewContentValue);
      }
    } else {
      reviewLayout.setVisibility(View.GONE);
    }

    // ======================================================================================================
    // 主内容
    // ======================================================================================================

    DetailData detail = bookDetail.getDetail();

    // When the detail is null, the buttons, header, price, tags, images, cart and collect state
    // are all left as initViews set them. The reader, badge and comment sections below are still
    // bound.
    if (detail != null) {
      // 书单
      if (detail.getStockCount() > 0) {
        buyButton.setEnabled(true);
        buyButton.setBackgroundResource(R.color.find_buy_btn_enabled_bg);
        buyText.setText("借书");
        buyText.setTextColor(Color.parseColor("#ffffff"));
      } else {
        buyText.setText("暂无库存");
        buyText.setTextColor(Color.parseColor("#c9f4df"));
        buyButton.setEnabled(false);
        buyButton.setBackgroundColor(Color.parseColor("#d6f2e4"));
      }

      // ======================================================================================================
      // rental
      // ======================================================================================================
      String rental = detail.getRental();
      // Empty, "null", or a value that parses to zero or less all show "free". Example: "0.00"
      // parses to 0.0 and shows "free". "2.5" is formatted into the rental string. Any other
      // non-numeric text makes parseFloat throw.
      if (TextUtils.isEmpty(rental) || rental.equals("null")) {
        rentalText.setText("免费");
        rentalText.setTextColor(Color.parseColor("#c9f4df"));
      } else {
        // 费用
        if (Float.parseFloat(rental) > 0) {
          rentalText.setText(getString(R.string.find_book_details_book_rental, rental));
          rentalText.setTextColor(Color.parseColor("#c9f4df"));
        } else {
          rentalText.setText("免费");
          rentalText.setTextColor(Color.parseColor("#c9f4df"));
        }
      }

      // 表头
      // 初始化评分
      setScoreTitle(detail.getScore());
      titleText.setText(detail.getName());
      // The difficulty view, title and score are set only here, so they stay at their initial
      // values while the detail is loading.
      difficultyView.setShow(detail.getDifficulty());
      DetailPublication pub = detail.getPublication();
      if (pub != null) {
        pagesText.setText(getString(R.string.find_book_details_page_size, pub.getPages()));
      }
      DetailAge age = detail.getAge();
      if (age != null) {
        ageText.setText(age.getText());
      }
      // A null or empty label list hides the tag flow. Otherwise the labels are added as tags with
      // size 10.
      List<RecommendLabels> labels = detail.getLabels();
      if (labels == null || labels.isEmpty()) {
        tagsLayout.setVisibility(View.GONE);
      } else {
        tagsLayout.setVisibility(View.VISIBLE);
        EduCommonUtils.addSelfCommonTagView(tagsLayout, labels, Color.parseColor("#ffffff"),
            Color.parseColor("#adb1ae"), 10, true);
      }
      // 发展
      List<DetailDevelop> develops = detail.getDevelop();
      if (develops == null || develops.isEmpty()) {
        developLayout.setVisibility(View.GONE);
      } else {
        developLayout.setVisibility(View.VISIBLE);
        // Each develop entry is added with its own text and color, in list order.
        for (DetailDevelop develop : develops) {
          developLayout.addData(develop.getText(), develop.getColor());
        }
      }
      // 图片准备
      String cover = detail.getCover();
      // 添加到图片数据列表，用于进行展示
      imageUrls.add(cover);
      // The cover is always placed first, so pager position 0 and the first selected dot match the
      // cover. Extra images follow in server order.
      List<String> images = detail.getImages();
      if (images != null && !images.isEmpty()) {
        for (String image : images) {
          imageUrls.add(image);
        }
      }
      if (imageUrls == null || imageUrls.isEmpty()) {
        coverFrame.setVisibility(View.GONE);
      } else {
        coverFrame.setVisibility(View.VISIBLE);
        initImageDots();
        imagePagerAdapter = new ImagePagerAdapter(this, this);
        // With one image the limit drops from 100 to 1. initImageDots has already hidden the dots
        // by then.
        if (imageUrls.size() == 1) {
          // 只有一个图片的情况下只显示一个
          imageCountLimit = 1;
        }
        // The adapter also serves as the page-change listener, so swipes reach it directly.
        coverPager.setAdapter(imagePagerAdapter);
        coverPager.setOnPageChangeListener(imagePagerAdapter);
      }
      // 作者、简介
      bindDetail(detail);

      // ======================================================================================================
      // price
      // ======================================================================================================
      boolean isHide = false;
      // isHide records that the price is hidden and pledge records that the deposit is hidden.
      // Either value is centered only when the other is missing. Example: price "0" with deposit
      // "30" hides the price row and centers the deposit row. Deposit "null" with price "25"
      // centers the price row.
      boolean pledge = false;
      String price = detail.getPrice();
      if (TextUtils.isEmpty(price) || price.equals("0") || price.equals("null")) {
        isHide = true;
        priceLayout.setVisibility(View.GONE);
      } else {
        // 价格
        if (Float.parseFloat(price) > 0) {
          priceLayout.setVisibility(View.VISIBLE);
          priceText.setText(getString(R.string.find_book_details_book_price, price));
        } else {
          priceLayout.setVisibility(View.GONE);
          isHide = true;
        }
      }
      String realPledge = detail.getPledge();
      if (TextUtils.isEmpty(realPledge) || realPledge.equals("0") || realPledge.equals("null")) {
        pledge = true;
        pledgeLayout.setVisibility(View.GONE);
      } else {
        // 费用
        if (Float.parseFloat(realPledge) > 0) {
          // Gravity is only ever set to center here and never reset, which relies on this running
          // once per page.
          if (isHide) {
            pledgeLayout.setGravity(Gravity.CENTER);
          }
          pledgeLayout.setVisibility(View.VISIBLE);
          pledgeText.setText(getString(R.string.find_book_details_book_rental, realPledge));
        } else {
          pledgeLayout.setVisibility(View.GONE);
          pledge = true;
        }
      }
      // When both values are missing, neither row is shown and neither is centered.
      if (pledge && !isHide) {
        priceLayout.setGravity(Gravity.CENTER);
      }

      // ======================================================================================================
      // point
      // ======================================================================================================
      float point = detail.getUserPonitPaid();
      // Shown only for a positive amount. It is formatted through string concatenation, so 5
      // prints as "5.0".
      if (point > 0) {
        pointsLayout.setVisibility(View.VISIBLE);
        pointsText.setText(getString(R.string.find_book_details_point, point + ""));
      } else {
        pointsLayout.setVisibility(View.GONE);
      }

      List<RecommendLabels> recommend = detail.getRecommendkey();
      if (recommend == null || recommend.isEmpty()) {
        recommendTagsLayout.setVisibility(View.GONE);
      } else {
        recommendTagsLayout.setVisibility(View.VISIBLE);
        EduCommonUtils.addSelfCommonTagView(recommendTagsLayout, recommend,
            Color.parseColor("#f3fbf5"), Color.parseColor("#1ab638"), 3, true);
      }
      /**
       * 是否加入书单
       */
      if (FindUtils.isInCart(cartDbService, detail.getId())) {
        // The local cart database is checked rather than the response, so a book added earlier on
        // this device shows as already added.
        markInCart();
      }

      /**
       * 是否收藏
       */
      int isFav = detail.getIsFav();
      // Only an isFav value of exactly 1 counts as collected. Any other value shows the outline
      // star and "collect".
      isCollected = isFav == 1;
      if (isCollected) {
        collectIconView.setText("{" + Library_IcomoonIcon.ICON_ICONS_STARSOILD + "}");
        collectIconView.setTextColor(Color.parseColor("#fda127"));
        collectText.setText("已收藏");
      } else {
        collectIconView.setText("{" + Library_IcomoonIcon.ICON_ICONS_STARLINE + "}");
        collectIconView.setTextColor(Color.parseColor("#4e5554"));
        collectText.setText("收藏");
      }
      // The icon text was just replaced, so the glyph conversion must run again.
      IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, collectIconView);
    }

    // ======================================================================================================
    // user read
    // ======================================================================================================
    UserRead userRead = bookDetail.getUserRead();
    if (userRead != null) {
      // A positive total with a null or empty reader list leaves the readers section as laid out,
      // neither shown nor hidden here.
      final int count = userRead.getTotal();
      if (count > 0) {
        List<UserReadData> readDatas = userRead.getData();
        if (readDatas != null && !readDatas.isEmpty()) {
          readersLayout.setVisibility(View.VISIBLE);
          firstReaderName.setText(readDatas.get(0).getNick());
          readerCountText.setText(getString(R.string.common_user_read_count, count + ""));
          for (int i = 0; i < readDatas.size(); i++) {
            // Avatars fill slots 0 to 4. When a sixth entry exists, the "more" icon appears and
            // the loop stops. Example: 7 readers shows five avatars plus the icon. The count text
            // uses the server total, not the list size.
            if (i > 4) {
              moreReadersIcon.setVisibility(View.VISIBLE);
              break;
            }
            switch (i) {
              case 0:
                readerAvatar1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(readDatas.get(i).getAvatarPicUrl(),
                    readerAvatar1, avatarOptions);
                break;
              case 1:
                readerAvatar2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(readDatas.get(i).getAvatarPicUrl(),
                    readerAvatar2, avatarOptions);
                break;
              case 2:
                readerAvatar3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(readDatas.get(i).getAvatarPicUrl(),
                    readerAvatar3, avatarOptions);
                break;
              case 3:
                readerAvatar4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(readDatas.get(i).getAvatarPicUrl(),
                    readerAvatar4, avatarOptions);
                break;
              case 4:
                readerAvatar5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(readDatas.get(i).getAvatarPicUrl(),
                    readerAvatar5, avatarOptions);
                break;
              default:
                break;
            }
          }
        }
      } else {
        readersLayout.setVisibility(View.GONE);
      }
    } else {
      readersLayout.setVisibility(View.GONE);
    }

    // 更新书单书缓存数量
    long cartCount = FindUtils.getCartCount(cartDbService);
    // When the cart is empty the badge is not touched, so it keeps its layout visibility.
    if (cartCount > 0) {
      cartBadgeText.setVisibility(View.VISIBLE);
      cartBadgeCount = Integer.parseInt(cartCount + "");
      int twoPx = DeviceConfiger.dp2px(1);
      int fivePx = DeviceConfiger.dp2px(5);
      // Two-digit counts get 1dp padding on every side, while single digits get 5dp on the sides
      // to stay round. Example: 12 uses the tight padding and 3 uses the wide one.
      if (cartBadgeCount > 9) {
        cartBadgeText.setPadding(twoPx, twoPx, twoPx, twoPx);
      } else {
        cartBadgeText.setPadding(fivePx, twoPx, fivePx, twoPx);
      }
      cartBadgeText.setText("" + cartBadgeCount);
    }
    // 评论
    List<CommentIem> comments = bookDetail.getComment();
    // Comments are bound last because bindComments reads the total from bookDetail.
    bindComments(comments);
  }

  /**
   * 初始化图片索引
   */
  private void initImageDots() {
    // One slot per image. The first dot starts as selected to match the cover at pager position 0.
    // With a single image the container is hidden and the one slot is left empty.
    dotViews = new ImageView[imageUrls.size()];
    dotCount = imageUrls.size();
    if (dotViews.length == 1) {
      dotsContainer.setVisibility(View.GONE);
    } else {
      dotsContainer.setVisibility(View.VISIBLE);
      for (int i = 0; i < dotViews.length; i++) {
        ImageView dotView = new ImageView(this);
        dotView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        dotViews[i] = dotView;
        if (i == 0) {
          dotViews[i].setImageResource(R.mipmap.find_dot_selected);
        } else {
          dotViews[i].setImageResource(R.mipmap.find_dot_normal);
        }
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 5 here is raw pixels, not converted from dp, so the dot spacing varies with screen
        // density.
        margin.leftMargin = 5;
        margin.rightMargin = 5;
        dotsContainer.addView(dotView, margin);
      }
    }
  }

  void updateImageDots(int position) {
    // The position is folded into the dot range. Example: with 3 images, position 7 selects dot 1.
    // All dots are reset first, so exactly one shows as selected.
    position = position % dotCount;
    for (ImageView dot : dotViews) {
      dot.setImageResource(R.mipmap.find_dot_normal);
    }
    dotViews[position].setImageResource(R.mipmap.find_dot_selected);
  }

  /**
   * Places the view at the cart anchor inside overlayLayer and moves it along a curve to the cart
   * icon's height. Horizontally it ends 40 px from the window's left edge: with the anchor at
   * x=300, xValue is -260.
   */
  void animateToCart(View resultView) {
    int[] cartLocation = new int[2];
    cartAnchorView.getLocationInWindow(cartLocation);
    View fromView = placeViewAt(overlayLayer, resultView, cartLocation);

    int[] toLocation = new int[2];
    cartIconView.getLocationInWindow(toLocation);

    // The horizontal target does not depend on the destination's x position. Only the vertical
    // offset is measured against the cart icon.
    int xValue = 0 - cartLocation[0] + 40;
    int yValue = toLocation[1] - cartLocation[1];
    // 抛物线效果

    final TranslateAnimation xAis = new TranslateAnimation(0, xValue, 0, 0);
    xAis.setInterpolator(new LinearInterpolator());
    xAis.setRepeatCount(0);// 动画重复执行的次数
    xAis.setFillAfter(true);

    final TranslateAnimation yAis = new TranslateAnimation(0, 0, 0, yValue);
    yAis.setInterpolator(new AccelerateInterpolator());
    yAis.setRepeatCount(0);// 动画重复执行的次数
    yAis.setFillAfter(true);

    // AnimationSet(false) keeps each child's own interpolator. A linear x combined with an
    // accelerating y produces the arc, and the set's 500 ms duration overrides the children's
    // durations.
    AnimationSet set = new AnimationSet(false);
    set.setFillAfter(false);
    set.addAnimation(yAis);
    set.addAnimation(xAis);
    set.setDuration(500);
    fromView.startAnimation(set);
    // CollapseAnimationListener gets the moving view, so it can deal with that view once the 500
    // ms run ends.
    set.setAnimationListener(new CollapseAnimationListener(this, resultView));
  }

  /**
   * Flies a view from sourceLocation to dest along the same linear-x, accelerating-y arc as
   * animateToCart. removePending is passed unchanged to ExpandAnimationListener.
   */
  private void animateFlyIn(View resultView, int[] sourceLocation, View dest, boolean removePending) {
    // 抛物线
    overlayLayer = null;
    // Each call attaches a new full-window overlay to the decor view and makes it current,
    // replacing the reference to any earlier one.
    overlayLayer = createOverlayLayer();
    overlayLayer.addView(resultView);
    View fromView = placeViewAt(overlayLayer, resultView, sourceLocation);

    int[] toLocation = new int[2];
    dest.getLocationInWindow(toLocation);

    // Offsets are measured in window coordinates, like the start position. Example: a start at
    // {500, 1700} and a destination at {80, 1650} gives x -420 and y -50.
    int xValue = toLocation[0] - sourceLocation[0];
    int yValue = toLocation[1] - sourceLocation[1];
    final TranslateAnimation xAis = new TranslateAnimation(0, xValue, 0, 0);
    xAis.setInterpolator(new LinearInterpolator());
    xAis.setRepeatCount(0);// 动画重复执行的次数
    xAis.setFillAfter(true);

    final TranslateAnimation yAis = new TranslateAnimation(0, 0, 0, yValue);
    yAis.setInterpolator(new AccelerateInterpolator());
    yAis.setRepeatCount(0);// 动画重复执行的次数
    yAis.setFillAfter(true);

    // The set's fillAfter is false, so when the 500 ms end the view drops back to its margin
    // position unless the listener moves or removes it.
    AnimationSet set = new AnimationSet(false);
    set.setFillAfter(false);
    set.addAnimation(yAis);
    set.addAnimation(xAis);
    set.setDuration(500);
    fromView.startAnimation(set);
    // The listener receives the view and the flag, so it can act on them when the flight ends.
    set.setAnimationListener(new ExpandAnimationListener(this, resultView, removePending));
  }

  /**
   * 创建一个透明遮罩层并添加任何View都可以在“万能图层”上显示
   */
  private ViewGroup createOverlayLayer() {
    // The overlay is a match-parent, transparent LinearLayout added straight to the window's decor
    // view. It therefore covers the whole window, and placeViewAt margins map to window
    // coordinates.
    ViewGroup decor = (ViewGroup) getWindow().getDecorView();

    LinearLayout overlay = new LinearLayout(this);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);

    overlay.setLayoutParams(lp);
    // The overlay gets Integer.MAX_VALUE as its view id.
    overlay.setId(Integer.MAX_VALUE);
    overlay.setBackgroundResource(android.R.color.transparent);
    decor.addView(overlay);
    return overlay;
  }

  @Override
  public void onClick(View v) {
    // Dispatches on the clicked view's id. The cart icon opens the book list, the star toggles
    // collect after a login check, the buy button adds with the fly animation, "read now" opens
    // the borrow screen, and the add-cart id adds without flying.
    switch (v.getId()) {
      case R.id.find_book_details_view_cart: {
        // 打开书单
        EduCommonUtils.gotoBooklistIndexPage(this);
      }
        break;
      case R.id.find_book_details_collect_icon: {
        // 收藏或取消收藏
        if (EduCommonUtils.isHaveLogined(this, settings)) {
          // Runs only when EduCommonUtils.isHaveLogined returns true for the current settings.
          toggleCollect();
        }
      }
        break;
      case R.id.find_book_details_buy_btn: {
        // 底部书单按钮
        addToCart(true);
      }
        break;
      case R.id.find_book_details_pledge_read_now: {
        // 立即借书
        Bundle bundle = new Bundle();
        // Tells the next screen it was opened from this detail page. Nothing opens until the
        // request has returned.
        if (bookDetail == null) {
          // Leaving the case before anything is put into the bundle means a tap during loading
          // neither starts a screen nor passes a null detail.
          break;
        }
        bundle.putBoolean("key_from_detail", true);
        // The detail is passed as a Parcelable under "key_data", and "key_from_detail" set to true
        // marks that the next screen was opened from this one.
        bundle.putParcelable("key_data", bookDetail.getDetail());
        startActivityByKey(IntentAction.ACTION_SWAP_BOOK_DETAIL, bundle);
      }
        break;
      case R.id.find_book_details_add_cart_btn: {
        // Passes false, so AddToBookListCallback is told not to run the fly animation.
        addToCart(false);
      }
        break;
      default:
        break;
    }
  }

  /**
   * Starts the icon at the cart hint's window position and flies it to the cart icon, with
   * removePending false.
   */
  final void flyAddToCart() {
    // 飞行效果
    int[] hintLocation = new int[2];
    cartHintText.getLocationInWindow(hintLocation);
    flyingImage = new ImageView(this);
    flyingImage.setImageDrawable(AppMaterial.getDrawable(IcomoonIcon.ICON_110, Color.parseColor("#fc4c24")));
    animateFlyIn(flyingImage, hintLocation, cartIconView, false);
  }

  /**
   * Starts from the same hint position as flyAddToCart, but flies to the cart anchor with
   * removePending true.
   */
  final void flyFromCover() {
    // 飞行效果
    int[] hintLocation = new int[2];
    cartHintText.getLocationInWindow(hintLocation);
    flyingImage = new ImageView(this);
    flyingImage.setImageDrawable(AppMaterial.getDrawable(IcomoonIcon.ICON_110, Color.parseColor("#fc4c24")));
    animateFlyIn(flyingImage, hintLocation, cartAnchorView, true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order of steps matters. The layout must be set before setupNavigationBar and initViews
    // look up views, and settings and cartDbService must exist before any bind or click code uses
    // them.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.find_book_details_activity);
    setupNavigationBar(R.id.navigation_bar);
    // The score title starts at 0 and is replaced with the real score in bindVolume.
    setScoreTitle(0);
    addBackBtn(null);
    addRightButtonText("分享", new ShareClickListener(this));
    // Book images are cached in memory and on disk, and decoded as RGB_565 at two bytes per pixel.
    // The default book skin is shown while an image loads.
    imageOptions = new DisplayImageOptions.Builder()
      .showImageOnLoading(R.mipmap.skin_book_default)
      .cacheInMemory(true)
      .cacheOnDisk(true)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();

    avatarOptions = new DisplayImageOptions.Builder()
      .showImageOnLoading(R.mipmap.default_user_avatar)
      .cacheInMemory(true)
      .cacheOnDisk(true)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();
    settings = EducateApplication.getSettings(this);
    cartDbService = EducateApplication.getCartDBService(this);
    // Views are wired before the request is sent, so the mask and every target field exist when
    // the response arrives.
    initViews();
    // 下面代码用于获取传递过来的数据并进行界面的渲染操作
    Intent intent = getIntent();
    String volumeId = intent.getStringExtra("volume_id");
    // A null or empty volume_id sends no request. The screen shows a "no details" toast and
    // finishes.
    if (!TextUtils.isEmpty(volumeId)) {
      loadVolumeDetail(volumeId);
    } else {
      ToastUtils.showMsg(this, "没有详情");
      // finish() ends the activity right after onCreate, so the empty page is never interactive.
      finish();
    }
  }

}
