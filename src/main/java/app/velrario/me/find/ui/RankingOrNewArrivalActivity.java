/*
 * Shows a paged, filterable book list whose endpoint comes from the launching intent, with the
 * same one-page-ahead loading as the search screen. onCreate builds SearchBookParams around that
 * endpoint and shares it with the filter layout and filterManager. loadData sends the first
 * request through firstPageCallback, and applyFilterData fills filters and rows and at once
 * prefetches the next page through moreCallback. cacheMoreData holds that page in pendingList, and
 * each footer pull in onLoadMore appends it and asks for the next. Cart taps from the adapter are
 * saved to the cart database and flagged in settings.
 */
package app.velrario.me.find.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.searchfilterview.FilterCategories;
import app.velrario.me.find.searchfilterview.FindFilterLayout;
import app.velrario.me.find.searchfilterview.SearchBookParams;
import app.velrario.me.find.type.CategoryListData;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.FilterCommonBean;
import app.velrario.me.find.type.FilterCommonData;
import app.velrario.me.me.adapter.BookInfoListAdapter;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.view.XListView;
import com.rentalor.appformwork.view.XListView.IXListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Receives cart taps from the book adapter and footer pulls from the XListView.
 */
public class RankingOrNewArrivalActivity extends BaseTitleActvity implements CartActionListener, IXListViewListener {
    XListView listView;
    BookInfoListAdapter bookAdapter;
    private String dataType;
    private String interfaceUrl;
    private BookCartProviderService cartService;
    private EducateSettings settings;
    private DisplayImageOptions displayOptions;
    private int pageIndex = 1;
    private FindFilterLayout filterLayout;
    private FilterCategories filterManager;
    SearchBookParams searchParams;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;
    /**
     * Next page already fetched but not shown; null until the first prefetched page with items
     * arrives.
     */
    List<DetailData> pendingList;
    /**
     * Copy of the last response's hasMore flag; onLoadMore uses it to choose between requesting
     * another page and ending paging.
     */
    private boolean hasMore;

    /**
     * Only choice 10 is handled, by opening the book-list index page.
     */
    @Override
    public void onDialogChoice(int which) {
        switch (which) {
            case 10:
                EduCommonUtils.gotoBooklistIndexPage(RankingOrNewArrivalActivity.this);
                break;
        }
    }

