package app.velrario.me.base;

import android.text.TextUtils;

import app.velrario.me.EducateHomeActivity;
import app.velrario.me.GuidanceActivity;
import app.velrario.me.booklist.BooklistFragment;
import app.velrario.me.booklist.ui.PayBookActivity;
import app.velrario.me.booklist.ui.PayContactInfoActivity;
import app.velrario.me.booklist.ui.PayResultActivity;
import app.velrario.me.booklist.ui.PayShareActivity;
import app.velrario.me.common.CashireDeskActivity;
import app.velrario.me.common.ClipPictureActivity;
import app.velrario.me.common.PictureViewerActivity;
import app.velrario.me.common.WebviewActivity;
import app.velrario.me.find.FindFragment;
import app.velrario.me.find.ui.BookClassifyActivity;
import app.velrario.me.find.ui.BookDetailShareActivity;
import app.velrario.me.find.ui.BookDetailsActivity;
import app.velrario.me.find.ui.BookSearchActivity;
import app.velrario.me.find.ui.BookVolumeActivity;
import app.velrario.me.find.ui.RankingOrNewArrivalActivity;
import app.velrario.me.me.MeFragment;
import app.velrario.me.me.ui.AccountActivity;
import app.velrario.me.me.ui.AddChildActivity;
import app.velrario.me.me.ui.DeveloperModeActivity;
import app.velrario.me.me.ui.FindBackPswActivity;
import app.velrario.me.me.ui.LoginActivity;
import app.velrario.me.me.ui.MeBookListActivity;
import app.velrario.me.me.ui.MeBookListDetailActivity;
import app.velrario.me.me.ui.MeChildActivity;
import app.velrario.me.me.ui.MeSetLoginPswActivity;
import app.velrario.me.me.ui.MeSetPayPswActivity;
import app.velrario.me.me.ui.MyCollectActivity;
import app.velrario.me.me.ui.MyTreasureActivity;
import app.velrario.me.me.ui.RecommendBookActivity;
import app.velrario.me.me.ui.RegisterActivity;
import app.velrario.me.me.ui.SettingActivity;
import app.velrario.me.me.ui.SuggestionActivity;
import app.velrario.me.me.ui.UserAddrActivity;
import app.velrario.me.recommend.RecommendFragment;
import app.velrario.me.swap.ShareBookActivity;
import app.velrario.me.swap.ui.AddBookActivity;
import app.velrario.me.swap.ui.CaptureActivity;
import app.velrario.me.swap.ui.HandAddActivity;
import app.velrario.me.swap.ui.SwapBookDetailActivity;
import app.velrario.me.swap.ui.SwapBookLIstDetailActivity;
import app.velrario.me.swap.ui.SwapBookRecordActivity;
import app.velrario.me.swap.ui.SwapOrderActivity;

import com.rentalor.appformwork.base.BaseActivity;
import com.rentalor.appformwork.base.UriSkipUtils;

import java.util.HashMap;
import java.util.Map;

public class IntentAction {
    /**
     * Keys are the bare prefix passed to the create methods (for example "webVC"), not the full
     * action string, and values are fully qualified class names. Main and page actions share this
     * one key space, so a repeated prefix replaces the earlier class. This field must stay above
     * the ACTION_ fields: static initializers run in textual order, and a later declaration would
     * still be null when the first createMainAction call runs.
     */
    public static Map<String,String> MAPPING = new HashMap<String,String>();

    /**
     * Both constants are compile-time string literals, so the builders can use them wherever they
     * sit among the static fields.
     */
    public static final  String APP_PROTOCOL = "mod://";
    public static final String APP_KEY_PREFIX = "qsg" ;
    public static String ACTION_MAIN_RECOMMEND = createMainAction("Recommend", RecommendFragment.class);
    public static String ACTION_MAIN_FIND      = createMainAction("Find",FindFragment.class);
    public static String ACTION_MAIN_BOOKLIST  = createMainAction("Cart",BooklistFragment.class) ;
    public static String ACTION_MAIN_ME        = createMainAction("Me",MeFragment.class);

