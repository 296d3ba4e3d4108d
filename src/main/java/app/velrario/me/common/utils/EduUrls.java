/*
 * Builds the HTTP endpoint URLs of a remote API as public static string fields, each made by
 * joining the current DeveloperMode's base address with a fixed path. getApi does the joining, and
 * the field initializers run it once when the class loads. setDeveloperMode stores a new mode,
 * then calls reloadUrls so the fields are reassigned against the new base. The two
 * getUrlAppendPath overloads turn name/value pairs into extra path segments after one of these
 * URLs, percent-encoding each value. All state is static and shared, so a URL string read before a
 * mode switch keeps the old base.
 */
package app.velrario.me.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class EduUrls {
    /**
     * Plain concatenation with no slash handling: each mode's base has no trailing slash and each
     * path passed in this class starts with '/', so "/1.1/user/index" lands directly after the
     * host. It reads currDeveloperMode at call time, so the result depends on which mode is set
     * when it runs.
     */
    public static final String getApi(String uri) {
        return currDeveloperMode.getApi().concat(uri);
    }

    /**
     * Must stay declared above the URL fields: static initializers run in source order, and a
     * field placed above this one would call getApi while this is still null, failing with a
     * NullPointerException during class loading. Starts as PRODUCE; change it through
     * setDeveloperMode, since a direct assignment leaves the URL fields built from the old base.
     */
    public static DeveloperMode currDeveloperMode = DeveloperMode.PRODUCE;

    // 获取首页信息
    public static String GUIDE_FIRST_URL = getApi("/1.1/child/FirstOpenPage");
    // 保存姓名和性别
    public static String GUIDE_SAVE_FIRST_URL = getApi("/1.1/child/saveTempChild");
    // 保存喜爱的分类与活动(个人能力)
    public static String GUIDE_SAVE_SECOND_URL = getApi("/1.1/child/SaveTempChildLikeAndCapability");
    // 保存阅读记录信息
    public static String GUIDE_SAVE_THIRD_URL = getApi("/1.1/child/SaveTempChildReadBooks");
    // 取消支付
    public static String BOOKLIST_CANCEL_PAY_URL = getApi("/1.1/order/CancelOrder");
    /**
     * Left non-final, like the other URL fields, because reloadUrls reassigns it when the mode
     * changes.
     */
    public static String BOOKLIST_GET_BACK_BOOK_URL = getApi("/1.1/order/EditReturnOrder");
    public static String BOOKLIST_BACK_BOOK_URL = getApi("/1.1/order/SaveReturnOrder");
    // 获取购物车
    public static String BOOKLIST_SHOPPING_CART_LIST_URL = getApi("/1.1/cart/GetCartInfo");
    public static String BOOKLIST_MODIFY_RENT_DAY_URL = getApi("/1.1/cart/ModifyRentDays");
    // 保存或确认订单
    public static String BOOKLIST_SAVE_ORDER_URL = getApi("/1.1/cart/SaveRentOrder");
    // 改变购物车选中状态
    public static String BOOKLIST_SHOPPING_ITEM_CHECKED_CHANGE_URL = getApi("/1.1/cart/CheckProduct");
    // 智能拼单推荐
    public static String BOOKLIST_AUTO_RECOMMEND_URL = getApi("/1.1/book/IntelligentRecommend");
    /**
     * Ends with '/', so getUrlAppendPath appends the first name directly instead of adding another
     * separator.
     */
    public static String FIND_BOOK_HOME_URL = getApi("/1.1/book/");
    public static String BOOK_NEW_ARRIVAL_LIST_URL = getApi("/1.1/book/newArrivalVolumes");
    // 购物车中删除指定的图书
    public static String BOOK_CART_DEL_VOLUMES_URL = getApi("/1.1/cart/RemoveBook");
    // 加入购物车
    public static String BOOK_CART_ADD_BOOK_URL = getApi("/1.1/cart/AddBook");
    // 设置购物车订单的收货地址
    public static String BOOK_CART_SET_ADDR_URL = getApi("/1.1/cart/SetDeliverAddress");
    /**
     * Holds only the base and the version segment with no trailing slash; getUrlAppendPath adds
     * one '/' before the first name.
     */
    public static String BOOK_APPEND_URL = getApi("/1.1");
    // 图书列表
    public static String BOOK_VOLUME_LIST_URL = getApi("/1.1/book/volumeListByID");
    // 图书详情
    public static String BOOK_GET_VOLUME_DETAIL_URL = getApi("/1.1/book/GetVolumeDetail/");
    // 书籍详情的评论
    public static String BOOK_DETAILS_COMMENT_URL = getApi("/1.1/comments/bookComments");
    // 书籍详情的点赞评论
    public static String BOOK_LIKE_COMMENT_URL = getApi("/1.1/comments/like");
    // 搜索提示
    public static String BOOK_SEARCH_THINK_URL = getApi("/1.1/book/searchTip");
    // 搜索图书列表
    public static String BOOK_SEARCH_URL = getApi("/1.1/book/search");
    // 卖书
    public static String BOOK_APPLY_FOR_SALE_URL = getApi("/1.1/book/applyForSale");
    // 注册获取短信
    public static String REGISTER_GET_CODE_URL = getApi("/1.1/user/SendRegSmsCode");
    // 注册验证短信
    public static String CHECK_CODE_URL = getApi("/1.1/user/CheckRegSmsCode");
    // 设置密码
    public static String REGIST_SET_PSW_URL = getApi("/1.1/user/RegistByMobile");

    // 快速登陆-获取短信code
    public static String QUICK_LOGIN_GET_CODE_URL = getApi("/1.1/user/SendPassportRegSmsCode/");

    // 快速登陆-验证短信code
    public static String QUICK_LOGIN_CHECK_CODE_URL = getApi("/1.1/user/CheckPassportRegSmsCode/");

    // 绑定登录手机号
    public static String BIND_PHONE_PLATFORM_URL = getApi("/1.1/user/BindLoginMobile");

    // 登陆
    public static String LOGIN_URL = getApi("/1.1/user/LoginByMobile");

    // 三方登陆
    public static String LOGIN_PLATFORM_URL = getApi("/1.1/user/LoginByPassport");

    // 获取用户帐户信息
    public static String ACCOUNT_INFO_GET = getApi("/1.1/user/GetUserInfo");

    // 获取儿童列表get
    public static String CHILD_LIST_GET = getApi("/1.1/user/GetChildList");

    // 获取儿童详细信息
    public static String CHILD_DETAIL_INFO_GET = getApi("/1.1/user/GetChildDetailByCode");

    // 更新儿童数据
    public static String SAVE_CHILD_DATA = getApi("/1.1/user/SaveChildDetail");

    // ISBN
    public static String ISBN_SEARCH_URL = getApi("/1.1/book/searchISBN");

    // 图片上传
    public static String PICTURE_UPLOAD_URL = getApi("/1.1/media/upload");


    // 换书首页
    public static String SHARE_HOME_PAGE_URL = getApi("/1.1/exchange");

    // 换书记录列表
    public static String SHARE_RECORD_LIST_URL = getApi("/1.1/exchange/UserExchangeOrderList");

    // 换书记录详情列表
    public static String SHARE_RECORD_DETAIL_LIST_URL = getApi("/1.1/exchange/ExchangeOrderFull/");

    // 租书订单列表
    public static String USER_BOOK_ORDER_LIST_URL = getApi("/1.1/order/GetUserOrder");

    // 评价换书
    public static String ADD_SWAP_BOOK_ASSESS_URL = getApi("/1.1/exchange/evaluate");

    // 提交换书单
    public static String ADD_SWAP_BOOKLIST_URL = getApi("/1.1/exchange/submit");

    // 取消换书单
    public static String SWAP_CANCEL_ORDER_URL = getApi("/1.1/exchange/cancelOrder");

    // 首页推荐图书
    public static String ME_RECOOMEND_BOOK_URL = getApi("/1.1/book/recommendBooks");

    // 反馈建议
    public static String ME_SUGGESTION_URL = getApi("/1.1/other/feedback");

    // 我的收货地址列表
    public static String ME_USER_ADDR_LIST_URL = getApi("/1.1/user/GetUserAddrList");

    // 保存收货地址
    public static String ME_USER_ADDR_SAVE_URL = getApi("/1.1/user/SaveUserAddr");

    // 设置默认地址
    public static String ME_USER_ADDR_SET_DEFAULT_URL = getApi("/1.1/user/SetDefaultAddr");

    // 删除收货地址
    public static String ME_USER_ADDR_DEL_URL = getApi("/1.1/user/RemoveAddr");

    public static String CART_SET_SEL_ADDR_URL = getApi("/1.1/cart/SetAddressById");

    // cart获取默认地址
    public static String CART_GET_DEFAULT_ADDR_URL = getApi("/1.1/user/GetUserDefaultAddr");

    // 获取更新地址
    public static String ME_UPDATE_VERSION_URL = getApi("/index/public/newVersion");

    // 获取订单状态枚举
    public static String ME_BOOLIST_ENUM_URL = getApi("/1.1/order/EnumOrderStatus");

    // 获取分类列表
    public static String COMMON_ABILITY_CATEGARY_URL = getApi("/1.1/book/categoryList");

    // 发送设置支付密码
    public static String ME_SEND_PAY_PSW_CODE_URL = getApi("/1.1/pay/SendSetPasswordVerifyCode");

    // 验证设置支付密码
    public static String ME_CHECKK_PAY_PSW_CODE_URL = getApi("/1.1/pay/CheckSetPasswordVerifyCode/");
    
    // 设置支付密码
    public static String ME_SET_PAY_PSW_URL = getApi("/1.1/pay/SetPayPassword/");
    
    // 发送重设登录密码短信
    public static String ME_SEND_RESET_LOGIN_PSW_CODE_URL = getApi("/1.1/user/SendResetLoginPasswordVerifyCode");

    // 验证重设登录密码短信
    public static String ME_CHECK_RESET_LOGIN_PSW_CODE_URL = getApi("/1.1/user/CheckResetLoginPasswordVerifyCode/");
    
    // 密码重置提交
    public static String ME_RESET_LOGIN_PSW_URL = getApi("/1.1/user/ResetLoginPassword/");
    
    // 修改登录密码
    public static String ME_MODIFY_LOGIN_PSW_URL = getApi("/1.1/user/UpdateLoginPassword/");
    
    // 我的首页
    public static String ME_HOME_INDEX_URL = getApi("/1.1/user/index");
    
    // 开启关闭消息提醒
    public static String ME_USER_SET_NOTITFY_URL = getApi("/1.1/user/enablePush/");
    
    // 获取微信支付订单
    public static String PAY_WEIXIN_GET_ORDER_URL = getApi("/1.1/pay/submitAppWxOrder/");
    
    // 获取支付宝支付订单
    public static String PAY_ALiPay_GET_ORDER_URL = getApi("/1.1/pay/SubmitAppAlipayOrder/");
    
    // 获取赠送比例
    public static String ME_GIVE_POINTS_RATE_URL = getApi("/1.1/recharge/GivePointsRate/");
    
    // 生成充值订单
    public static String ME_RECHARGE_ORDER_URL = getApi("/1.1/recharge/submitOrder/");
    
    // 获取图书分享信息
    public static String FIND_SAVE_AND_GET_SHARE_URL = getApi("/1.1/book/SaveShareVolume/");
    
    // 获取租书订单详情
    public static String ME_BOOKLIST_GET_ORDER_DETAIL_URL = getApi("/1.1/order/GetOrderDetail/");
    
    // 拼单
    public static String BOOKLIST_COMBINE_ORDER_URL = getApi("/1.1/cart/AddBookToOrder");
    
    // 换书流程
    public static String BOOKLIST_SWAP_ORDER_URL = getApi("/1.1/order/exchange/");
    
    // 确认收货
    public static String ME_BOOKLIST_CONFIRM_RECEIVE_URL = getApi("/1.1/order/Received/");
    
    // 获取待付款单详情
    public static String ME_BOOKLIST_GET_PAY_INFO_URL = getApi("/1.1/order/GetWaitpayOrder/");
    
    //待付款单再次支付
    public static String ME_BOOKLIST_PAY_AGAIN_URL = getApi("/1.1/order/PayOrderAgain/");
    
    // 换一批图书
    public static String FIND_CHANGE_URL = getApi("/1.1/book/ChangeBooks/");
    
    // 添加收藏
    public static String FIND_COLLECT_URL = getApi("/1.1/favorite/AddFavorite/");
    
    // 取消收藏
    public static String FIND_CANCEL_COLLECT_URL = getApi("/1.1/favorite/DelFavorite/");
    
    // 首页
    public static String RECOMMON_INDEX_HOME_URL = getApi("/1.1/book/recommendBooksVolume/");
    
    // 获取收藏混合列表
    public static String ME_COLLECT_LISET_URL = getApi("/1.1/favorite/GetFavorite/");
    
    // 图书筛选列表
    public static String FIND_FILTER_LISET_URL = getApi("/1.1/book/searchBooksVolume/");
    
    // APP基础信息
    public static String APP_BASIC_URL = getApi("/1.1/book/GetBasicConfig/");

    /**
     * 将参数（name/value)拼接到URL后面 如 ?cid=4 会拼成 /cid/4
     */
    public static String getUrlAppendPath(String url, ArrayList<NameValuePair> queries) {
        // When queries is null nothing is appended and the URL comes back exactly as passed.
        StringBuilder builder = new StringBuilder(url);
        if (queries != null) {
            // Adds the separator only if it is missing, so "base/book" and "base/book/" both
            // become "base/book/" before the pairs; an empty but non-null list still gets this
            // slash.
            if (!url.endsWith("/")) {
                builder.append("/");
            }
            for (int i = 0; i < queries.size(); i++) {
                String name = queries.get(i).getName();
                String value = queries.get(i).getValue();
                // A null value becomes an empty string, so the pair yields "name/" with nothing
                // after it instead of reaching the encoder as null.
                value = value == null ? "" : value;
                try {
                    // URLEncoder uses form encoding, where a space becomes '+', so the next line
                    // turns each '+' into %20 for use inside a path. A literal '+' in the value
                    // has already become %2B here, so it is untouched: "a b+c" ends as
                    // "a%20b%2Bc".
                    value = URLEncoder.encode(value, "UTF-8");
                    value = value.replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run; if it did, the value would be appended unencoded.
                    e.printStackTrace();
                }
                // The name is appended without encoding. Pairs are joined with a '/' between them
                // but none after the last: url "base/cart" with (cid,4) and (page,2) gives
                // "base/cart/cid/4/page/2".
                builder.append(name).append("/").append(value);
                if (i != queries.size() - 1) {
                    builder.append("/");
                }
            }
        }
        // Returns a new string; the URL and the list passed in are left as they were.
        return builder.toString();
    }

    /**
     * 将参数（name/value)拼接到URL后面 如 ?cid=4 会拼成 /cid/4/
     */
    public static String getUrlAppendPath(String url, NameValuePair... queries) {
        // Unlike the list overload, the result ends with '/' whenever the last value is non-empty.
        StringBuilder builder = new StringBuilder(url);
        // Called with no pairs, queries is an empty array rather than null, so the URL still gains
        // a trailing '/'; only an explicit null array leaves it untouched.
        if (queries != null) {
            if (!url.endsWith("/")) {
                builder.append("/");
            }
            for (int i = 0; i < queries.length; i++) {
                String name = queries[i].getName();
                String value = queries[i].getValue();
                // TextUtils.isEmpty treats both null and "" as empty, so either becomes "" before
                // encoding.
                value = TextUtils.isEmpty(value) ? "" : value;
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                    value = value.replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The separator depends on the value: an empty value writes "name/" and adds
                // another '/' only if more pairs follow, while a non-empty value always writes
                // "name/value/". So (cid,4),(page,"") gives "base/cid/4/page/" and
                // (cid,""),(page,2) gives "base/cid//page/2/".
                if (TextUtils.isEmpty(value)) {
                    builder.append(name).append("/").append(value);
                    if (i != queries.length - 1) {
                        builder.append("/");
                    }
                } else {
                    // 值非空时总在末尾加一个'/'
                    builder.append(name).append("/").append(value).append("/");
                }
            }
        }
        // Logs each built URL at error level under the tag "URL" before returning it.
        Log.e("URL",builder.toString());
        return builder.toString();
    }

    /**
     * 通过切换开发模式来重新加载URL
     */
    public static void reloadUrls() {
        // 获取首页信息
         GUIDE_FIRST_URL = getApi("/1.1/child/FirstOpenPage");
         // 保存姓名和性别
         GUIDE_SAVE_FIRST_URL = getApi("/1.1/child/saveTempChild");
         // 保存喜爱的分类与活动(个人能力)
         GUIDE_SAVE_SECOND_URL = getApi("/1.1/child/SaveTempChildLikeAndCapability");
         // 保存阅读记录信息
         GUIDE_SAVE_THIRD_URL = getApi("/1.1/child/SaveTempChildReadBooks");
         // 取消支付
         BOOKLIST_CANCEL_PAY_URL = getApi("/1.1/order/CancelOrder");
         // These assignments mirror the field initializers above but are written out separately,
         // so a path edited in one place is not picked up by the other.
         BOOKLIST_GET_BACK_BOOK_URL = getApi("/1.1/order/EditReturnOrder");
         BOOKLIST_BACK_BOOK_URL = getApi("/1.1/order/SaveReturnOrder");
         FIND_BOOK_HOME_URL = getApi("/1.1/book/");
         BOOK_NEW_ARRIVAL_LIST_URL = getApi("/1.1/book/newArrivalVolumes");
         // The order of assignments here differs from the declarations and has no effect, since
         // each one reads only currDeveloperMode and no other URL field.
         BOOK_APPEND_URL = getApi("/1.1");
         // 图书列表
         BOOK_VOLUME_LIST_URL = getApi("/1.1/book/volumeListByID");
         // 图书详情
         BOOK_GET_VOLUME_DETAIL_URL = getApi("/1.1/book/GetVolumeDetail/");
         // 书籍详情的评论
         BOOK_DETAILS_COMMENT_URL = getApi("/1.1/comments/bookComments");
         // 书籍详情的点赞评论
         BOOK_LIKE_COMMENT_URL = getApi("/1.1/comments/like");
         // 搜索提示
         BOOK_SEARCH_THINK_URL = getApi("/1.1/book/searchTip");
         // 搜索图书列表
         BOOK_SEARCH_URL = getApi("/1.1/book/search");
         // 卖书
         BOOK_APPLY_FOR_SALE_URL = getApi("/1.1/book/applyForSale");
         // 注册获取短信
         REGISTER_GET_CODE_URL = getApi("/1.1/user/SendRegSmsCode");
         // 注册验证短信
         CHECK_CODE_URL = getApi("/1.1/user/CheckRegSmsCode");
         // 设置密码
         REGIST_SET_PSW_URL = getApi("/1.1/user/RegistByMobile");

         // 快速登陆-获取短信code
         QUICK_LOGIN_GET_CODE_URL = getApi("/1.1/user/SendPassportRegSmsCode/");

         // 快速登陆-验证短信code
         QUICK_LOGIN_CHECK_CODE_URL = getApi("/1.1/user/CheckPassportRegSmsCode/");

         // 绑定登录手机号
         BIND_PHONE_PLATFORM_URL = getApi("/1.1/user/BindLoginMobile");

         // 登陆
         LOGIN_URL = getApi("/1.1/user/LoginByMobile");

         // 三方登陆
         LOGIN_PLATFORM_URL = getApi("/1.1/user/LoginByPassport");

         // 获取用户帐户信息
         ACCOUNT_INFO_GET = getApi("/1.1/user/GetUserInfo");

         // 获取儿童列表get
         CHILD_LIST_GET = getApi("/1.1/user/GetChildList");

         // 获取儿童详细信息
         CHILD_DETAIL_INFO_GET = getApi("/1.1/user/GetChildDetailByCode");

         // 更新儿童数据
         SAVE_CHILD_DATA = getApi("/1.1/user/SaveChildDetail");

         // ISBN
         ISBN_SEARCH_URL = getApi("/1.1/book/searchISBN");

         // 获取购物车
         BOOKLIST_SHOPPING_CART_LIST_URL = getApi("/1.1/cart/GetCartInfo");

         // 智能拼单推荐
         BOOKLIST_AUTO_RECOMMEND_URL = getApi("/1.1/book/IntelligentRecommend");

         // A string captured by a caller before this method ran is not updated; only reads of the
         // field made afterwards see the new base.
         BOOKLIST_MODIFY_RENT_DAY_URL = getApi("/1.1/cart/ModifyRentDays");
         // 保存或确认订单
         BOOKLIST_SAVE_ORDER_URL = getApi("/1.1/cart/SaveRentOrder");
         // 改变购物车选中状态
         BOOKLIST_SHOPPING_ITEM_CHECKED_CHANGE_URL = getApi("/1.1/cart/CheckProduct");

         // 购物车中删除指定的图书
         BOOK_CART_DEL_VOLUMES_URL = getApi("/1.1/cart/RemoveBook");
         // 加入购物车
         BOOK_CART_ADD_BOOK_URL = getApi("/1.1/cart/AddBook");

         // 图片上传
         PICTURE_UPLOAD_URL = getApi("/1.1/media/upload");

         // 换书首页
         SHARE_HOME_PAGE_URL = getApi("/1.1/exchange");

         // 换书记录列表
         SHARE_RECORD_LIST_URL = getApi("/1.1/exchange/UserExchangeOrderList");

         // 换书记录详情列表
         SHARE_RECORD_DETAIL_LIST_URL = getApi("/1.1/exchange/ExchangeOrderFull/");

         // 租书订单列表
         USER_BOOK_ORDER_LIST_URL = getApi("/1.1/order/GetUserOrder");

         // 设置购物车订单的收货地址
         BOOK_CART_SET_ADDR_URL = getApi("/1.1/cart/SetDeliverAddress");

         // 评价换书
         ADD_SWAP_BOOK_ASSESS_URL = getApi("/1.1/exchange/evaluate");

         // 提交换书单
         ADD_SWAP_BOOKLIST_URL = getApi("/1.1/exchange/submit");

         // 取消换书单
         SWAP_CANCEL_ORDER_URL = getApi("/1.1/exchange/cancelOrder");

         // 首页推荐图书
         ME_RECOOMEND_BOOK_URL = getApi("/1.1/book/recommendBooks");

         // 反馈建议
         ME_SUGGESTION_URL = getApi("/1.1/other/feedback");

         // 我的收货地址列表
         ME_USER_ADDR_LIST_URL = getApi("/1.1/user/GetUserAddrList");

         // 保存收货地址
         ME_USER_ADDR_SAVE_URL = getApi("/1.1/user/SaveUserAddr");

         // 设置默认地址
         ME_USER_ADDR_SET_DEFAULT_URL = getApi("/1.1/user/SetDefaultAddr");

         // 删除收货地址
         ME_USER_ADDR_DEL_URL = getApi("/1.1/user/RemoveAddr");

         CART_SET_SEL_ADDR_URL = getApi("/1.1/cart/SetAddressById");

         // cart获取默认地址
         CART_GET_DEFAULT_ADDR_URL = getApi("/1.1/user/GetUserDefaultAddr");

         // 获取更新地址
         ME_UPDATE_VERSION_URL = getApi("/index/public/newVersion");

         // 获取订单状态枚举
         ME_BOOLIST_ENUM_URL = getApi("/1.1/order/EnumOrderStatus");

         // 获取分类列表
         COMMON_ABILITY_CATEGARY_URL = getApi("/1.1/book/categoryList");

         // 发送设置支付密码
         ME_SEND_PAY_PSW_CODE_URL = getApi("/1.1/pay/SendSetPasswordVerifyCode");

         // 验证设置支付密码短信验证code
         ME_CHECKK_PAY_PSW_CODE_URL = getApi("/1.1/pay/CheckSetPasswordVerifyCode/");

         // 设置支付密码
         ME_SET_PAY_PSW_URL = getApi("/1.1/pay/SetPayPassword/");

         // 发送重设登录密码短信
         ME_SEND_RESET_LOGIN_PSW_CODE_URL = getApi("/1.1/user/SendResetLoginPasswordVerifyCode");

         // 验证重设登录密码短信
         ME_CHECK_RESET_LOGIN_PSW_CODE_URL = getApi("/1.1/user/CheckResetLoginPasswordVerifyCode/");

         // 密码重置提交
         ME_RESET_LOGIN_PSW_URL = getApi("/1.1/user/ResetLoginPassword/");

         // 修改登录密码
         ME_MODIFY_LOGIN_PSW_URL = getApi("/1.1/user/UpdateLoginPassword/");

         // 我的首页
         ME_HOME_INDEX_URL = getApi("/1.1/user/index");

         // 开启关闭消息提醒
         ME_USER_SET_NOTITFY_URL = getApi("/1.1/user/enablePush/");

         // 获取微信支付订单
         PAY_WEIXIN_GET_ORDER_URL = getApi("/1.1/pay/submitAppWxOrder");

         // 获取支付宝支付订单
         PAY_ALiPay_GET_ORDER_URL = getApi("/1.1/pay/SubmitAppAlipayOrder/");

         // 获取赠送比例
         ME_GIVE_POINTS_RATE_URL = getApi("/1.1/recharge/GivePointsRate/");

         // 生成充值订单
         ME_RECHARGE_ORDER_URL = getApi("/1.1/recharge/submitOrder/");

         // 获取图书分享信息
         FIND_SAVE_AND_GET_SHARE_URL = getApi("/1.1/book/SaveShareVolume/");

         // 获取租书订单详情
         ME_BOOKLIST_GET_ORDER_DETAIL_URL = getApi("/1.1/order/GetOrderDetail/");

         // 拼单
         BOOKLIST_COMBINE_ORDER_URL = getApi("/1.1/cart/AddBookToOrder");

         // 换书流程
         BOOKLIST_SWAP_ORDER_URL = getApi("/1.1/order/exchange/");

         // 确认收货
         ME_BOOKLIST_CONFIRM_RECEIVE_URL = getApi("/1.1/order/Received/");

         // 获取待付款单详情
         ME_BOOKLIST_GET_PAY_INFO_URL = getApi("/1.1/order/GetWaitpayOrder/");

         //待付款单再次支付
         ME_BOOKLIST_PAY_AGAIN_URL = getApi("/1.1/order/PayOrderAgain/");
         
         // 换一批图书
         FIND_CHANGE_URL = getApi("/1.1/book/ChangeBooks/");
         
         // 添加收藏
         FIND_COLLECT_URL = getApi("/1.1/favorite/AddFavorite/");
         
         // 取消收藏
         FIND_CANCEL_COLLECT_URL = getApi("/1.1/favorite/DelFavorite/");
         
         // 首页
         RECOMMON_INDEX_HOME_URL = getApi("/1.1/book/recommendBooksVolume/");
         
         // 获取收藏混合列表
         ME_COLLECT_LISET_URL = getApi("/1.1/favorite/GetFavorite/");
         
         // 图书筛选列表
         FIND_FILTER_LISET_URL = getApi("/1.1/book/searchBooksVolume/");
         
         // APP基础信息
         APP_BASIC_URL = getApi("/1.1/book/GetBasicConfig/");
         
    }

    /**
     * Stores the mode before reloadUrls runs; swapping the two calls would rebuild the fields from
     * the previous base. The fields are reassigned one at a time without locking, so a read from
     * another thread during the switch can see a mix of old and new bases.
     */
    public static void setDeveloperMode(DeveloperMode developerMode) {
        EduUrls.currDeveloperMode = developerMode;
        reloadUrls();
    }

    /**
     * Each constant carries a scheme-and-host base with no trailing slash; getApi relies on the
     * paths to supply the leading '/'. The SIT base also carries an explicit port, which the paths
     * are appended after.
     */
    public enum DeveloperMode {
        TEST("http://dev.api.bookservice.example"), SIT("http://sit.bookservice.example:8888"), PRODUCE(
                "http://api.bookservice.example");

        /**
         * Set once by the constructor and not reassigned anywhere in this enum.
         */
        private String api;

        DeveloperMode(String api) {
            this.api = api;
        }

        public String getApi() {
            return api;
        }
    }

}
