/*
 * Caches a row's child views by view ID, and getViewHolder keeps that cache in the row view's tag
 * so later binds of the same row reuse it. getViewHolder creates the cache on first use. get runs
 * findViewById once per ID and answers later calls from the SparseArray.
 */
package com.brivorio.base_ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> viewHolder;
	private View view;

	public static ViewHolder getViewHolder(View convertView) {
		// 通过View的tag得到定义好的ViewHolder
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// 如果还没有ViewHolder
		if (holder == null) {
			// 创建ViewHolder
			holder = new ViewHolder(convertView);
			// 设置tag来保存这个ViewHolder
			convertView.setTag(holder);
		}
		return holder;
	}

	private ViewHolder(View convertView) {
		this.view = convertView;
		// 使用SparseArray来存储
		viewHolder = new SparseArray<View>();
		convertView.setTag(viewHolder);
	}

	/**
	 * The return type is inferred from the caller's variable through an unchecked cast, so a
	 * mismatched type surfaces as a ClassCastException where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T get(int viewId) {
		// 通过viewId得到View
		View v = viewHolder.get(viewId);
		if (v == null) {
			// 如果这个ViewHolder中没有与ViewId相对应的View
			// 通过findViewById查找到这个View
			v = view.findViewById(viewId);
			// 存入到ViewHolder中
			viewHolder.put(viewId, v);
		}
		return (T) v;
	}

	public View getConvertView() {
		return view;
	}

	public TextView getTextView(int viewId) {
		return get(viewId);
	}

	public Button getButton(int viewId) {
		return get(viewId);
	}

	public ImageView getImageView(int viewId) {
		return get(viewId);
	}

	public TextView setText(int viewId, CharSequence text) {
		TextView tv = getTextView(viewId);
		tv.setText(text);
		return tv;
	}

	/**
	 * Same unchecked cast as get; the view is returned for chaining.
	 */
	public <T extends View> T setVisibility(int viewId, int visible) {
		View v = get(viewId);
		v.setVisibility(visible);
		return (T) v;
	}
}
