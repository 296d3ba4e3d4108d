/*
 * Subclasses of this list adapter give one row layout and a convert() that fills a row from its
 * item. Each row view is inflated once, with a ViewHolderEntity in its tag. On each bind the
 * holder gets the row's position and convert() runs; it looks up child views through the holder,
 * which searches for each id once and keeps the result. setData, addAll and remove call
 * notifyDataSetChanged after the base class changes the data, so the list redraws.
 */
package com.rentalor.appformwork.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单布局列表adapter：每行由layoutResId生成一次，行内控件按id缓存在ViewHolderEntity中，
 * 数据变动后自动刷新列表。
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {
	protected Context mContext;
	private final int mLayoutResId;

	public CommonAdapter(Context context, int layoutResId) {
		super(context);
		mContext = context;
		mLayoutResId = layoutResId;
	}

	protected abstract void convert(ViewHolderEntity holder, T item, int position);

	@Override
	public void setData(List<T> data) {
		super.setData(data);
		notifyDataSetChanged();
	}

	@Override
	public void addAll(List<T> collection) {
		super.addAll(collection);
		notifyDataSetChanged();
	}

	@Override
	public void remove(T data) {
		super.remove(data);
		notifyDataSetChanged();
	}

	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
		// freshConvertView reads this tag back and casts it, so any convert view it gets must
		// carry a ViewHolderEntity.
		view.setTag(new ViewHolderEntity(view));
		return view;
	}

	@Override
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		ViewHolderEntity holder = (ViewHolderEntity) convertView.getTag();
		// This is set before convert() so that getPosition() inside it gives the row now bound; a
		// recycled row keeps the holder from its earlier position.
		holder.mPosition = position;
		convert(holder, getItem(position), position);
	}

	/**
	 * 一行的控件缓存；getPosition()返回该行当前绑定的位置。
	 */
	public static class ViewHolderEntity {
		private final View mConvertView;
		private final SparseArray<View> mViews = new SparseArray<View>();
		int mPosition;

		ViewHolderEntity(View convertView) {
			mConvertView = convertView;
		}

		public int getPosition() {
			return mPosition;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V getView(int id) {
			// The first lookup of an id searches the row's view tree and later ones come from the
			// SparseArray. An id that isn't found is stored as null and is searched again next
			// time.
			View view = mViews.get(id);
			if (view == null) {
				view = mConvertView.findViewById(id);
				mViews.put(id, view);
			}
			// The cast is unchecked, so asking for the wrong view type fails with a
			// ClassCastException where the caller assigns the result.
			return (V) view;
		}
	}
}