    /**
     * Page actions use the "_page_" segment, and the key is not always the class's simple name.
     * Here "clipPicture" is the key, so resolving a URI needs the prefix, not the class name.
     */
    public static String ACTION_CLIPPICTURE    = createPageAction("clipPicture", ClipPictureActivity.class);
    public static String ACTION_ME_SET_LOGIN_PSW= createPageAction("MeSetLoginPswActivity", MeSetLoginPswActivity.class);
    public static String ACTION_ME_SET_PAY_PSW = createPageAction("MeSetPayPswActivity", MeSetPayPswActivity.class);




    public static String ACTION_GUIDE_PAGE     = createPageAction("GuidanceActivity", GuidanceActivity.class);
    public static String ACTION_EDU_HOME_PAGE  = createPageAction("Home", EducateHomeActivity.class);
    public static String ACTION_PICTURE_VIEWER = createPageAction("pictureviewer",PictureViewerActivity.class);

    public static String ACTION_WEBVIEW_PAGE   = createPageAction("webVC", WebviewActivity.class);

    public static String ACTION_CASH_DESK     = createPageAction("CashireDeskActivity", CashireDeskActivity.class);
    public static String ACTION_DEV_CHANGE     = createPageAction("DeveloperModeActivity", DeveloperModeActivity.class);
	
	
	    /**
	     * ACTION_LOGIN and ACTION_REGISTER are also the two strings that createPermissionCheck
	     * writes into the caller's builder.
	     */
	    public static String ACTION_LOGIN     = createPageAction("LoginActivity", LoginActivity.class);
    public static String ACTION_REGISTER     = createPageAction("RegisterActivity", RegisterActivity.class);
    public static String ACTION_ME_FIND_PSW     = createPageAction("FindBackPswActivity", FindBackPswActivity.class);
    //账号
    public static String ACTION_ACCOUNT = createPageAction("AccountActivity", AccountActivity.class);
    //收货地址
    public static String ACTION_USER_ADDR = createPageAction("UserAddrActivity", UserAddrActivity.class);


    //我的-孩子列表
    public static String ACTION_ME_CHILD_LIST = createPageAction("MeChildActivity", MeChildActivity.class);
    //我的-添加孩子
    public static String ACTION_ME_CHILD_ADD = createPageAction("AddChildActivity", AddChildActivity.class);
    //我的书单
    public static String ACTION_ME_BOOK_LIST = createPageAction("MeBookListActivity", MeBookListActivity.class);
    //租借书单明细
    public static String ACTION_ME_BOOK_LIST_DETAIL = createPageAction("RentBookDetail", MeBookListDetailActivity.class);
	//推荐图书
    public static String ACTION_ME_RECOMMED_BOOK = createPageAction("RecommendBookActivity", RecommendBookActivity.class);
    //用户反馈
    public static String ACTION_ME_SUGGESTION = createPageAction("SuggestionActivity", SuggestionActivity.class);
    //用户-设置
    public static String ACTION_ME_SETTING = createPageAction("SettingActivity", SettingActivity.class);
    //用户-我的宝贝
    public static String ACTION_ME_MY_TREASURE = createPageAction("MyTreasureActivity", MyTreasureActivity.class);
    //用户-我的收藏
    public static String ACTION_ME_COLLECTION_BOOK = createPageAction("MyCollectActivity", MyCollectActivity.class);
    //邀请好友一起换书
    public static String ACTION_ME_SHARE_BOOK = createPageAction("ShareBookActivity", ShareBookActivity.class);

    //图书详情
    public static String ACTION_BOOK_DETAILS = createPageAction("BookDetailVC", BookDetailsActivity.class);
    //图书分享
    public static String ACTION_BOOK_DETAILS_SHARE = createPageAction("BookDetailShareActivity", BookDetailShareActivity.class);
    //图书搜索结果
    public static String ACTION_BOOK_SEARCH = createPageAction("BookSearchActivity", BookSearchActivity.class);
    //图书分类
    public static String ACTION_BOOK_CLASSIFY = createPageAction("BookClassifyActivity", BookClassifyActivity.class);
    //高频图书搜索结果
    public static String ACTION_BOOK_VOLUME = createPageAction("BookVolumeActivity", BookVolumeActivity.class);
    //热门和新书排行
    public static String ACTION_RANKING_NEWARRIVAL = createPageAction("RankingOrNewArrivalActivity", RankingOrNewArrivalActivity.class);

