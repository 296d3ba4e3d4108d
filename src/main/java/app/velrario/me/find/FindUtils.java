/*
 * Helper methods for the Find channel. parseFindData turns the home JSON into a FindDataNew with
 * typed rows. The add-to-cart methods send a GET request, and its reply goes to the matching
 * callback class and then to the dialog built here. The open-detail methods start the book details
 * screen. Activity and fragment variants do the same work through their own base-class dialog and
 * request calls. Cart queries go through BookCartProviderService and treat a null service as an
 * empty cart.
 */
package app.velrario.me.find;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.db.BookCartProviderService;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.find.type.BaseRow;
import app.velrario.me.find.type.BaseRow.Type;
import app.velrario.me.find.type.BookCategory;
import app.velrario.me.find.type.DBBookData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.FindDataNew;
import app.velrario.me.find.type.RowBannerData;
import app.velrario.me.find.type.RowCategoryData;
import app.velrario.me.find.type.RowCommonBook;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现频道首页相关的工具方法
 * 
 *
 */
public class FindUtils {
    
    /**
     * 获取图书购物车里面，现阶段购物车的图书数量
     * 
     * @param service
     * @return
     */
    public static long getCartCount(BookCartProviderService service) {
        return service == null ? 0 : service.getCount() ;
    }
    
