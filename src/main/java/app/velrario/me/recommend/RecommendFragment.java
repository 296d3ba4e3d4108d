/*
 * Shows the recommendation home screen: a header with the child's profile, a banner and a filter
 * bar above a paged book list with pull-to-refresh and load-more. onAttach builds the search
 * parameters, filter controller, settings, cart service and image options, and setupViews then
 * hands them to the list adapter and the filter layout, so onAttach must run first. loadHome
 * requests the current page through RecommendHomeCallback, which stores homeData and calls
 * bindChildData. bindChildData fills the header and the list and, while the server reports more
 * pages, advances the page and prefetches the next one through the HomeDataCallback held in
 * nextPageCallback. Basic app data is applied once per instance to store page URLs, set the search
 * hint and offer an update dialog, and login and logout events from the event bus reload or
 * replace the screen.
 */
package app.velrario.me.recommend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.base.type.AppBasicData;
import app.velrario.me.base.type.AppVersion;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.event.LogOutEvent;
import app.velrario.me.common.event.LoginSuccessEvent;
import app.velrario.me.common.type.AppAdBanner;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.searchfilterview.FilterCategories;
import app.velrario.me.find.searchfilterview.FindFilterLayout;
import app.velrario.me.find.searchfilterview.SearchBookParams;
import app.velrario.me.find.type.AppPageUrlData;
import app.velrario.me.find.type.CategoryListData;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.Search;
import app.velrario.me.me.adapter.BookListAdapter;
import app.velrario.me.recommend.type.Children;
import app.velrario.me.recommend.type.RecommonHomeData;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.view.CircleImageView;
import com.rentalor.appformwork.view.loadmore.LoadMoreListViewContainer;
import com.rentalor.appformwork.view.ptr.PtrClassicFrameLayout;
import com.rentalor.appformwork.view.stikkyheader.StikkyHeaderBuilder;
import com.rentalor.appformwork.view.stikkyheader.StikkyHeaderListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

import java.util.List;

public class RecommendFragment extends BaseTitleSelfFragment implements View.OnClickListener, CartActionListener {

    TextView iconTextView;


    /**
     * Set by the first applyBasicData call, so any later call does nothing.
     */
    private boolean basicApplied = false;

    /**
     * True while the last response reported more pages; written by bindChildData and
     * applyHomeData.
     */
    boolean hasMore;

    BookListAdapter adapter;

    EducateApplication app;
    EducateSettings settings;

    private FilterCategories filterController;

    private FindFilterLayout filterLayout;
    private LinearLayout recommendLayout;
    private LinearLayout readCountLayout;
    LoadMoreListViewContainer loadMoreContainer;
    LinearLayout emptyView;
    private RelativeLayout loadingArea;
    private ImageView iconView;

    private TextView nickView;
    private TextView surpassView;
    private TextView readCountView;
    private TextView searchHintView;
    TextView recommendCountView;
    TextView recommendView;

    PtrClassicFrameLayout refreshLayout;


    AppAdBanner banner;
    ImageView bannerView;

    /**
     * True after a logout event; cleared on login and whenever bindChildData finds a child.
     */
    boolean loggedOut;

    /**
     * Created in onAttach. It holds the page cursor, which nextPage advances and resetPage
     * rewinds, and its buildUrl gives the URL of every home request.
     */
    SearchBookParams searchParams;

    private BookCartProviderService cartService;

    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions bannerOptions;

    /**
     * Holds the last non-empty page stored by applyHomeData. loadHome clears it.
     */
    List<DetailData> books;
    /**
     * The callback of the last prefetch. A page asked for before the screen last reloaded reaches
     * an older callback and is ignored.
     */
    HomeDataCallback nextPageCallback;

    /**
     * Seeded from the application's cached data in onAttach. When it is non-null, onViewCreated
     * binds it without a network request.
     */
    RecommonHomeData homeData;
    /**
     * Also seeded from the application cache; null makes onViewCreated fetch it.
     */
    AppBasicData basicData;
    /**
     * Null until applyBasicData runs, and passed as it is to the search screen.
     */
    private Search searchOptions;

