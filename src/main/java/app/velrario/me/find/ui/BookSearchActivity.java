/*
 * Drives a book search screen that switches between keyword history, live suggestions and a
 * filtered, paged result list. A search resets the page on the shared SearchBookParams and sends
 * the first-page request to searchCallback. applyFilterData, reached through dispatchFilterData,
 * fills the filter bar and rows, and when the answer reports more pages it fetches the next one at
 * once through loadMoreCallback. cacheMoreData holds that page in pendingList, and each footer
 * pull (onLoadMore) appends it and asks for the one after, so the list stays one page ahead of
 * what is shown. Keyword history lives in a SearchBookProviderService database, and cart additions
 * are written through BookCartProviderService.
 */
package app.velrario.me.find.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.db.SearchBookProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduCommonUtils.IClickListeter;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.adapter.BookListAdapter;
import app.velrario.me.find.adapter.SearchThinkAdapter;
import app.velrario.me.find.searchfilterview.FilterCategories;
import app.velrario.me.find.searchfilterview.FindFilterLayout;
import app.velrario.me.find.searchfilterview.SearchBookParams;
import app.velrario.me.find.type.CategoryListData;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.FilterCommonBean;
import app.velrario.me.find.type.FilterCommonData;
import app.velrario.me.find.type.Search;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.view.FlowLayout;
import com.rentalor.appformwork.view.XListView;
import com.rentalor.appformwork.view.XListView.IXListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Listens for the clear-history button (OnClickListener), hot-keyword tag taps (clickView), cart
 * taps reported by the result adapter (onCartAdded) and footer pulls from the result XListView.
 */