    /**
     * 解析出来Json数据当中的数据
     * 
     * @param strData
     * @return
     */
    public static FindDataNew parseFindData(String strData) {
        FindDataNew fdn = null ;
        try {
            JSONObject json = new JSONObject(strData) ;
            // optInt gives 0 when the key is missing or not a number, so such replies also return
            // null here.
            int result = json.optInt("result") ;
            if (result != 99) { // 错误的结果
                return null ;
            }
            // 开始解析数据内容
            JSONObject dataJson = json.optJSONObject("data") ;
            if (dataJson == null) {
                return null ;
            }
            fdn = new FindDataNew() ;
            // A missing timestamp is stored as 0.
            fdn.setTimestamp(dataJson.optLong("timestamp")) ;
            // 开始解析其他模块
            JSONObject OtherJson = dataJson.optJSONObject("other") ;
            if (OtherJson != null) {
                // 开始解析客户端设置模块
                JSONObject csJson = OtherJson.optJSONObject("client_setting") ;
                if (csJson != null) {
                    fdn.setEnableNewVersionCheck(csJson.optInt("enable_new_version_check")) ;
                }
                // 开始解析搜索相关数据
                JSONObject soJson = OtherJson.optJSONObject("search_options") ;
                if (soJson != null) {
                    fdn.setPlaceholder(soJson.optString("placeholder")) ;
                    JSONArray hotKeysArray = soJson.optJSONArray("hot_key") ;
                    // Hot keys are set only when the array has entries; for an empty or missing
                    // array, setHotKeys is never called.
                    if (hotKeysArray != null && hotKeysArray.length() > 0) {
                        List<String> listHotKeys = new ArrayList<String>() ;
                        for (int i = 0; i < hotKeysArray.length(); i++) {
                            listHotKeys.add(hotKeysArray.optString(i)) ;
                        }
                        fdn.setHotKeys(listHotKeys) ;
                    }
                }
                JSONObject pageURLsJson = OtherJson.optJSONObject("pages_url") ;
                if (pageURLsJson != null) {
                    fdn.setFunctionIntoduction(pageURLsJson.optString("function_introduction")) ;
                    fdn.setCashPledgeReturnRule(pageURLsJson.optString("cash_pledge_return_rule")) ;
                    fdn.setBooksEvaluateInstuction(pageURLsJson.optString("books_evaluate_instruction")) ;
                    fdn.setRechargeServiceAgreement(pageURLsJson.optString("recharge_service_agreement")) ;
                }
            }
            // 开始处理首页模块的数据解析
            JSONArray homeArray = dataJson.optJSONArray("home") ;
            // Rows keep the order of the home array, and entries that are not objects are skipped.
            // Example: ad, then category with empty data, then "hot" with two books gives two
            // rows, a banner and a recommendation row.
            if (homeArray != null && homeArray.length() > 0) {
                List<BaseRow> rowList = new ArrayList<BaseRow>() ;
                for (int i = 0; i < homeArray.length(); i++) {
                    JSONObject homeJson = homeArray.optJSONObject(i) ;
                    if (homeJson == null) {
                        continue ;
                    }
                    String name = homeJson.optString("name") ;
                    // An ad row is added even when ui or data is missing; the setters for those
                    // missing parts are then skipped.
                    if ("ad".equals(name)) { // 广告条目
                        RowBannerData banner = new RowBannerData() ;
                        banner.setType(Type.FIND_ABANNER) ;
                        banner.setUiName(name) ;
                        JSONObject uiJson = homeJson.optJSONObject("ui") ;
                        if (uiJson != null) { // ui 数据
                            banner.setUiClass(uiJson.optString("class")) ;
                        }
                        JSONObject dataOfUi = homeJson.optJSONObject("data") ;
                        if (dataOfUi != null) { // 开始解析真实数据
                            banner.setAdId(dataOfUi.optInt("ad_id")) ;
                            banner.setClickHide(dataOfUi.optInt("clicked_hide")) ;
                            banner.setLinkUrl(dataOfUi.optString("link_url")) ;
                            banner.setPicUrl(dataOfUi.optString("pic_url")) ;
                            JSONObject dsJson = dataOfUi.optJSONObject("share") ;
                            if (dsJson != null) {
                                banner.setShareTitle(dsJson.optString("title")) ;
                                banner.setShareContent(dsJson.optString("desc")) ;
                                banner.setShareIconUrl(dsJson.optString("icon")) ;
                            }
                        }
                        rowList.add(banner) ;
                    } else if ("category".equals(name)) { // 分类条目
                        RowCategoryData category = new RowCategoryData() ;
                        category.setType(Type.FIND_CLASSY_GRID) ;
                        category.setUiName(name) ;
                        JSONObject uiJson = homeJson.optJSONObject("ui") ;
                        if (uiJson != null) {
                            category.setUiClass(uiJson.optString("class")) ;
                            category.setUiRow(uiJson.optInt("row")) ;
                        }
                        JSONArray dataOfUi = homeJson.optJSONArray("data") ;
                        if (dataOfUi != null && dataOfUi.length() > 0) {
                            String dataArrayString = dataOfUi.toString() ;
                            Gson gson = new Gson() ;
                            category.setCategory((List<BookCategory>) gson.fromJson(dataArrayString, new BookCategoryListToken().getType())) ;
                            rowList.add(category) ;
                        }
                    } else { // 普通的推荐条目
                        RowCommonBook common = new RowCommonBook() ;
                        common.setType(Type.FIND_RECOM) ;
                        common.setUiName(name) ;
                        JSONObject uiJson = homeJson.optJSONObject("ui") ;
                        if (uiJson != null) {
                            common.setUiClass(uiJson.optString("class")) ;
                            common.setUiStyle(uiJson.optString("style")) ;
                            common.setUiBook(uiJson.optString("book")) ;
                            JSONObject uiTitle = uiJson.optJSONObject("title") ;
                            if (uiTitle != null) {
                                common.setUiTitle(uiTitle.optString("caption")) ;
                                JSONObject uiTitleRightButton = uiTitle.optJSONObject("button") ;
                                if (uiTitleRightButton != null) {
                                    common.setUiRight(uiTitleRightButton.optString("caption")) ;
                                    common.setUiRightInterface(uiTitleRightButton.optString("interface")) ;
                                }
                            }
                        }
                        // 开始解析条目数据
                        JSONArray dataOfUi = homeJson.optJSONArray("data") ;
                        if (dataOfUi != null && dataOfUi.length() > 0) {
                            String dataArrayString = dataOfUi.toString() ;
                            Gson gson = new Gson() ;
                            common.setDataList((List<DetailData>) gson.fromJson(dataArrayString, new DetailDataListToken().getType())) ;
                            rowList.add(common) ;
                        }
                    }
                }
                // rowList is set only when home has entries; otherwise setRowList is never called.
                fdn.setRowList(rowList) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body is logged and reported to the caller as null.
            fdn = null ;
        }
        return fdn ;
    }
    
    //----------------------- 公共的对Activity的操作 ------------------------
    
    /**
     * 专门给{@link BaseTitleActvity}及其子类调用的图书详情打开方法
     * @param activity
     * @param volumeId
     */
    public static void openBookDetailFromActivity(BaseTitleActvity activity, String volumeId) {
        // A null or empty volumeId does nothing. Otherwise the id travels as the volume_id extra
        // to the book details action.
        if (!TextUtils.isEmpty(volumeId)) {
            Bundle bd = new Bundle() ;
            bd.putString("volume_id", volumeId) ;
            activity.startActivityByKey(IntentAction.ACTION_BOOK_DETAILS, bd);
        }
    }
    
    /**
     * 专门给{@link BaseTitleActvity}及其子类调用的添加图书到购物车的方法
     * 
     * @param activity
     * @param volumeId
     * @param listener
     */
    public static void addBookToCartFromActivity(BaseTitleActvity activity, 
            String volumeId, CartActionListener listener, String bookName, int position) {
        // The loading dialog shown here is dismissed by AddBookActivityCallBack on both success
        // and failure.
        activity.showLoadDialog() ;
        // Only volume_id goes into the request. bookName and position travel in the callback,
        // which passes them to the listener and the dialog.
        String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_CART_ADD_BOOK_URL, new BasicNameValuePair("volume_id", volumeId)) ;
        activity.getFinalHttp().get(url, new AddBookActivityCallBack(activity, listener, position, bookName)) ;
    }
    
