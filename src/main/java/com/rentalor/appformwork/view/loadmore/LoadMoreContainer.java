package com.rentalor.appformwork.view.loadmore;

/**
 * A list container that asks its LoadMoreHandler for the next page.
 */
public interface LoadMoreContainer {
}
