/*
 * Shows a filterable, paged book list for one category taken from the launching Intent, with a
 * cart action on each row. onCreate copies the category into a shared SearchBookParams and
 * requests the first page. Paging works by prefetch: once a page is shown, loadNextPage fetches
 * the following page ahead of time, cacheNextPage keeps its books in cachedBooks, and onLoadMore
 * appends that cache when the user pulls, then prefetches again. searchParams.nextPage() runs each
 * time a response reports more data, so the next URL already points at the following page.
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
import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.CategoryListData;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.FilterCommonBean;
import app.velrario.me.find.type.FilterCommonData;
import app.velrario.me.me.adapter.BookListAdapter;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.view.XListView;
import com.rentalor.appformwork.view.XListView.IXListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Implements CartActionListener so that BookListAdapter, which is given this activity, can report
 * cart additions and dialog choices. Implements IXListViewListener for the list's load-more
 * footer.
 */
public class BookClassifyActivity extends BaseTitleActvity implements
        CartActionListener, IXListViewListener {

    private EducateSettings settings;
    private BookCartProviderService cartService;
    private DisplayImageOptions imageOptions;
    private BookCategory category;
    private String categoryKey;

    private FindFilterLayout filterLayout;
    XListView listView;
    private RelativeLayout loadingLayout;
    private LinearLayout emptyLayout;

    SearchBookParams searchParams;
    private FilterCategories filterHelper;
    BookListAdapter adapter;

    /**
     * Books of the prefetched page that are not yet shown. It is null until a prefetch returns a
     * non-empty list, and onLoadMore empties it after appending it.
     */
    List<DetailData> cachedBooks;

    /**
     * Copied from the latest response's hasMore flag; onLoadMore uses it to choose between
     * prefetching again and closing the footer.
     */
    private boolean hasMore;

    /**
     * loadBooks requests go through this handler, while prefetches from loadNextPage use
     * nextPageHandler, so the two kinds of response stay on separate paths.
     */
    private GsonCallBackHandler<FilterCommonBean> firstPageHandler = new ClassifyCallback(this);

    GsonCallBackHandler<FilterCommonBean> nextPageHandler = new ClassifyDataCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_classify);
        setupNavigationBar(R.id.navigation_bar);
        addBackBtn(null);

        searchParams = new SearchBookParams(false, EduUrls.FIND_FILTER_LISET_URL);
        filterHelper = new FilterCategories();
        filterHelper.setParams(searchParams);
        settings = EducateApplication.getSettings(this);
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.com_def_book).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        // The activity needs a BookCategory under "key_data"; without one it finishes before any
        // view or request is set up.
        category = getIntent().getExtras().getParcelable(
                "key_data");
        if (category == null) {
            finish();
            return;
        }
        categoryKey = category.getKey();
        if (!TextUtils.isEmpty(categoryKey)) {
            // The category's key picks which one filter field of searchParams receives the
            // category id. An empty or unknown key leaves all four fields unset.
            if ("grade".equals(categoryKey)) {
                // 年纪
                searchParams.gradeId = category.getId();
            } else if ("content".equals(categoryKey)) {
                // 单元
                searchParams.contentId = category.getId();
            } else if ("language".equals(categoryKey)) {
                // 语言
                searchParams.languageId = category.getId();
            } else if ("genre".equals(categoryKey)) {
                // 体裁
                searchParams.genreId = category.getId();
            }
        }

        cartService = EducateApplication.getCartDBService(this);
        setTitle("找书");
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_small_layout);
        filterLayout = (FindFilterLayout) findViewById(R.id.filter_layout);
        filterLayout.setSerarchParams(searchParams);
        filterLayout.setSearchFilters(filterHelper);
        filterLayout.setParamsChangeListener(new BookClassifyFilterListener(this));

        adapter = new BookListAdapter(this, R.layout.find_book_list_item, this, cartService,
                imageOptions);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        TextView emptyText = (TextView) findViewById(R.id.empty_text);
        emptyText.setText("{" + IcomoonIcon.ICON_UNIE800 + "}");
        IconifyUtils.addIcons(IconicTypeface.ICOMOON, emptyText);

        listView = (com.rentalor.appformwork.view.XListView) findViewById(R.id.listView);
        // Both pull gestures start disabled; load-more is turned on only when a response reports
        // further pages.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ClassifyItemClickListener(
                this));

        // The first load keeps the adapter as it is and uses the opaque loading background.
        loadBooks(false);
    }

    
    /**
     * Requests the page that searchParams currently points at. With progress true (a reload) it
     * first clears the adapter and uses a transparent loading layer over the list; with false the
     * layer has a solid background.
     */
    void loadBooks(boolean progress) {
		if (progress) {
			adapter.setData(null);
		}
		showLoading(progress);
		getFinalHttp().get(searchParams.buildUrl(), firstPageHandler);
    } 
    
    private void showLoading(boolean transp) {
		if (transp) {
			loadingLayout.setBackgroundResource(R.drawable.com_transparent_background);
		} else {
			loadingLayout.setBackgroundResource(R.drawable.com_loading_layer_background);
		}
		loadingLayout.setVisibility(View.VISIBLE);
	}
    
    /**
     * Stores a prefetched response. A non-empty list replaces cachedBooks, while a null or empty
     * one leaves the previous cache in place. A hasMore of 0 means nothing further exists;
     * otherwise searchParams moves on a page so the next prefetch asks for the page after this
     * one.
     */
    void cacheNextPage(FilterCommonData resp) {
		List<DetailData> list = resp.getList();
		if (list != null && !list.isEmpty()) {
			cachedBooks = list;
		}
		// 有无分页
		if (resp.getHasMore() == 0) {
			hasMore = false;
			// ends the footer's loading state, so the next pull can show this last page
			listView.stopLoadMore();
		} else {
			searchParams.nextPage();
			listView.setPullLoadEnable(true);
			hasMore = true;
		}
	}

    final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}
    
    
    private void loadNextPage() {
		getFinalHttp().get(searchParams.buildUrl(), nextPageHandler);
    }

    
    /**
     * Applies a first-page response. It shows the filter bar only when categories came back and
     * hands them to both the bar and filterHelper. It then fills or extends the adapter and
     * toggles the empty view. If more pages exist, it advances searchParams and starts the
     * prefetch at once.
     */
    void applyFilterData(FilterCommonData data) {

		List<CategoryListData> categories = data.getCategory();
		
		if (categories != null && !categories.isEmpty()) {
			filterLayout.setVisibility(View.VISIBLE);
			filterLayout.setUIShowFilterData(categories);
			filterHelper.setCategories(categories);
		} else {
			filterLayout.setVisibility(View.GONE);
		}

		List<DetailData> books = data.getList();
		if (books != null && !books.isEmpty()) {
			// isFirstPage is checked before nextPage() runs below, so a fresh query replaces the
			// adapter contents and a later page is appended.
			if (searchParams.isFirstPage()) {
                adapter.setData(books);
			} else {
                adapter.addAll(books);
			}
			emptyLayout.setVisibility(View.GONE);
		} else {
			// An empty page shows the empty view but does not clear rows the adapter already
			// holds.
			emptyLayout.setVisibility(View.VISIBLE);
		}

		if (data.getHasMore() == 0) {
			hasMore = false;
			listView.setPullLoadEnable(false);
		} else {
			searchParams.nextPage();
			listView.setPullLoadEnable(true);
			hasMore = true;
			//继续加载下一页数据，缓存起来，等用户点击更多时显示到页面上
			loadNextPage();
		}


	}
    
    
    @Override
    public void onDialogChoice(int which) {
        // 10 is the only choice handled; other choices are ignored.
        if (which == 10) {
            EduCommonUtils.gotoBooklistIndexPage(this);
        }
    }

    /**
     * 当图书加入书单后调用
     */
    @Override
    public void onCartAdded(int position) {
        // Marks the row's book as added and redraws the list, so the row shows its new state
        // without a reload. It also raises the booklist-new flag and records the volume id in the
        // cart database.
        DetailData data = (DetailData) adapter.getItem(position);
        if (data != null) {
            data.setIsHaveAdded(true);
            adapter.notifyDataSetChanged();
            settings.BOOKLIST_IS_HAVE_NEW.setValue(true);

            // 将添加图书保存到数据库
            DBBookData dbBook = new DBBookData();
            dbBook.volumeId = data.getId();
            cartService.saveValidData(dbBook, data.getId());
        }
    }

    /**
     * Pull-to-refresh is disabled in onCreate, so nothing is needed here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // No prefetched page has arrived yet, so the pull just ends without adding rows.
        if (cachedBooks == null) {
            listView.stopLoadMore();
            return;
        }
        // Example: page 2 is cached and the user pulls. Page 2 is appended, page 3 is requested,
        // and the emptied cache waits for cacheNextPage to store page 3's list.
        if (hasMore) {
            //还有更多数据
            adapter.addAll(cachedBooks);
            //加载下一页
            loadNextPage();
            cachedBooks.clear();

        } else {
            // Last page: append what is cached, then close the footer so no further pull can
            // start.
            adapter.addAll(cachedBooks);
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }

    }
}