    //----------------------- 公共的对Fragment的操作 ------------------------
    
    /**
     * 专门给{@link BaseTitleSelfFragment}及其子类调用的图书详情打开方法
     * 
     * @param fragment
     * @param volumeId
     */
    public static void openBookDetailFromFragment(BaseTitleSelfFragment fragment, String volumeId) {
        if (!TextUtils.isEmpty(volumeId)) {
            Bundle bd = new Bundle() ;
            bd.putString("volume_id", volumeId) ;
            fragment.startActivityByKey(IntentAction.ACTION_BOOK_DETAILS, bd) ;
        }
    }
    
    /**
     * 专门给{@link BaseTitleSelfFragment} 及其子类调用的添加图书到购物车的方法
     * 
     * @param fragment
     * @param volumeId
     * @param listener
     */
    public static void addBookToCartFromFragment(BaseTitleSelfFragment fragment, 
            String volumeId, CartActionListener listener, String bookName, int position) {
        // AddBookFragmentCallBack closes this dialog through dismissLoadingDialog on both
        // outcomes.
        fragment.showLoadingDialog() ;
        String url = EduUrls.getUrlAppendPath(EduUrls.BOOK_CART_ADD_BOOK_URL, new BasicNameValuePair("volume_id", volumeId)) ;
        fragment.getFinalHttp().get(url, new AddBookFragmentCallBack(fragment, listener, position, bookName)) ;
    }
    
    //----------------------------------------------------------------------
    
    /**
     * 检查某本书是否在购物车当中
     * 
     * @param service
     * @param volumeId
     * @return
     */
    public static boolean isInCart(BookCartProviderService service, String volumeId) {
        // Returns true only when the service is not null and find returns a record whose volumeId
        // is not empty. A record with an empty id counts as not in the cart.
        boolean in = false ;
        if (service != null) {
            DBBookData bd = service.find(volumeId) ;
            if (bd != null && !TextUtils.isEmpty(bd.volumeId)) {
                in = true ;
            }
        }
        return in ;
    }
    
    /**
     * 显示添加购物车的对话框
     * 
     * @param context
     * @param listener
     */
    static void showAddCartDialog(Context context, CartActionListener listener, String bookName, int position) {
        // Builds the dialog from the add-to-cart layout. Confirm and cancel are wired to listeners
        // that notify the CartActionListener and dismiss this dialog.
        Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog_Fullscreen) ;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_find_dialog_add_book_to_cart, null) ;
        TextView check = (TextView) dialogView.findViewById(R.id.add_cart_dialog_check) ;
        TextView cont = (TextView) dialogView.findViewById(R.id.add_cart_dialog_desc) ;
        TextView confirm = (TextView) dialogView.findViewById(R.id.add_cart_dialog_check_btn) ;
        TextView cancel = (TextView) dialogView.findViewById(R.id.add_cart_dialog_cancel) ;
        // 数据和监听器的设置
        check.setText("{" + IcomoonIcon.ICON_11022 + "}") ;
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, check) ;
        // The book name fills the format argument of the dialog message string.
        cont.setText(context.getResources().getString(
                R.string.find_dialog_add_book_to_cart_msg, bookName)) ;
        confirm.setOnClickListener(new DialogConfirmListener(listener, dialog));
        cancel.setOnClickListener(new DialogChoiceListener(position, listener, dialog));
        // 显示出来
        dialog.setContentView(dialogView) ;
        int yOffset = DeviceConfiger.dp2px(150f) ;
        int width = DeviceConfiger.dp2px(300f) ;
        Window window = dialog.getWindow() ;
        window.setGravity(Gravity.TOP) ;
        WindowManager.LayoutParams params = window.getAttributes() ;
        params.y = yOffset ;
        params.width = width ;
        window.setAttributes(params) ;
        // Touches outside do not close the dialog, so it is closed from its buttons or with the
        // back key.
        dialog.setCanceledOnTouchOutside(false) ;
        dialog.show() ;
    }

}
