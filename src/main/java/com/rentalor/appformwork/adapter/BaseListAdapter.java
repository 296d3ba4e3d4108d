/*
 * Backs a list view with a generic list that subclasses draw: getView creates a row only when none
 * is recycled, then has the subclass fill it on every call. The add and remove methods edit the
 * list in place and never call notifyDataSetChanged, so callers must notify after changes. A click
 * listener sits in a public field that nothing here calls.
 */
package com.rentalor.appformwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础列表adapter
 */
public abstract class BaseListAdapter<D> extends BaseAdapter {
	/**
	 * May be null, which the count methods treat as empty; setData and addAll(List) keep the
	 * caller's list itself.
	 */
	private List<D> mData;
	private Context mContext;

	public BaseListAdapter() {
	}

	public BaseListAdapter(Context context) {
		mContext = context;
	}

	public BaseListAdapter(Context context, List<D> data) {
		this(context);
		mData = data;
	}

	public BaseListAdapter(Context context, IOnItemClickListener<D> listener) {
		this(context);
		itemClicklistener = listener;
	}

	public void setData(List<D> data) {
		mData = data;
	}

	public void add(D item) {
		if (mData != null && item != null)
			mData.add(item);
	}

	public void add(int location, D object) {
		if (mData != null && object != null)
			mData.add(location, object);
	}

	public void addAll(List<D> collection) {
		if (collection != null) {
			if (mData == null) {
				// With no list held, the given list becomes the backing list.
				mData = collection;
			} else {
				mData.addAll(collection);
			}
		}
	}

	public void addAll(int location, List<D> collection) {
		if (mData != null && collection != null)
			mData.addAll(location, collection);
	}

	public void remove(D data) {
		if (mData != null)
			mData.remove(data);
	}

	public void removeAll() {
		if (mData != null) {
			mData.clear();
			// After this, add and add(int, D) do nothing until setData or addAll(List) supplies a
			// list.
			mData = null;
		}
	}

	public void removeAll(List<D> collection) {
		if (mData != null) {
			mData.removeAll(collection);
		}
	}

	@Override
	public boolean isEmpty() {
		return (mData == null || mData.size() == 0);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public D getItem(int position) {
		D d = null;
		if (mData != null) {
			// An out-of-range position returns null instead of throwing, e.g. position 5 on a
			// three-item list.
			try {
				d = mData.get(position);
			} catch (Exception e) {
			}
		}
		return d;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Context getContext() {
		return mContext;
	}

	public List<D> getData() {
		return mData;
	}

	public IOnItemClickListener<D> itemClicklistener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createConvertView(position, parent);
		}
		freshConvertView(position, convertView, parent);
		return convertView;
	}

	protected abstract View createConvertView(int position, ViewGroup parent);

	protected abstract void freshConvertView(int position, View convertView,
			ViewGroup parent);

	/**
	 * item点击事件
	 */
	public interface IOnItemClickListener<D> {
		public void onItemClick(D data);
	}
}