    //换书-扫一扫
    public static String ACTION_SWAP_SCAN = createPageAction("CaptureActivity", CaptureActivity.class);
    //换书-图书详情
    public static String ACTION_SWAP_BOOK_DETAIL = createPageAction("SwapBookDetailActivity", SwapBookDetailActivity.class);
    //换书-添加图书
    public static String ACTION_SWAP_BOOK_ADD = createPageAction("HandAddActivity", HandAddActivity.class);
    //添加图书
    public static String ACTION_BOOK_ADD = createPageAction("AddBookActivity", AddBookActivity.class);
    //管理订单
    public static String ACTION_BOOK_SWAP_ORDER = createPageAction("SwapOrderActivity", SwapOrderActivity.class);
    //交换记录
    public static String ACTION_SWAP_RECORD_LIST = createPageAction("SwapBookRecordActivity", SwapBookRecordActivity.class);
    //换书-明细
    public static String ACTION_SWAP_BOOK_ITEM_DETAIL = createPageAction("ShareBookDetail", SwapBookLIstDetailActivity.class);

    //购物车
    public static String ACTION_BOOKLIST_PAY = createPageAction("PayBookActivity", PayBookActivity.class);
    //购物车结算
    public static String ACTION_BOOKLIST_PAY_RESULT = createPageAction("PayResultActivity", PayResultActivity.class);
    //购物车结算分享
    public static String ACTION_BOOKLIST_PAY_OK_SHARE = createPageAction("PayShareActivity", PayShareActivity.class);
    //购物车——联系方式
    public static String ACTION_BOOKLIST_PAY_CONTACT = createPageAction("PayContactInfoActivity", PayContactInfoActivity.class);

    /**
     *  创建APP Action
     */
    public static String createPageAction(String prefix,Class<?> cls ){
        // cls.getName() gives the binary name; "CaptureActivity", for example, maps to
        // app.velrario.me.swap.ui.CaptureActivity.
        MAPPING.put(prefix,cls.getName());
        return APP_PROTOCOL + APP_KEY_PREFIX +"_page_" +prefix;
    }

    /**
     * 主页
     */
    public static String createMainAction(String prefix, Class<?> cls){
        // Registers exactly as createPageAction does, and only the returned segment differs. A
        // main action and a page action with the same prefix would therefore leave only one
        // MAPPING entry.
        MAPPING.put(prefix,cls.getName());
        return APP_PROTOCOL + APP_KEY_PREFIX +"_main_" +prefix;
    }

    /**
     * The returned callback captures settings and reads its values on every call, so it follows
     * login changes made after it was created.
     */
    public static UriSkipUtils.PermissionCheckInterface createPermissionCheck(final EducateSettings settings){
        return new UriSkipUtils.PermissionCheckInterface(){

            // Works on the caller's StringBuilder in place, which holds the requested action. When
            // no user code is stored, the whole content is swapped for the login action if a bound
            // phone exists, and otherwise for the register action. The method returns false on
            // every path, whether or not the target was rewritten.
            @Override
            public boolean checkParamission(BaseActivity baseActivity, StringBuilder sb) {
                // Captured before any change, so its length spans the whole original content in
                // the replace call.
                String text = sb.toString();
                // An empty or null user code counts as not logged in; a non-empty code leaves the
                // builder untouched.
                if (TextUtils.isEmpty(settings.LOGIN_USER_CODE.getValue())){
                    if (!TextUtils.isEmpty(settings.USER_BIND_PHONE.getValue())){
                       sb.replace(0,text.length(),ACTION_LOGIN);
                    }else{
                        sb.replace(0,text.length(),ACTION_REGISTER);
                    }
                }
                return false;
            }
        };
    }
}
