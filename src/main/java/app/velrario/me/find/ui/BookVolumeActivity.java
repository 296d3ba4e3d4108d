/*
 * Loads and lists the volumes of one book set. onCreate reads "key_books_id" from the intent
 * extras and builds the list and adapter, then loadVolumes shows the loading layout and requests
 * the volume list with that id as books_id. volumeCallback receives the answer, and
 * dispatchVolumes passes the list to setVolumes, which fills the adapter.
 */
package app.velrario.me.find.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.VolumeBookData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.BitmapLoader;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BookVolumeActivity extends BaseTitleActvity {
    /**
     * Raw type, so the raw List passed through dispatchVolumes can be set without casts.
     */
    CommonAdapter volumeAdapter;
    private BookCartProviderService cartService;
    private RelativeLayout loadingLayout;
    private EducateSettings settings;
    BitmapLoader bitmapLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_volume);
        setupNavigationBar(R.id.navigation_bar);
        setTitle("一套书");
        addBackBtn(null);
        bitmapLoader = EducateApplication.getBitmapLoader(this);
        settings = EducateApplication.getSettings(this);
        cartService = EducateApplication.getCartDBService(this);
        // The launching intent must carry extras; a missing id reaches the request as a null
        // value.
        String booksId = getIntent().getExtras().getString("key_books_id");
        EducateApplication.getBitmapLoader(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        ListView volumeList = (ListView) findViewById(R.id.lv_volume);
        volumeAdapter = new BookVolumeAdapter(BookVolumeActivity.this, getActivity(), R.layout.item_lv_volume);
        volumeList.setAdapter(volumeAdapter);
        volumeList.setOnItemClickListener(new BookVolumeItemClickListener(this));
        loadVolumes(booksId);
    }

    private void loadVolumes(String booksId) {
        showLoadingLayout();
        NameValuePair bookspair = new BasicNameValuePair("books_id", booksId);
        String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_VOLUME_LIST_URL, bookspair);
        getFinalHttp().get(url, volumeCallback);
    }

    /**
     * Not private, so other classes in the package can hide the loading layout.
     */
    final void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void setVolumes(List<DetailData> volumeData) {
        // Replaces the whole adapter contents with the received volumes.
        volumeAdapter.setData(volumeData);
    }

    // Lets the callback class of this package reach the private handler.
    static void dispatchVolumes(BookVolumeActivity activity, List list) {
        activity.setVolumes(list);
    }

    /**
     * Initialised when the activity object is built, before onCreate, holding a reference to this
     * activity.
     */
    private GsonCallBackHandler<VolumeBookData> volumeCallback = new BookVolumeCallback(
            BookVolumeActivity.this);
}
