/*
 * Shows the find home as one flattened list: the view setup wires a swipe adapter, pull-to-refresh
 * and a title search box, fetches basic data if none is cached and always requests the home feed.
 * A loaded feed is turned into rowList, which the fragment and the adapter share, so every
 * position handed to onItemClick, changeBook or onCartAdded indexes that same list. The loading
 * flag blocks overlapping home requests and is cleared only through onLoadFinished. Search options
 * come from basic data unless the feed has already supplied its own.
 */
package app.velrario.me.find;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.base.type.AppBasicData;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.fliplistview.SwipeAdapter;
import app.velrario.me.common.view.fliplistview.SwipeItemLayout;
import app.velrario.me.find.type.BaseRow;
import app.velrario.me.find.type.BaseRow.Type;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.FindDataNew;
import app.velrario.me.find.type.RowCommonBook;
import app.velrario.me.find.type.Search;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.view.ptr.PtrClassicFrameLayout;
import com.rentalor.appformwork.view.ptr.PtrDefaultHandler;
import com.rentalor.appformwork.view.ptr.PtrFrameLayout;
import com.rentalor.appformwork.view.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 找书频道首页：广告、分类格子、推荐书、阅读和分享等模块，数据来自 FIND_BOOK_HOME_URL。
 * 推荐书条目左滑露出“换一批”，点开它换成另一本书。
 */