public class BookSearchActivity extends BaseTitleActvity implements OnClickListener, IClickListeter, CartActionListener,
        IXListViewListener {
    private InputMethodManager inputMethodManager;
    private TextView backIcon;
    private LinearLayout historyLayout;
    private FlowLayout hotKeysLayout;
    private ListView historyList;
    CommonAdapter<DBBookData> historyAdapter;
    private TextView clearHistoryButton;
    private ListView suggestList;
    SearchThinkAdapter suggestAdapter;
    Filter suggestFilter;
    private LinearLayout resultLayout;
    private FindFilterLayout filterLayout;
    XListView resultList;
    BookListAdapter resultAdapter;
    private TextView confirmButton;
    EditText keywordEdit;
    private SearchBookParams searchParams;
    private FilterCategories filterManager;
    private LinearLayout emptyLayout;
    Button emptyButton;
    private RelativeLayout loadingLayout;
    private BookCartProviderService cartService;
    private DisplayImageOptions displayOptions;
    private EducateSettings settings;
    private Search searchData;
    /**
     * Next page already fetched but not yet shown. It is null until a prefetched page with items
     * arrives, and again after each new search.
     */
    private List<DetailData> pendingList;
    /**
     * Copy of the last response's hasMore flag; onLoadMore uses it to decide whether to request
     * another page or to switch the footer off.
     */
    private boolean hasMore;
    boolean destroyed = true;
    /**
     * Last non-empty keyword searched; a search with an empty keyword reuses it.
     */
    private String keyword;
    /**
     * The refreshFilter value of the latest searchBooks call; applyFilterData uses it to pick
     * which empty view to show.
     */
    private boolean searching;

    /**
     * Only choice 10 is handled, by opening the book-list index page; any other value does
     * nothing.
     */
    @Override
    public void onDialogChoice(int which) {
        switch (which) {
            case 10:
                EduCommonUtils.gotoBooklistIndexPage(BookSearchActivity.this);
                break;
        }
    }

    /**
     * position indexes the result adapter, and a null item is ignored. The item is marked in
     * memory and redrawn, the new-book flag in settings is raised, and a row whose volumeId is the
     * book id is saved to the cart database under that id.
     */
    @Override
    public void onCartAdded(int position) {
        DetailData data = (DetailData) resultAdapter.getItem(position);
        if (data != null) {
            data.setIsHaveAdded(true);
            resultAdapter.notifyDataSetChanged();
            settings.BOOKLIST_IS_HAVE_NEW.setValue(true);
            DBBookData bookData = new DBBookData();
            bookData.volumeId = data.getId();
            cartService.saveValidData(bookData, data.getId());
        }
    }

    /**
     * A tapped hot keyword goes into the edit box and is searched with refreshFilter false, so the
     * loading cover is transparent and an empty first page shows the common empty view rather than
     * the inline one.
     */
    @Override
    public void clickView(String tag) {
        setKeyword(tag);
        searchBooks(tag, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stored history is deleted and the list and clear button are hidden; the adapter
            // keeps its rows until showHistory sets them again.
            case R.id.his_clear_btn:
                new SearchBookProviderService(this).clearHistorys();
                historyList.setVisibility(View.GONE);
                clearHistoryButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        setupEmptyLoadingView(R.id.search_empty_loading_view);
        // Hides the base empty/loading view set up on the line above; the screen's own
        // loadingLayout is hidden separately in initViews.
        hideLoadingView();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchParams = new SearchBookParams(true, "");
        filterManager = new FilterCategories();
        filterManager.setParams(searchParams);
        cartService = EducateApplication.getCartDBService(BookSearchActivity.this);
        // The launching intent must carry extras. The Search parcel itself may be missing, and
        // showHistory then skips the hot keywords.
        searchData = getIntent().getExtras().getParcelable("key_search_data");
        settings = EducateApplication.getSettings(BookSearchActivity.this);
        // Covers show a placeholder while loading, are cached in memory and on disk, and decode as
        // RGB_565, which uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_no_cover).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        initTitleBar();
        initViews();
        showHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    private void initTitleBar() {
        setupNavigationBar(R.id.navigation_bar);
        // The search bar is inflated into the navigation bar's middle slot with 10dp of right
        // padding; the back, confirm and edit-text listeners are attached before initViews runs.
        ViewGroup searchLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.title_back_et_search, null);
        searchLayout.setPadding(DeviceConfiger.dp2px(0.0F), 0, DeviceConfiger.dp2px(10.0F), 0);
        setMiddleView(searchLayout);
        LinearLayout searchBgLayout = (LinearLayout) searchLayout.findViewById(R.id.search_bg_layout);
        searchBgLayout.setBackgroundDrawable(MaterialUtils.createTitleSearchSolidCornerBg(Color.parseColor("#f2f5f3"), Color
                .parseColor("#f2f5f3")));
        ImageView searchImageIcon = (ImageView) searchLayout.findViewById(R.id.search_iamge_icon);
        searchImageIcon.setImageDrawable(AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE600, Color.parseColor("#32c980")));
        backIcon = (TextView) searchLayout.findViewById(R.id.title_back_btn);
        backIcon.setText("{" + Library_IcomoonIcon.ICON_ICONS_ARROW_LEFT + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, backIcon);
        backIcon.setOnClickListener(new CloseClickListener(this));
        confirmButton = (TextView) searchLayout.findViewById(R.id.title_confirm_btn);
        confirmButton.setOnClickListener(new SearchBackClickListener(this));
        keywordEdit = (EditText) searchLayout.findViewById(R.id.title_search_edit);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        hideLoadingLayout();
        historyLayout = (LinearLayout) findViewById(R.id.ll_search_history);
        hotKeysLayout = (FlowLayout) findViewById(R.id.fl_hot_keywords);
        historyList = (ListView) findViewById(R.id.lv_search_results);
        historyAdapter = new SearchResultAdapter(BookSearchActivity.this, BookSearchActivity.this, R.layout.item_lv_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        clearHistoryButton = (TextView) findViewById(R.id.his_clear_btn);
        clearHistoryButton.setOnClickListener(this);
        suggestList = (ListView) findViewById(R.id.lv_search_think);
        // The suggestion adapter shares the activity's HTTP client, and its Filter is kept in
        // suggestFilter.
        suggestAdapter = new SearchThinkAdapter(BookSearchActivity.this, getFinalHttp());
        suggestFilter = suggestAdapter.getFilter();
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new SearchThinkItemClickListener(this));
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        filterLayout = (FindFilterLayout) findViewById(R.id.filter_layout);
        // The filter layout and filterManager share searchParams, so a filter choice changes the
        // same object that searchBooks and loadNextPage build URLs from.
        filterLayout.setSerarchParams(searchParams);
        filterLayout.setSearchFilters(filterManager);
        filterLayout.setParamsChangeListener(new SearchFilterChangeListener(this));
        emptyLayout = (LinearLayout) findViewById(R.id.no_results);
        TextView emptyView = (TextView) findViewById(R.id.empty_list_ichon);
        emptyView.setText("{" + IcomoonIcon.ICON_UNIE800 + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, emptyView);
        resultList = (XListView) findViewById(R.id.lv_search);
        // Pull-to-refresh stays off; pull-to-load is switched on only when a response reports more
        // pages.
        resultList.setPullLoadEnable(false);
        resultList.setPullRefreshEnable(false);
        resultList.setXListViewListener(this);
        resultAdapter = new BookListAdapter(BookSearchActivity.this, R.layout.item_lv_book_info, displayOptions, cartService);
        // The adapter reports cart taps back through onCartAdded.
        resultAdapter.setListener(this);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    /**
     * With refreshFilter true, current rows are cleared, an opaque loading cover is shown, and an
     * empty answer shows the inline empty layout. With false, the old rows stay under a
     * transparent cover. An empty searchKeyword repeats the last one: after searching "math",
     * searchBooks("", true) searches "math" again.
     */
    final void searchBooks(String searchKeyword, boolean refreshFilter) {
        hideKeyboard();
        searching = refreshFilter;
        if (refreshFilter) {
            resultAdapter.setData(null);
        }
        if (!TextUtils.isEmpty(searchKeyword)) {
            keyword = searchKeyword;
        }
        // keywords is a static field, not part of searchParams, so it is set here and again in
        // loadNextPage before each URL is built.
        SearchBookParams.keywords = keyword;
        // Going back to the first page makes applyFilterData replace the rows rather than append
        // to them.
        searchParams.resetPage();
        // The last search's held page is dropped, and a next page still on its way reaches a
        // handler that is no longer current, so it is ignored.
        pendingList = null;
        loadMoreCallback = new SearchFilterCallback(this);
        showLoadingLayout(refreshFilter);
        // searchCallback is one fixed handler; only the load-more handler is renewed for each
        // search.
        getFinalHttp().get(this.searchParams.buildUrl(), searchCallback);
    }

    /**
     * Hot keywords become tags with this activity as their click listener. The history list and
     * clear button are shown only when the database returns rows.
     */
    private void showHistory() {
        hotKeysLayout.setVisibility(View.VISIBLE);
        if (searchData != null) {
            List<String> hotKeywords = searchData.getHotKeys();
            if (hotKeywords != null && !hotKeywords.isEmpty()) {
                EduCommonUtils.addGrayTagView(hotKeysLayout, hotKeywords, BookSearchActivity.this);
            }
        }
        List<DBBookData> dateList = new SearchBookProviderService(getActivity()).getAllDate();
        if (dateList != null && !dateList.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyAdapter.setData(dateList);
        } else {
            historyList.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        }
    }

    private void switchEditMode(boolean history) {
        // true shows the history view, false the suggestion list. The result layout and the
        // loading/empty view are hidden either way.
        if (history) {
            confirmButton.setText("\u53d6\u6d88");
            historyLayout.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
        } else {
            confirmButton.setText("\u786e\u5b9a");
            historyLayout.setVisibility(View.GONE);
            suggestList.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }
        hideLoadingView();
        // The mode shown is stored as a Boolean tag on the confirm button.
        confirmButton.setTag(Boolean.valueOf(history));
    }

    /**
     * Static bridge so other classes in the package can switch modes on this activity.
     */
    static void dispatchEditMode(BookSearchActivity activity, boolean history) {
        activity.switchEditMode(history);
    }

    /**
     * Resets the page and places the cursor after the last character, so typing continues after
     * the keyword.
     */
    private void setKeyword(String kwString) {
        searchParams.resetPage();
        keywordEdit.setText(kwString);
        Editable etext = keywordEdit.getText();
        Selection.setSelection(etext, etext.length());
    }

    static void dispatchKeyword(BookSearchActivity activity, String kwString) {
        activity.setKeyword(kwString);
    }

    /**
     * position indexes the history adapter. The row leaves the list first, and then the database
     * is asked to delete history by that book name.
     */
    final void deleteHistory(int position) {
        DBBookData bookData = historyAdapter.getItem(position);
        historyAdapter.remove(bookData);
        historyAdapter.notifyDataSetChanged();
        new SearchBookProviderService(this).deleteHistorysWithName(bookData.bookName);
    }

    /**
     * The keyword is stored with the current time in milliseconds as a string, and it is also
     * passed as the key to saveOrUpdateHistory.
     */
    final void saveHistory() {
        SearchBookProviderService service = new SearchBookProviderService(BookSearchActivity.this);
        DBBookData bookData = new DBBookData();
        bookData.bookName = keyword;
        bookData.time = System.currentTimeMillis() + "";
        service.saveOrUpdateHistory(bookData, keyword);
    }

    /**
     * A non-empty category list shows the filter bar and updates filterManager, while a null or
     * empty one hides it. Rows are checked against the cart, then replace the list on the first
     * page and are appended on later pages. With no rows, searching true shows the inline empty
     * layout; otherwise the common empty view appears only on the first page.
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
            // The cart lookups run before the adapter gets the rows, so books already in the cart
            // show as added from the first draw.
            resultDatas = markAddedBooks(resultDatas);
            if (searchParams.isFirstPage()) {
                resultAdapter.setData(resultDatas);
            } else {
                resultAdapter.addAll(resultDatas);
            }
            resultLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            suggestList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            hideLoadingView();
        } else {
            if (searching) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                if (searchParams.isFirstPage()) {
                    showEmptyView();
                }
            }
        }
        // hasMore 0 ends paging. Any other value advances the page and prefetches: an answer for
        // page 1 with hasMore 1 moves params to page 2 and requests it, and that page waits in
        // pendingList until the user pulls.
        if (data.getHasMore() == 0) {
            hasMore = false;
            resultList.setPullLoadEnable(false);
        } else {
            searchParams.nextPage();
            resultList.setPullLoadEnable(true);
            hasMore = true;
            loadNextPage();
        }
    }

    // Lets the listener and callback classes of this package reach the private handlers.
    static void dispatchFilterData(BookSearchActivity activity, FilterCommonData data) {
        activity.applyFilterData(data);
    }

    /**
     * The title is formatted with the current edit-box text, the description is empty, and the
     * button's view is kept in emptyButton.
     */
    final void showEmptyView() {
        Drawable icon = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE608, Color.parseColor("#dddcdc"), 70, 70);
        String emptyTile = getString(R.string.empty_view_title_apply, keywordEdit.getText().toString());
        String emptyDesc = "";
        String buttonText = getString(R.string.empty_view_button_apply);
        emptyButton = (Button) setCommonEmptyViewWithVBtn(icon, emptyTile, emptyDesc, buttonText, new SearchButtonClickListener(this));
    }

    /**
     * Not private, so other classes in the package can hide the loading layout.
     */
    final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * true uses the opaque content colour so old rows are covered; false keeps the cover
     * transparent so rows stay visible.
     */
    private void showLoadingLayout(boolean searchResult) {
        if (searchResult) {
            loadingLayout.setBackgroundResource(R.color.content_bg_color);
        } else {
            loadingLayout.setBackgroundResource(R.color.transparent);
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
    }

    /**
     * Shows a dialog, then sends a GET request to the apply-for-sale URL with the book name as the
     * name pair; SubmitRequestCallback receives the answer.
     */
    private void applyForSale(String bookName) {
        showLoadDialog();
        NameValuePair keyName = new BasicNameValuePair("name", bookName);
        String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_APPLY_FOR_SALE_URL, keyName);
        getFinalHttp().get(url, new SubmitRequestCallback(this));
    }

    static void dispatchApplyForSale(BookSearchActivity activity, String bookName) {
        activity.applyForSale(bookName);
    }

    /**
     * Makes one cart lookup per book, changes the items in place and returns the same list.
     */
    private List<DetailData> markAddedBooks(List<DetailData> books) {
        for (DetailData data : books) {
            if (cartService.find(data.getId()) != null) {
                data.setIsHaveAdded(true);
            }
        }
        return books;
    }

    /**
     * Always uses the current loadMoreCallback, so a page requested for an earlier search does not
     * reach a live handler.
     */
    private void loadNextPage() {
        SearchBookParams.keywords = keyword;
        getFinalHttp().get(searchParams.buildUrl(), loadMoreCallback);
    }

    /**
     * A null pendingList means no page is held yet, so the footer simply stops. With more pages,
     * the held page is appended, the next one is requested and the held list is emptied. On the
     * last page the rows are appended and the footer is turned off. For example, page 2 is held:
     * it is shown and page 3 is requested; if page 3 comes back empty, pendingList stays the
     * emptied list, so the next pull appends nothing.
     */
    @Override
    public void onLoadMore() {
        if (pendingList == null) {
            resultList.stopLoadMore();
            return;
        }
        if (hasMore) {
            resultAdapter.addAll(pendingList);
            loadNextPage();
            pendingList.clear();
        } else {
            resultAdapter.addAll(pendingList);
            resultList.stopLoadMore();
            resultList.setPullLoadEnable(false);
        }
    }

    /**
     * Pull-to-refresh is disabled in initViews, so this has nothing to do.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Only a non-empty page replaces pendingList; an empty one leaves the previous list in place.
     */
    private void cacheMoreData(FilterCommonData data) {
        List<DetailData> resultDatas = data.getList();
        if (resultDatas != null && !resultDatas.isEmpty()) {
            pendingList = resultDatas;
        }
        // Unlike applyFilterData, nothing is fetched here; the next request waits for onLoadMore.
        // The last page ends the footer's loading state, so the next pull can show it.
        if (data.getHasMore() == 0) {
            hasMore = false;
            resultList.stopLoadMore();
        } else {
            searchParams.nextPage();
            resultList.setPullLoadEnable(true);
            hasMore = true;
        }
    }

    static void dispatchMoreData(BookSearchActivity activity, FilterCommonData data) {
        activity.cacheMoreData(data);
    }

    /**
     * Built when the activity object is created, before onCreate, and never replaced, unlike
     * loadMoreCallback.
     */
    private GsonCallBackHandler<FilterCommonBean> searchCallback = new SearchResultCallback(
            BookSearchActivity.this);

    /**
     * Package-visible and reassigned by searchBooks on each search.
     */
    GsonCallBackHandler<FilterCommonBean> loadMoreCallback = new SearchFilterCallback(this);
}
