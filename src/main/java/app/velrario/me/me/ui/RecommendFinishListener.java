/*
 * Finishes the RecommendBookActivity, reached through the owning callback, when the tip dialog
 * reports back, whatever flag the dialog passes.
 */
package app.velrario.me.me.ui;

import app.velrario.me.me.OnRefreshListener;

/**
 * 提示对话框回调，关闭推荐界面
 */

class RecommendFinishListener implements OnRefreshListener {

    final RecommendBookCallback owner;
    RecommendFinishListener(RecommendBookCallback cb) {
        owner = cb;
    }

    @Override
    public void onRefresh2(int flag) {
        owner.activity.finish();
    }
}
