/*
 * Hosts the circle list screen, a tabbed view pager with one list fragment per category. onCreate
 * asks a CircleListTaskFactory for the tabs with type 0 and no parameters, and the factory answers
 * through onSuccess or onError. On success, each Tab becomes a TabItem holding a title TextView
 * and a CircleListFragment, and these are handed to the pager. On failure, the error panel is
 * shown if no tabs have loaded yet; otherwise only the loading indicator is hidden.
 */
package com.baidu.education.circle.circlelist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.base.Callback;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.circle.circlelist.data.getlist.ItemCircleListEntity;
import com.baidu.education.circle.circlelist.data.getlist.Tab;
import com.baidu.education.circle.circlelist.task.CircleListTaskFactory;
import com.baidu.education.widget.LoadingView;
import com.baidu.education.widget.TabItem;
import com.baidu.education.widget.ViewPagerWithTab;
import com.baidu.education.widget.dialog.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class CircleListActivity extends SlidingBackAcitivity implements Callback {
    private LoadingView loadingView;
    private RelativeLayout errorView;
    private ViewPagerWithTab viewPager;
    private FragmentManager fragmentManager;

    private ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
    /**
     * Holds the last accepted tab response and stays null until one arrives; onError checks it to
     * choose between the error panel and just hiding the spinner.
     */
    private ItemCircleListEntity tabData;

    /**
     * Package-visible so RetryClickListener can repeat the tab request.
     */
    CircleListTaskFactory loader;

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Package-visible for RetryClickListener; it also hides the error panel so only the spinner
     * shows.
     */
    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.viewpager_circlelist_main;
    }

    @Override
    protected final void initViews() {
        loadingView = (LoadingView)findViewById(R.id.loadingview_message_listview);
        errorView = (RelativeLayout)findViewById(R.id.relativelayout_message_error);
        // The retry and settings listeners are attached only when the layout contains the error
        // panel.
        if (errorView != null) {
            TextView divider = (TextView) errorView.findViewById(R.id.empty_view_divider_id);
            Button refreshBtn = (Button) errorView.findViewById(R.id.empty_view_refresh_id);
            refreshBtn.setOnClickListener(new RetryClickListener(this, divider));

            TextView settingNetWork = (TextView) errorView.findViewById(R.id.empty_view_setting_network_id);
            settingNetWork.setOnClickListener(new SettingsClickListener(this));
        }
        viewPager = (ViewPagerWithTab) findViewById(R.id.circlelist_viewpager);
        TextView title = (TextView) findViewById(R.id.textview_titlebar_title);
        title.setText("添加圈子");
        findViewById(R.id.textview_titlebar_more).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgview_titlebar_back).setOnClickListener(new BackClickListener(this));
        fragmentManager = this.getSupportFragmentManager();
        viewPager.setFragmentManager(fragmentManager);
        // With no fragment manager the screen closes; otherwise it starts in the loading state
        // while the tab request runs.
        if (fragmentManager == null) {
            finish();
        }else {
            showLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new CircleListTaskFactory(CircleListActivity.this);
        // Type 0 with a null parameter map requests the tab categories; the answer arrives in
        // onSuccess or onError.
        loader.request(0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final void onSuccess(int type, Object result) {
        // Any result that is not a tab list entity, including null, is handled as a failure and
        // leaves tabData unchanged.
        if (result == null || !(result instanceof ItemCircleListEntity)) {
            showErrorView();
            return;
        }
        tabData = (ItemCircleListEntity)result;
        // A fresh list replaces the field on every success, so a repeated load never appends to
        // older tabs; null data or a null tab list yields no tabs.
        ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
        if (tabData != null && tabData.getData() != null && tabData.getData().getTab() != null) {
            List<Tab> tmpList = tabData.getData().getTab();
            for (int i = 0; i < tmpList.size(); i++) {
                Tab tab = tmpList.get(i);
                TabItem item = new TabItem();
                TextView title = new TextView(this);
                CircleListFragment fragment = new CircleListFragment();
                item.title = title;
                item.fragment = fragment;
                title.setText(tab.getCategoryName());
                // The tab number is what the fragment later sends as the "tab" parameter of its
                // own list request.
                fragment.setTab(tab.getTab());
                tabItems.add(item);
            }
        }

        this.tabItems = tabItems;
        viewPager.setTabs(tabItems);

        hideLoading();
    }

    @Override
    public final void onError(int type, Object error) {
        // Once tabs are shown, a later failure keeps them and only drops the spinner.
        if (tabData == null) {
            showErrorView();
        }else {
            hideLoading();
        }

        ToastManager toast = ToastManager.getInstance(this);
        toast.setIconAndText(getLayoutInflater(), R.drawable.prompt_error, error.toString());
        toast.show();
    }
}
