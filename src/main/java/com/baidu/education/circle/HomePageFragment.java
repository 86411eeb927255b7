/*
 * Shows the home screen: a pull-to-refresh list of recommended discussions whose header holds a
 * promo banner, a paged grid of the user's circles and an entrance to the data list. loadData
 * reads the saved city, stage and grade and passes them to HomePageFactory as request 0. Results
 * come back through the Callback methods: onSuccess fills the banner, the circle pager and the
 * discussion adapter, and onError shows the error view or a toast. Header and list taps become a
 * Bundle with an int type, and navigate maps that type to an activity. The presenter is created in
 * onCreate, so it already exists when onCreateView first calls loadData.
 */
package com.baidu.education.circle;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.commonproject.common.lib.pulltorefresh.Mode;
import com.baidu.commonproject.common.lib.pulltorefresh.PullToRefreshListView;
import com.baidu.commonproject.common.sapi.session.SessionManager;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.EducationApplication;
import com.baidu.education.cache.MiscUtils;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.bbs.BBSDetailActivity;
import com.baidu.education.circle.bbs.CircleDetailActivity;
import com.baidu.education.circle.circlelist.CircleListActivity;
import com.baidu.education.circle.data.homepage.HomePageEntity;
import com.baidu.education.circle.data.homepage.PromoList;
import com.baidu.education.circle.datum.DatumListActivity;
import com.baidu.education.circle.homepage.CircleGridPagerAdapter;
import com.baidu.education.circle.homepage.RecDiscussionAdapter;
import com.baidu.education.circle.homepage.HomePageFactory;
import com.baidu.education.guide.LoginActivity;
import com.baidu.education.main.MainActivity;
import com.baidu.education.main.MainTabListener;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.dialog.ToastManager;
import com.baidu.education.widget.homepage.BannerPagerView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public final class HomePageFragment extends Fragment implements View.OnClickListener, Callback, HomePageNavigator, MainTabListener {
	private PullToRefreshListView listView;
	private BannerPagerView bannerView;
	private ViewPager circleViewPager;
	private RecDiscussionAdapter discussionAdapter;
	private CircleGridPagerAdapter circleAdapter;

	private View errorView;
	private LoadingView loadingView;
	/**
	 * Built in onCreate with this fragment as its Callback; loadData calls its request method.
	 */
	private HomePageFactory presenter;
	/**
	 * Last response that carried data. It stays null until the first such response, and onError
	 * and onCreateView read null as nothing loaded yet.
	 */
	private HomePageEntity homePageEntity;

	/**
	 * Request parameters, rebuilt on every loadData call.
	 */
	private HashMap<String, String> params;

	private View emptyView;


	private void hideLoading() {
		loadingView.setVisibility(View.GONE);
		loadingView.hide();
	}

	/**
	 * Also hides the error view, so a retry never shows the error and the spinner together.
	 */
	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.show();
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Called on view creation, on every resume, on pull-to-refresh and from the retry button. A
	 * preference with no value is sent as an empty string; for example, a user who never chose a
	 * grade sends grade_id "".
	 */
	public final void loadData() {
		String city = PreferenceStore.getInstance(getActivity()).getString("USER_CITY", "");
		String stage = PreferenceStore.getInstance(getActivity()).getString("USER_STAGE", "");
		String grade = PreferenceStore.getInstance(getActivity()).getString("USER_GRADE", "");
		params = new HashMap<String, String>();
		params.put("grade_id", grade);
		params.put("location_id", city);
		params.put("stage_id", stage);
		presenter.request(0, params);
	}

	@Override
	public final void onTabSelected(int id) {

	}

	@Override
	public final void onSuccess(int method, Object object) {
		hideLoading();
		// Results of any other type only hide the loading view.
		if (object instanceof HomePageEntity) {
			HomePageEntity data = (HomePageEntity) object;
			// A response without data keeps the previous content; the pull-to-refresh state is
			// ended either way.
			listView.onRefreshComplete();
			if (data.getData() != null) {
				homePageEntity = data;
				ArrayList<PromoList> promos = (ArrayList<PromoList>) homePageEntity.getData().getPromoList();
				// The banner is shown only for a non-empty promo list; an empty or missing list
				// hides it instead of keeping old promos.
				if (promos != null && promos.size() > 0) {
					bannerView.setVisibility(View.VISIBLE);
					bannerView.setPromos(promos);
				} else {
					bannerView.setVisibility(View.GONE);
				}

				// A null circle or discussion list leaves that adapter's previous content in
				// place.
				if (homePageEntity.getData().getMyGroupList() != null) {
					circleAdapter.updateGroups(homePageEntity.getData().getMyGroupList());
				}

				if (homePageEntity.getData().getRecDiscussionList() != null) {
					discussionAdapter.setDiscussions(homePageEntity.getData().getRecDiscussionList());
				}

				// end the pull-to-refresh state
				listView.onRefreshComplete();

				// update the message notification badge
				Integer msgNumber = homePageEntity.getData().getUnreadNoticeCount();
				// The callback can arrive after the fragment is detached, when getActivity returns
				// null. The host must be MainActivity for the cast to succeed.
				if (getActivity() != null) {
					((MainActivity) getActivity()).tabIndicator.setSysMsgCount(msgNumber);
				}

			}
		}
	}

	@Override
	public final void navigate(Bundle option) {
		// Types come from these producers: 0 from AddGroupClickListener, 1 from
		// DiscussionClickListener, 2 from CircleClickListener and 3 from the data entrance click.
		// A null Bundle or any other type does nothing.
		if (option == null)
			return;

		switch (option.getInt("type")) {
			case 0:
				// no session
				if (!SessionManager.getDefaultInstance().isLoggedIn()) {
					// Adding a circle needs an account, so a logged-out user is sent to login
					// instead of the circle list.
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), CircleListActivity.class));
				}
				break;
			case 1:
				Intent intentBbs = new Intent(getActivity(), BBSDetailActivity.class);
				intentBbs.putExtra("bbsid", option.getString("bbsid"));
				startActivity(intentBbs);
				break;
			case 2:
				Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
				intent.putExtra("circle_id", option.getString("circle_id"));
				startActivity(intent);
				break;
			case 3:
				Intent intentDoc = new Intent(getActivity(), DatumListActivity.class);
				// The data list gets the same saved stage and grade that loadData sends, read here
				// through the application context.
				String grade = PreferenceStore.getInstance(EducationApplication.getInstance()).getString("USER_GRADE", "");
				String stage = PreferenceStore.getInstance(EducationApplication.getInstance()).getString("USER_STAGE", "");
				intentDoc.putExtra("stage_id", stage);
				intentDoc.putExtra("grade_id", grade);
				startActivity(intentDoc);
				break;
		}
	}

	@Override
	public final void onError(int method, Object object) {
		// With nothing loaded yet, the error view replaces the spinner. Once content exists, a
		// failed refresh keeps that content and only drops the spinner.
		if (homePageEntity == null) {
			errorView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			loadingView.hide();
		} else {
			hideLoading();
		}
		listView.onRefreshComplete();

		// The error object's text becomes the toast message; a null object or a detached fragment
		// shows no toast.
		if (object != null) {
			if (getActivity() != null) {
				ToastManager toastManager = ToastManager.getInstance(getActivity());
				toastManager.setIconAndText(getActivity().getLayoutInflater(), R.drawable.prompt_error, object.toString());
				toastManager.show();
			}
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.data_entrance:
				Bundle option = new Bundle();
				option.putInt("type", 3);
				navigate(option);
				StatHelper.sendEvent("home_doc_v1");
				break;
			case R.id.empty_view_setting_network_id:
				// Opens the system settings screen so the user can fix the connection.
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
				break;
			case R.id.empty_view_refresh_id:
				// The retry path refreshes the reason text, swaps the error view for the spinner
				// and requests again.
				TextView divider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
				divider.setText(MiscUtils.getEmptyViewReason());
				showLoading();
				loadData();
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new HomePageFactory(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		emptyView = inflater.inflate(R.layout.layout_empty_view, null);
		FragmentActivity activity = getActivity();
		discussionAdapter = new RecDiscussionAdapter(activity, inflater);
		View rootView = inflater.inflate(R.layout.fragment_homepage, null);
		LinearLayout imageTitle = (LinearLayout) rootView.findViewById(R.id.homepage_title);
		imageTitle.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);
		imageTitle.findViewById(R.id.imgview_titlebar_back).setVisibility(View.GONE);
		TextView title = (TextView) imageTitle.findViewById(R.id.textview_titlebar_title);
		title.setText("春苗家长");

		loadingView = (LoadingView) rootView.findViewById(R.id.loadingview_message_listview);
		errorView = rootView.findViewById(R.id.relativelayout_message_error);
		if (errorView != null) {
			TextView divider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
			divider.setText(MiscUtils.getEmptyViewReason());
			// The retry button and the network settings link below are both handled by onClick.
			Button button = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
			button.setOnClickListener(this);
		}
		// refreshable listview
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		listView.setEmptyView(emptyView);
		ListView actualListView = listView.getRefreshableView();

		// header with the banner, the circle pager and the data entrance
		View headView = inflater.inflate(R.layout.view_homepager_header, null);
		View recView = headView.findViewById(R.id.data_entrance);
		recView.setOnClickListener(this);

		// add banner view
		bannerView =(BannerPagerView) headView.findViewById(R.id.banner);

		// add grid view
		circleViewPager = (ViewPager) headView.findViewById(R.id.circle_viewpager);

		// Circle cells and the add cell read the navigator through this adapter when tapped, so it
		// is set here, before any data arrives.
		circleAdapter = new CircleGridPagerAdapter(inflater);
		// add navigator
		circleAdapter.setNavigator(HomePageFragment.this);
		circleViewPager.setAdapter(circleAdapter);
		TextView gotoSetting = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
		gotoSetting.setOnClickListener(HomePageFragment.this);

		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		actualListView.addHeaderView(headView);

		// add set adapter
		actualListView.setAdapter(discussionAdapter);
		// add discussion listitem click listener
		discussionAdapter.setNavigator(this);

		// refresh for down
		listView.setMode(Mode.PULL_FROM_START);
		// The last-updated label is blanked, so only the pull, refreshing and release texts
		// appear.
		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
		// refresh for up
		listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
		// reload the data when pulled
		listView.setOnRefreshListener(new HomePageRefreshListener(this));

		// if not cached show progress bar
		if (homePageEntity == null) {
			showLoading();
		}

		loadData();
		return rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// StatService onPause and onResume are called as a pair around the period the page is
		// visible.
		StatService.onPause(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Runs after onCreateView when the fragment first appears and again each time it returns
		// to the foreground, so changed city, stage or grade preferences are picked up.
		loadData();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}