public class FindFragment extends BaseTitleSelfFragment implements CartActionListener, PtrHandler,
        AdapterView.OnItemClickListener, View.OnClickListener {

    EducateApplication basicDataHolder;
    /**
     * May be null until the basic data request returns.
     */
    AppBasicData basicData;
    EducateSettings settings;
    private BookCartProviderService cartService;

    /**
     * Replaced as a whole on each non-empty load and null before the first, so every position
     * handler assumes a load has already succeeded.
     */
    List<BaseRow> rowList;
    ListView listView;
    SwipeAdapter adapter;
    PtrClassicFrameLayout refreshView;
    private TextView searchHintView;

    /**
     * Search options handed to the search screen; the find home's own options win over the basic
     * data's.
     */
    private Search searchOptions;

    /**
     * True while a home request is out, so a retry or a pull does not start a second one.
     */
    private boolean loading;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the application object is an EducateApplication.
        basicDataHolder = (EducateApplication) activity.getApplication();
        basicData = basicDataHolder.getmTempBasicData();
        settings = EducateApplication.getSettings(activity);
        cartService = EducateApplication.getCartDBService(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root are not applied against the
        // container.
        return inflater.inflate(R.layout.find_frag_find_index, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigationBar(R.id.navigation_bar);
        setupEmptyLoadingView(R.id.find_empty_loading);
        setupTitleSearch();
        listView = (ListView) findViewById(R.id.find_listview);
        // The fragment is both the adapter's action target and its dialog listener, receiving
        // onCartAdded and onDialogChoice.
        adapter = new SwipeAdapter(this, settings, cartService);
        adapter.setDialogListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshView = (PtrClassicFrameLayout) findViewById(R.id.find_refresh_layout);
        refreshView.setPtrHandler(this);
        // Without cached basic data a request is sent; with it the search options are applied at
        // once.
        if (basicData == null) {
            getFinalHttp().get(EduUrls.APP_BASIC_URL, new BasicDataCallBack(this));
        } else {
            onBasicDataLoaded();
        }
        // Runs alongside the basic data request; since basic options apply only while
        // searchOptions is null, the feed's non-empty placeholder wins whichever reply arrives
        // first.
        requestFindData(this, false);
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
        // Both title views share onClick and open the same search screen.
        viewGroup.findViewById(R.id.titlebar_search_text).setOnClickListener(this);
        searchHintView = (TextView) viewGroup.findViewById(R.id.titlebar_tv_search);
        searchHintView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both title views open search with the current options, which may still be null.
        Bundle args = new Bundle();
        args.putParcelable("key_search_data", searchOptions);
        startActivityByKey(IntentAction.ACTION_BOOK_SEARCH, args);
    }

    /**
     * Runs once the basic data is known; the find home's options replace these when they come.
     */
    void onBasicDataLoaded() {
        // This check keeps later basic data from overwriting options already set by the feed;
        // basicData must be non-null here.
        if (searchOptions == null) {
            applySearchOptions(basicData.getSearchOptions());
        }
    }

    private void applySearchOptions(Search search) {
        searchOptions = search;
        // An empty placeholder still replaces searchOptions but leaves the previous hint in place.
        if (search != null && !TextUtils.isEmpty(search.getPlaceholder())) {
            searchHintView.setHint(search.getPlaceholder());
        }
    }

    void onLoadFinished() {
        // If this is never called after a request, every later requestFindData returns at once.
        loading = false;
    }

    /**
     * refresh is true for pull-to-refresh, whose header shows the progress; otherwise the loading
     * view covers the list.
     */
    static void requestFindData(FindFragment fragment, boolean refresh) {
        // A second call while loading does nothing, not even show the loading view.
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        if (!refresh) {
            fragment.setLoadingView();
        }
        fragment.getFinalHttp().get(EduUrls.FIND_BOOK_HOME_URL, new FindDataCallBack(fragment));
    }

    /**
     * Banner and category rows stay as they are. A book module becomes its title row (when it
     * has a caption) and then: one recommend row per book for "tj1", one read row per book for
     * "read", one grid row holding all its books for any other name.
     */
    static void showFindData(FindFragment fragment, FindDataNew fdn) {
        // An empty feed placeholder leaves the current options, hot keys included, untouched.
        if (!TextUtils.isEmpty(fdn.getPlaceholder())) {
            fragment.applySearchOptions(new Search(fdn.getPlaceholder(), fdn.getHotKeys()));
        }
        List<BaseRow> rows = new ArrayList<BaseRow>();
        // A null row list yields no rows and ends at the empty view below.
        if (fdn.getRowList() != null) {
            for (BaseRow row : fdn.getRowList()) {
                // Any row other than FIND_RECOM is kept as it is, in feed order.
                if (row.getType() != Type.FIND_RECOM) {
                    rows.add(row);
                    continue;
                }
                RowCommonBook module = (RowCommonBook) row;
                if (!TextUtils.isEmpty(module.getUiTitle())) {
                    // The title row carries the module's whole book list.
                    rows.add(copyRow(module, Type.FIND_TITLE, module.getDataList()));
                }
                String name = module.getUiName();
                // E.g. a "tj1" module with 3 books gives an optional title plus 3 FIND_RECOM rows
                // of one book each, the third flagged last; a module named "hot" with 3 books
                // gives the title plus one FIND_BOOK_GRID row.
                if ("tj1".equals(name) || "read".equals(name)) {
                    Type type = "read".equals(name) ? Type.FIND_READ : Type.FIND_RECOM;
                    RowCommonBook last = null;
                    // The module's list must be non-null; an empty one adds no rows and leaves
                    // last null, so no row is flagged.
                    for (DetailData book : module.getDataList()) {
                        List<DetailData> one = new ArrayList<DetailData>();
                        one.add(book);
                        last = copyRow(module, type, one);
                        rows.add(last);
                    }
                    if (last != null) {
                        last.setIsLastItem(true);
                    }
                } else {
                    rows.add(copyRow(module, Type.FIND_BOOK_GRID, module.getDataList()));
                }
            }
        }
        // On an empty result rowList and the adapter keep their previous rows, and the empty view
        // offers a retry.
        if (rows.isEmpty()) {
            fragment.setCommonEmptyView(R.drawable.common_empty_data, "没有获取到数据",
                    new NoDataRetryListener(new FindDataCallBack(fragment)));
            return;
        }
        fragment.rowList = rows;
        fragment.adapter.setData(rows);
    }

    /**
     * Copies the module's ui fields onto a fresh row with the given type and books; the last-item
     * flag is not copied and stays at the new row's default.
     */
    private static RowCommonBook copyRow(RowCommonBook module, Type type, List<DetailData> books) {
        RowCommonBook row = new RowCommonBook();
        row.setType(type);
        row.setUiName(module.getUiName());
        row.setUiClass(module.getUiClass());
        row.setUiStyle(module.getUiStyle());
        row.setUiBook(module.getUiBook());
        row.setUiTitle(module.getUiTitle());
        row.setUiRight(module.getUiRight());
        row.setUiRightInterface(module.getUiRightInterface());
        row.setDataList(books);
        return row;
    }

    /**
     * “换一批”: asks for another book in place of the one of this recommend row.
     */
    void changeBook(int position) {
        // The row must be a recommend row with at least one book; its first book's id is sent as
        // volume_id.
        DetailData book = ((RowCommonBook) rowList.get(position)).getDataList().get(0);
        showLoadingDialog();
        String url = EduUrls.getUrlAppendPath(EduUrls.FIND_CHANGE_URL,
                new BasicNameValuePair("volume_id", book.getId()));
        // The position goes with the callback, so the reply can be matched to the row it replaces.
        getFinalHttp().get(url, new BookDetailCallBack(this, position));
    }

    /**
     * A recommend row swiped open changes its book; a closed recommend row or a read row opens
     * the book's details.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseRow row = rowList.get(position);
        // An open swipe means the visible "换一批" was tapped, so the row is closed before the change
        // request goes out.
        if (row.getType() == Type.FIND_RECOM && view instanceof SwipeItemLayout
                && ((SwipeItemLayout) view).isOpen()) {
            ((SwipeItemLayout) view).close();
            changeBook(position);
        } else if (row.getType() == Type.FIND_RECOM || row.getType() == Type.FIND_READ) {
            FindUtils.openBookDetailFromFragment(this,
                    ((RowCommonBook) row).getDataList().get(0).getId());
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the list itself is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With a request already out, the header is closed at once instead of waiting on a second
        // request.
        if (loading) {
            refreshView.refreshComplete();
        } else {
            requestFindData(this, true);
        }
    }

    @Override
    public void onCartAdded(int position) {
        // The read row's book is marked added, the book list gets its new-item flag and the cart
        // store its row.
        DetailData data = ((RowCommonBook) rowList.get(position)).getDataList().get(0);
        // The row must hold at least one book; its first book is marked added and the list is
        // redrawn to show it.
        data.setIsHaveAdded(true);
        adapter.notifyDataSetChanged();
        settings.BOOKLIST_IS_HAVE_NEW.setValue(true);
        // Only the volume id is filled in the stored record.
        DBBookData dbbook = new DBBookData();
        dbbook.volumeId = data.getId();
        cartService.saveValidData(dbbook, data.getId());
    }

    @Override
    public void onDialogChoice(int choice) {
        // Only choice 10 opens the book list page; any other value is ignored.
        if (choice == 10) {
            EduCommonUtils.gotoBooklistIndexPage(getActivity());
        }
    }
}