    private CircleImageView avatarView;

    ListView listView;
    boolean reloading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommond_frag_recommond_index,
                null);
    }

    @Override
    public void onResultReceive(int requestCode, int resultCode, Bundle data) {
        super.onResultReceive(requestCode, resultCode, data);
        // 100 is the request code the child-add click listeners use, so returning from that screen
        // reloads the home data without resetting the page cursor.
        if (requestCode == 100) {
            loadHome(false, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigationBar(R.id.recommond_titlebar_inner);
        setupEmptyLoadingView(R.id.loading_root);
        hideLoadingView();
        // The title search views must exist before applyBasicData sets the hint, and setupViews
        // must run before bindChildData touches the header and list views.
        setupTitleSearch();
        setupViews();
        if (basicData == null) {
            loadBasicData();
        } else {
            applyBasicData();
        }

        if (homeData == null) {
            loadHome(false, false);
        } else {
            // Cached home data is shown directly, so both loading indicators are hidden because no
            // request is made.
            hideLoadingView();
            hideLoadingArea();
            bindChildData();
        }
    }

    private void setupViews() {
        emptyView = (LinearLayout) findViewById(R.id.root_empty_area);
        TextView emptyIconView = (TextView) findViewById(R.id.recommond_icon_empty);
        emptyIconView.setText("{" + IcomoonIcon.ICON_UNIE800 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, emptyIconView);
        loadingArea = (RelativeLayout) findViewById(R.id.recommond_lay_loading);
        bannerView = (ImageView) findViewById(R.id.recommond_index_banner);
        bannerView.setOnClickListener(new BannerClickListener(this));
        avatarView = (CircleImageView) findViewById(R.id.recommeond_child_profailimg);
        iconView = (ImageView) findViewById(R.id.child_vip);
        nickView = (TextView) findViewById(R.id.recommeond_child_name);
        surpassView = (TextView) findViewById(R.id.recommeond_count);
        readCountLayout = (LinearLayout) findViewById(R.id.read_count_view);
        readCountView = (TextView) findViewById(R.id.read_count);
        recommendView = (TextView) findViewById(R.id.recommend);
        recommendCountView = (TextView) findViewById(R.id.recommend_count);
        recommendLayout = (LinearLayout) findViewById(R.id.ln_recommend);
        iconTextView = (TextView) findViewById(R.id.expand_icon);
        recommendLayout.setOnClickListener(new ExpandToggleListener(this));
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.recommond_child_info_layout);
        searchLayout.setBackgroundDrawable(MaterialUtils.createTitleSearchSolidCornerBg(Color.parseColor("#feec89"), Color.parseColor("#feec89")));

        listView = (ListView) findViewById(R.id.recommond_listView);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.loadmore_container);

        adapter = new BookListAdapter(this, R.layout.recommond_ui_childbook_item, this, cartService, avatarOptions);

        ((StikkyHeaderListView) StikkyHeaderBuilder.stickTo(listView)
                .setHeader(R.id.header, (ViewGroup) getView())
                .minHeightHeader(DeviceConfiger.dp2px(45))
                .build()).setOnScrollListener(loadMoreContainer.getLoadMoreScrollListener());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));
        //下拉刷新
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        //加载更多
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));

        filterLayout = (FindFilterLayout) findViewById(R.id.filter_layout);
        // The filter layout and filterController were both given the same searchParams instance
        // that loadHome builds its URL from.
        filterLayout.setSerarchParams(searchParams);
        filterLayout.setSearchFilters(filterController);
        filterLayout.setParamsChangeListener(new SearchParamsChangeListener(this));
        filterLayout.setOpenListener(new FilterScrollListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the search text and the hint open the search screen with searchOptions, which
            // stays null until applyBasicData has run.
            case R.id.titlebar_search_text:
            case R.id.titlebar_tv_search:
                Bundle args = new Bundle();
                args.putParcelable("key_search_data", searchOptions);
                startActivityByKey(IntentAction.ACTION_BOOK_SEARCH, args);
                break;
        }
    }

    private void setupTitleSearch() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.recommond_titlebar_view, null);
        viewGroup.setPadding(DeviceConfiger.dp2px(0), 0, DeviceConfiger.dp2px(10), 0);
        setMiddleView(viewGroup);
        LinearLayout searchLayout = (LinearLayout) viewGroup.findViewById(R.id.titlebar_search_middle);
        searchLayout.setBackgroundDrawable(MaterialUtils.createTitleSearchSolidCornerBg(
                Color.parseColor("#f2f5f3"), Color.parseColor("#f2f5f3")));
        ImageView searchImageView = (ImageView) viewGroup.findViewById(R.id.titlebar_iv_search);
        searchImageView.setImageDrawable(AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE600,
                Color.parseColor("#30bf7a")));

        TextView searchButton = (TextView) viewGroup.findViewById(R.id.titlebar_search_text);
        searchButton.setOnClickListener(this);

        this.searchHintView = (TextView) viewGroup.findViewById(R.id.titlebar_tv_search);
        searchHintView.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        app = (EducateApplication) getActivity().getApplication();
        // The cached home and basic data decide in onViewCreated whether a network load is needed.
        homeData = app.getTempRecommonData();
        basicData = app.getmTempBasicData();
        // The search parameters target the recommendation home URL, and the filter controller gets
        // the same instance.
        searchParams = new SearchBookParams(false, EduUrls.RECOMMON_INDEX_HOME_URL);
        filterController = new FilterCategories();
        filterController.setParams(searchParams);
        settings = EducateApplication.getSettings(getActivity());
        cartService = EducateApplication.getCartDBService(getActivity());
        // Avatars, and later the VIP icon, are cached in memory and on disk, while banners are
        // cached only in memory. RGB_565 uses half the memory per pixel of ARGB_8888.
        avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.edu_avatar_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        bannerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.edu_index_banner_default).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }


    /**
     * With more false the loading area is shown first, and loadingMore only picks its white
     * background. Each call requests the page searchParams currently points at, and a new
     * RecommendHomeCallback answers it.
     */
    final void loadHome(boolean more, boolean loadingMore) {
        if (!more) showLoadingArea(loadingMore);
        // The buffered page is dropped, and a prefetch still on its way is no longer the current
        // one, so it is ignored.
        books = null;
        nextPageCallback = null;
        this.getFinalHttp().get(searchParams.buildUrl(), new RecommendHomeCallback(this));
    }


    /**
     * Requests the page that bindChildData or applyHomeData has just advanced to. The callback is
     * recorded so that only this newest prefetch is applied.
     */
    final void loadNextPage() {
        nextPageCallback = new HomeDataCallback(this);
        this.getFinalHttp().get(searchParams.buildUrl(), nextPageCallback);

    }

    private void loadBasicData() {
        getFinalHttp().get(EduUrls.APP_BASIC_URL, new BasicDataCallback(this));
    }

    final void applyBasicData() {
        if (!basicApplied) {
            basicApplied = true;
            // basicData must be non-null here; the page URLs it carries are persisted into
            // settings.
            AppPageUrlData pagesUrl = basicData.getPagesUrl();
            if (pagesUrl != null) {
                settings.URL_BOOKS_EVALUATE_INSTRUCTION.setValue(pagesUrl.getBooksEvaluateInstuction());
                settings.URL_CASH_PLEDGE_RETURN_RULE.setValue(pagesUrl.getCashPledgeReturnRule());
                settings.URL_FUNCTION_INTRODUCTION.setValue(pagesUrl.getFunctionIntoduction());
                settings.URL_RECHARGE_SERVICE.setValue(pagesUrl.getRechargeServiceAgreement());
            }
            searchOptions = basicData.getSearchOptions();
            // The server placeholder replaces the hint only when it is non-empty; otherwise the
            // layout's own hint stays.
            if (searchOptions != null && !TextUtils.isEmpty(searchOptions.getPlaceholder())) {
                searchHintView.setHint(searchOptions.getPlaceholder());
            }
            AppVersion appVersion = basicData.getAppVersion();
            if (appVersion != null) {
                String versionName = DeviceConfiger.getVersionName();
                String version = appVersion.getVersion();
                // 服务端版本高于当前版本时提示更新
                if (!TextUtils.isEmpty(version) && compareVersions(version, versionName) > 0) {
                    DownloadDialog.showDownloadDialog(getActivity(), appVersion.getTitle(),
                            appVersion.getIntroduction(), appVersion.getDownloadUrl());
                }
            }
        }
    }

    /**
     * Compares dotted versions part by part as numbers, with a missing part counted as 0, and
     * returns 1, -1 or 0. For example "1.10" against "1.9" gives 1 because 10 > 9, and "2.0"
     * against "2" gives 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? leadingNumber(pa[i].trim()) : 0;
            long y = i < pb.length ? leadingNumber(pb[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Reads only the digits at the start of a part, so "3-beta" gives 3, and "rc1" or "" gives 0.
     * At most 18 digits are read, which always fits in a long, so parseLong cannot overflow.
     */
    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * homeData must be set. With a child present this fills the header, banner, filters and list;
     * without one it shows the add-child prompt and leaves the list as it was.
     */
    final void bindChildData() {
        Children children = homeData.getChildren();
        if (children != null) {
            loggedOut = false;
            if (!TextUtils.isEmpty(children.getAvatarpicurl())) {
                ImageLoader.getInstance().displayImage(children.getAvatarpicurl(), avatarView, avatarOptions);
            }
            nickView.setText(children.getNick());
            surpassView.setText(children.getSurpass());
            int readcount = children.getReadcount();
            // A read count of zero or less hides the counter row.
            if (readcount > 0) {
                readCountLayout.setVisibility(View.VISIBLE);
                readCountView.setText("" + readcount);
            } else {
                readCountLayout.setVisibility(View.GONE);
            }
            String ico = children.getIco();
            if (TextUtils.isEmpty(ico)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                // The VIP icon reuses the avatar image options, so the default avatar shows while
                // the icon loads.
                ImageLoader.getInstance().displayImage(ico, iconView, avatarOptions);
            }
            iconTextView.setText("{" + Library_IcomoonIcon.ICON_ICON_DROW + "}");
            IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, iconTextView);
            String recommendation = children.getRecommendation();
            // Without a recommendation text, the expand icon is hidden and the recommendation row
            // stops reacting to taps.
            if (TextUtils.isEmpty(recommendation)) {
                iconTextView.setVisibility(View.GONE);
                recommendLayout.setClickable(false);
            } else {
                iconTextView.setVisibility(View.VISIBLE);
                recommendView.setText(recommendation);
                recommendLayout.setClickable(true);
            }
            recommendCountView.setText(children.getRecommentcount());
            banner = homeData.getBanner();
            if (banner != null) {
                bindBanner();
            }
            List<CategoryListData> category = homeData.getCategory();
            if (category != null && !category.isEmpty()) {
                filterLayout.setVisibility(View.VISIBLE);
                filterLayout.setUIShowFilterData(category);
                filterController.setCategories(category);
            } else {
                filterLayout.setVisibility(View.GONE);
            }
            List<DetailData> list = homeData.getList();
            if (list != null && !list.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else if (searchParams.isFirstPage()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The first page replaces the adapter's items, and later pages are appended.
            if (searchParams.isFirstPage()) {
                adapter.setData(list);
            } else {
                adapter.addAll(list);
            }
            // hasMore 0 ends load-more. Any other value advances the page cursor before the
            // prefetch, so loadNextPage asks for the following page: after binding the first page
            // with hasMore 1, the second page is requested at once.
            if (homeData.getHasMore() == 0) {
                hasMore = false;
                loadMoreContainer.loadMoreFinish(false, false);
            } else {
                searchParams.nextPage();
                loadMoreContainer.loadMoreFinish(false, true);
                hasMore = true;
                // 预加载下一页
                loadNextPage();
            }
        } else {
            // Reached when the response has no child; the button opens child registration through
            // ChildAddClickListener.
            setCommonEmptyViewWithBtn(AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_EMOJI02,
                    Color.parseColor("#989d9a"), 45, 45), "您尚未登记孩子信息", "登记后可以针对性推荐书籍", "马上登记",
                    new ChildAddClickListener(this));
        }
    }

    private void bindBanner() {
        if (banner != null) {
            String picUrl = banner.getPicUrl();
            // 用户已关闭过的同一广告不再显示
            if (banner.getClickHide() == 1 && banner.getAdId() == settings.RECOMMON_BANNER_ID.getValue().intValue()) {
                bannerView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(picUrl)) {
                // The picture is fetched asynchronously and BannerImageLoadListener receives the
                // result; until then the banner view is left as it was.
                ImageLoader.getInstance().loadImage(picUrl, bannerOptions, new BannerImageLoadListener(this));
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    // 保存预加载的下一页数据
    void applyHomeData(RecommonHomeData data) {
        // An empty or missing list keeps the previously stored page in books instead of clearing
        // it.
        List<DetailData> list = data.getList();
        if (list != null && !list.isEmpty()) {
            books = list;
        }
        // Unlike bindChildData, this only advances the cursor and marks that more pages exist. It
        // neither touches the adapter nor starts another prefetch.
        if (data.getHasMore() == 0) {
            hasMore = false;
        } else {
            searchParams.nextPage();
            loadMoreContainer.loadMoreFinish(false, true);
            hasMore = true;
        }
    }

    @Override
    public void onDialogChoice(int which) {
        // Only choice 10 acts: it opens the book list index page.
        if (which == 10) {
            EduCommonUtils.gotoBooklistIndexPage(getActivity());
        }
    }

    final void hideLoadingArea() {
        loadingArea.setVisibility(View.GONE);
    }

    private void showLoadingArea(boolean loadingMore) {
        if (loadingMore) {
            loadingArea.setBackgroundResource(R.drawable.recommond_load_loading_white);
        } else {
            loadingArea.setBackgroundResource(R.drawable.recommond_load_loading);
        }
        loadingArea.setVisibility(View.VISIBLE);
    }


    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        loggedOut = false;
        // Resetting the page makes the reload bind as a first page, so the list is replaced
        // instead of appended to.
        searchParams.resetPage();
        loadHome(false, false);
    }

    @Subscribe
    public void onEventLogOut(LogOutEvent event) {
        loggedOut = true;
        Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_EMOJI02,
                Color.parseColor("#989d9a"), 45, 45);
        // The logout prompt uses LoginClickListener, which opens child registration only after
        // login is confirmed.
        setCommonEmptyViewWithBtn(drawable, "您尚未登记孩子信息", "登记后可以针对性推荐书籍", "马上登记",
                new LoginClickListener(this));

    }


    @Override
    public void onCartAdded(int position) {
        // position indexes this adapter, and a null item is ignored.
        DetailData detailData = (DetailData) adapter.getItem(position);
        if (detailData != null) {
            detailData.setIsHaveAdded(true);
            adapter.notifyDataSetChanged();
            // The new-booklist flag is raised, and the book is saved to the cart database under
            // its id.
            settings.BOOKLIST_IS_HAVE_NEW.setValue(true);
            DBBookData dbbook = new DBBookData();
            dbbook.volumeId = detailData.getId();
            cartService.saveValidData(dbbook, detailData.getId());
        }
    }


}