    /**
     * A null item is ignored. Otherwise the item is marked and redrawn, the new-book flag is
     * raised, and a row keyed by the book id is saved to the cart database.
     */
    @Override
    public void onCartAdded(int position) {
        DetailData data = (DetailData) bookAdapter.getItem(position);
        if (data != null) {
            data.setIsHaveAdded(true);
            bookAdapter.notifyDataSetChanged();
            settings.BOOKLIST_IS_HAVE_NEW.setValue(true);
            DBBookData bookData = new DBBookData();
            bookData.volumeId = data.getId();
            cartService.saveValidData(bookData, data.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_ranking_new_people);
        setupNavigationBar(R.id.navigation_bar);
        addBackBtn(null);
        settings = EducateApplication.getSettings(this);
        cartService = EducateApplication.getCartDBService(this);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_no_cover).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        Bundle extras = getIntent().getExtras();
        dataType = extras.getString("key_data_type");
        // The data type string from the intent also serves as the screen title.
        setTitle(dataType);
        interfaceUrl = extras.getString("key_interface_url");
        // A null or empty extra selects the new-arrival list URL; a value such as "x/list" becomes
        // BOOK_APPEND_URL followed by "x/list".
        if (TextUtils.isEmpty(interfaceUrl)) {
            interfaceUrl = EduUrls.BOOK_NEW_ARRIVAL_LIST_URL;
        } else {
            interfaceUrl = EduUrls.BOOK_APPEND_URL + interfaceUrl;
        }
        // Built around the chosen URL and shared with filterManager and the filter layout, so
        // filter changes edit the object buildUrl reads.
        searchParams = new SearchBookParams(false, interfaceUrl);
        // ------初始化筛选数据-------
        filterManager = new FilterCategories();
        filterManager.setParams(searchParams);
        filterLayout = (FindFilterLayout) findViewById(R.id.filter_layout);
        filterLayout.setSerarchParams(searchParams);
        filterLayout.setSearchFilters(filterManager);
        filterLayout.setParamsChangeListener(new RankingFilterChangeListener(this));
        bookAdapter = new BookInfoListAdapter(RankingOrNewArrivalActivity.this, R.layout.item_lv_book_info, RankingOrNewArrivalActivity.this,
                cartService, displayOptions);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.no_results);
        TextView emptyView = (TextView) findViewById(R.id.empty_list_ichon);
        emptyView.setText("{" + IcomoonIcon.ICON_UNIE800 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, emptyView);
        listView = (XListView) findViewById(R.id.lv_ranking_new_people);
        // Pull-to-refresh stays off; pull-to-load is switched on only when a response reports more
        // pages.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(bookAdapter);
        listView.setOnItemClickListener(new RankingItemClickListener(this));
        // The first load keeps the empty list under a transparent loading cover.
        loadData(false);
    }

    /**
     * clearList true drops the rows and shows an opaque cover; false leaves the rows visible under
     * a transparent one. The page is not reset here, so the URL uses whatever page searchParams
     * holds.
     */
    private void loadData(boolean clearList) {
        if (clearList) {
            bookAdapter.setData(null);
        }
        showLoadingLayout(clearList);
        getFinalHttp().get(searchParams.buildUrl(), firstPageCallback);
    }

    // Lets the listener and callback classes of this package reach the private handlers.
    static void dispatchLoadData(RankingOrNewArrivalActivity activity, boolean clearList) {
        activity.loadData(clearList);
    }

    /**
     * A null or empty category list hides the filter bar. A response with no rows shows the empty
     * layout whatever the page. hasMore 0 ends paging; any other value advances the page and
     * prefetches, so an answer for page 1 with hasMore 1 requests page 2 at once.
     */
    private void applyFilterData(FilterCommonData data) {
        List<CategoryListData> datas = data.getCategory();
        if (datas != null && !datas.isEmpty()) {
            filterLayout.setVisibility(View.VISIBLE);
            filterLayout.setUIShowFilterData(datas);
            filterManager.setCategories(datas);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        List<DetailData> resultDatas = data.getList();
        if (resultDatas != null && !resultDatas.isEmpty()) {
            if (searchParams.isFirstPage()) {
                bookAdapter.setData(resultDatas);
            } else {
                bookAdapter.addAll(resultDatas);
            }
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (data.getHasMore() == 0) {
            hasMore = false;
            listView.setPullLoadEnable(false);
        } else {
            searchParams.nextPage();
            listView.setPullLoadEnable(true);
            hasMore = true;
            loadNextPage();
        }
    }

    static void dispatchFilterData(RankingOrNewArrivalActivity activity, FilterCommonData data) {
        activity.applyFilterData(data);
    }

    /**
     * Not private, so other classes in the package can hide the loading layout.
     */
    final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoadingLayout(boolean clearData) {
        if (clearData) {
            loadingLayout.setBackgroundResource(R.color.content_bg_color);
        } else {
            loadingLayout.setBackgroundResource(R.color.transparent);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * A null pendingList stops the footer and waits. With more pages, the held page is appended,
     * the next one is requested and the held list is emptied; on the last page it is appended and
     * the footer is turned off.
     */
    @Override
    public void onLoadMore() {
        if (pendingList == null) {
            listView.stopLoadMore();
            return;
        }
        if (hasMore) {
            bookAdapter.addAll(pendingList);
            loadNextPage();
            pendingList.clear();
        } else {
            bookAdapter.addAll(pendingList);
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Builds the URL from the page that applyFilterData or cacheMoreData last advanced to.
     */
    private void loadNextPage() {
        getFinalHttp().get(searchParams.buildUrl(), moreCallback);
    }

    /**
     * Only a non-empty page replaces pendingList; an empty one leaves the previous list, which may
     * already be emptied.
     */
    private void cacheMoreData(FilterCommonData data) {
        List<DetailData> resultDatas = data.getList();
        if (resultDatas != null && !resultDatas.isEmpty()) {
            pendingList = resultDatas;
        }
        // Nothing is fetched here; the next request waits for onLoadMore. The last page ends the
        // footer's loading state, so the next pull can show it.
        if (data.getHasMore() == 0) {
            hasMore = false;
            listView.stopLoadMore();
        } else {
            searchParams.nextPage();
            listView.setPullLoadEnable(true);
            hasMore = true;
        }
    }

    static void dispatchMoreData(RankingOrNewArrivalActivity activity, FilterCommonData data) {
        activity.cacheMoreData(data);
    }

    /**
     * Built with the activity object, before onCreate, and never replaced.
     */
    private GsonCallBackHandler<FilterCommonBean> firstPageCallback = new RankingCallback(
            RankingOrNewArrivalActivity.this);
    /**
     * Package-visible handler for prefetched pages, also built before onCreate.
     */
    GsonCallBackHandler<FilterCommonBean> moreCallback = new NewArrivalCallback(
            RankingOrNewArrivalActivity.this);
}
