/*
 * Shows the user's collected books in a swipe-menu list, where each row can be removed from the
 * collection or added to the cart. onCreate prepares settings, the cart service and image options
 * before initViews, because the adapter is built from them, and then requests the list. The list
 * response is handled by CollectListCallback. A swipe-menu tap sends a cancel request with the
 * row's volume id and position to RemoveCollectCallback. Adding to the cart marks the row, raises
 * the new-booklist flag and stores a record through the cart service.
 */
package app.velrario.me.me.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.CartActionListener;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.me.adapter.BookListAdapter;
import app.velrario.me.me.type.CollectListData;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.view.ssxlistview.XSwipeMenu;
import com.rentalor.appformwork.view.ssxlistview.XSwipeMenuListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyCollectActivity extends BaseTitleActvity implements CartActionListener,
        XSwipeMenuListView.OnMenuItemClickListener  {
    private XSwipeMenuListView listView;
    BookListAdapter adapter;

    private EducateSettings settings;
    private BookCartProviderService cartService;
    private DisplayImageOptions imageOptions;
    private void loadCollectList(){
        showLoadDialog();
        getFinalHttp().get(EduUrls.ME_COLLECT_LISET_URL, new CollectListCallback(this));
    }

    /**
     * A null or empty list returns early, so the adapter keeps whatever rows it already holds.
     */
    void showList(CollectListData collectListData){
        List<DetailData> collectList = collectListData.getList();
        if(collectList == null || collectList.isEmpty()){
            return;
        }
        adapter.setData(collectList);
    }

    /**
     * The position travels with the request so RemoveCollectCallback knows which row it concerns.
     * The id is sent as the volume_id query parameter.
     */
    private void cancelCollect(String volumnId,final int index){
        showLoadDialog();
        String url = EduUrls.getUrlAppendPath(EduUrls.FIND_CANCEL_COLLECT_URL,
                new BasicNameValuePair("volume_id", volumnId));
        getFinalHttp().get(url, new RemoveCollectCallback(this,index));
    }

    private void initViews(){
        listView = (XSwipeMenuListView) findViewById(R.id.my_listview);
        // cartService and imageOptions must already be set by onCreate, or the adapter receives
        // nulls.
        adapter = new BookListAdapter(this, R.layout.find_book_item, this,cartService,imageOptions);
        // Pull-to-refresh and load-more are off, so the list is loaded once, in onCreate.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        // The adapter also builds the swipe menu for each row.
        listView.setMenuCreator(adapter);
        listView.setOnMenuItemClickListener(this);
        listView.setAdapter(adapter);
        CollectItemClickListener itemClickLis = new CollectItemClickListener(this);
        listView.setOnItemClickListener(itemClickLis);
    }

    @Override
    public void onDialogChoice(int type) {
        // Only dialog type 10 opens the booklist index page; every other type is ignored.
        if(type == 10){
            EduCommonUtils.gotoBooklistIndexPage(this);
        }
    }

    @Override
    public void onCartAdded(int index) {
        // index comes from the adapter callback, and a null item is ignored.
        DetailData data = (DetailData) adapter.getItem(index);
        if (data == null) {
            return;
        }
        data.setIsHaveAdded(true);
        adapter.notifyDataSetChanged();
        settings.BOOKLIST_IS_HAVE_NEW.setValue(true);
        DBBookData dbBook = new DBBookData();
        dbBook.volumeId = data.getId();
        // Only volumeId is filled in on the stored record, and the same id is passed as the key.
        cartService.saveValidData(dbBook,data.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_collect);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("我的收藏");
        addBackBtn(null);
        settings = EducateApplication.getSettings(this);
        cartService = EducateApplication.getCartDBService(this);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.book1)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)  // 设置图片的解码类型RGB_565
                .build();
        initViews();
        loadCollectList();
    }

    @Override
    public boolean onMenuItemClick(int position, XSwipeMenu menu, int index) {
        // The menu button index is not read, so any button in the swipe menu cancels the
        // collection of the row at position.
        DetailData data = (DetailData) adapter.getItem(position);
        if(data != null){
            cancelCollect(data.getId(),position);
        }
        return false;
    }
}
