package com.rentalor.appformwork.view.loadmore;

public interface LoadMoreHandler {
	void onLoadMore(LoadMoreContainer container);
}
