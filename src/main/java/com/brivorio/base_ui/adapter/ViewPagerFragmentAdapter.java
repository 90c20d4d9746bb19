/*
 * Pager adapters backed by plain lists. The outer class serves fragments from a list with optional
 * titles, and the nested ViewPagerAdapter serves views built by a subclass's getView. Both report
 * 0 pages for a null list. Titles are looked up by page position and fall back to the superclass
 * title when no titles are given.
 */
package com.brivorio.base_ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> listData;
	private List<CharSequence> listTitle;

	public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listData) {
		this(fm, listData, null);
	}

	public ViewPagerFragmentAdapter(FragmentManager fm,
			List<Fragment> listData, List<CharSequence> listTitle) {
		super(fm);
		this.listData = listData;
		this.listTitle = listTitle;
	}

	public List<Fragment> getListData() {
		return listData;
	}

	/**
	 * Only swaps the reference; the pager sees the change after notifyDataSetChanged is called.
	 */
	public void setListData(List<Fragment> listData) {
		this.listData = listData;
	}

	public List<CharSequence> getListTitle() {
		return listTitle;
	}

	public void setListTitle(List<CharSequence> listTitle) {
		this.listTitle = listTitle;
	}

	@Override
	public Fragment getItem(int position) {
		if (this.listData == null)
			return null;
		return this.listData.get(position);
	}

	@Override
	public int getCount() {
		if (this.listData == null)
			return 0;
		return this.listData.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A non-empty title list must be at least as long as the page list, since each position
		// indexes it directly.
		if (this.listTitle == null || this.listTitle.size() == 0)
			return super.getPageTitle(position);
		return this.listTitle.get(position);
	}

	public abstract class ViewPagerAdapter<T> extends PagerAdapter {
		protected Context context;
		private List<T> listData = null;
		private List<CharSequence> listTitle = null;

		public ViewPagerAdapter(Context context, List<T> list) {
			super();
			this.context = context;
			this.listData = list;
		}

		public ViewPagerAdapter(Context context, List<T> list,
				List<CharSequence> titleList) {
			super();
			this.context = context;
			this.listData = list;
			this.listTitle = titleList;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			if (this.listData == null)
				return 0;
			return this.listData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			if (view == object) {
				return true;
			}
			return false;
		}

		/**
		 * The created view is both added to the container and returned as the page key, which is
		 * why isViewFromObject compares by identity and destroyItem can remove the key as a View.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getView(container, this.listData.get(position),
					position);
			container.addView(view);
			return view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (this.listTitle == null || this.listTitle.size() == 0)
				return super.getPageTitle(position);
			return this.listTitle.get(position);
		}

		public abstract View getView(ViewGroup container, T t, int index);
	}
}
