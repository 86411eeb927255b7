/*
 * Splits the user's circle groups into pages of pageSize for a ViewPager. Each page is a GridView
 * backed by its own CircleGridItemAdapter. updateGroups rebuilds every page from scratch and
 * notifies the pager, which then asks instantiateItem for the prebuilt views. The navigator set
 * here is read by the item adapters' click listeners.
 */
package com.baidu.education.circle.homepage;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TableLayout;

import com.baidu.chunmiao.R;
import com.baidu.education.circle.HomePageNavigator;
import com.baidu.education.circle.data.homepage.MyGroupList;

import java.util.ArrayList;
import java.util.List;

public final class CircleGridPagerAdapter extends PagerAdapter {

	private ArrayList<GridView> pages = new ArrayList<GridView>();
	LayoutInflater inflater;
	HomePageNavigator navigator;
	int pageSize = 6;
	private List<MyGroupList> groups = new ArrayList<MyGroupList>();

	public CircleGridPagerAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public final void setNavigator(HomePageNavigator navigator) {
		this.navigator = navigator;
	}

	public final void updateGroups(List<MyGroupList> groups) {
		if (groups != null) {
			this.groups = groups;
		}

		// when group size exceeds multipes of the page size, add a new page
		int pageNumber = (this.groups.size() % pageSize > 0) ? this.groups.size() / pageSize + 1 : (this.groups.size() + 1) / pageSize
				+ 1;
		// pageNumber leaves room for the add cell: 5 groups give 1 page, 6 give 2 (the second
		// holds only the add cell), 7 give 2, and 0 give 1.
		pages.clear();
		GridView gridView = null;
		for (int i = 0; i < pageNumber; i++) {
			if (inflater != null) {
				gridView = (GridView) inflater.inflate(R.layout.homepage_circle_page_grid, null);
				gridView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
				CircleGridItemAdapter gridAdapter = new CircleGridItemAdapter(this);
				gridView.setAdapter(gridAdapter);
				ArrayList<MyGroupList> items = new ArrayList<MyGroupList>();

				// Page i takes groups from index i*pageSize up to the smaller of (i+1)*pageSize
				// and the group count; with 7 groups, page 1 gets only index 6.
				int upBoundary = (i + 1) * pageSize > this.groups.size() ? this.groups.size() : (i + 1) * pageSize;
				for (int j = pageSize * i; j < upBoundary; j++) {
					items.add(this.groups.get(j));
				}
				gridAdapter.setGroups(items);
				gridAdapter.notifyDataSetChanged();
			}
			pages.add(gridView);
		}

		notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final void finishUpdate(ViewGroup container) {
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final int getItemPosition(Object item) {
		// POSITION_NONE makes the ViewPager drop and re-add every page after notifyDataSetChanged.
		// updateGroups needs this because it builds new GridView objects.
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		if (position < pages.size()) {
			// The page view itself is the key object, which isViewFromObject matches by identity.
			container.addView(pages.get(position), 0);
			return pages.get(position);
		}
		return null;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(ViewGroup container) {
	}

}
