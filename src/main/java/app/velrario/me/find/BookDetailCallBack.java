/*
 * Replaces one FindFragment list row with freshly fetched book details. The reply's single
 * DetailData becomes a one-item recommendation row at the given position. The row's view, if on
 * screen, slides in from the right, and then the adapter is refreshed. Failures close the loading
 * dialog and show the error as a toast.
 */
package app.velrario.me.find;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.BaseRow.Type;
import app.velrario.me.find.type.BookDetailData;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.RowCommonBook;

import com.rentalor.appformwork.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从网络上获取的单本书籍的数据解析
 * 
 *
 */
class BookDetailCallBack extends GsonCallBackHandler<BookDetailData> {

    final FindFragment fragment ;
    final int position ;
    
    BookDetailCallBack(FindFragment fragment, int position) {
        this.fragment = fragment ;
        this.position = position ;
    }
    
    public void handleDetail(BookDetailData bean) {
        super.onResultSuccess(bean);
        fragment.dismissLoadingDialog() ; // 隐藏加载对话框
        if (bean == null || bean.getData() == null || fragment.rowList == null) {
            return ;
        }
        // Without this range check, rowList.set would throw for a position outside the list, for
        // example position 5 in a list of 5 rows.
        if (fragment.rowList.isEmpty() || position < 0 || position >= fragment.rowList.size()) {
            return ;
        }
        final RowCommonBook row = new RowCommonBook() ;
        row.setType(Type.FIND_RECOM) ;
        List<DetailData> listDetail = new ArrayList<DetailData>() ;
        listDetail.add(bean.getData()) ;
        row.setDataList(listDetail) ;
        fragment.rowList.set(position, row) ; // 更新
        // 开始更新动画
        View view = fragment.listView.getChildAt(position - fragment.listView.getFirstVisiblePosition()) ;
        final AnimationSet aniSet = new AnimationSet(true) ;
        // Moves the view from one of its own widths to the right (1f) back to its place (0f), with
        // no vertical move, over 300 ms.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
                1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, 
                Animation.RELATIVE_TO_SELF, 0f) ;
        trans.setDuration(300l) ;
        aniSet.addAnimation(trans) ;
        if (view != null) { // 条目已滚出可见范围时没有对应的视图
            view.startAnimation(aniSet) ;
        }
        fragment.adapter.notifyDataSetChanged(); // 刷新列表
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.dismissLoadingDialog() ; // 隐藏加载对话框
        ToastUtils.showMsg(fragment.getActivity(), strMsg) ;
    }

    @Override
    public void onResultSuccess(BookDetailData res) {
        handleDetail(res);
    }
    
}
