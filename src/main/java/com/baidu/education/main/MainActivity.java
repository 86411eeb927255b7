/*
 * Hosts three tab pages in a swipe-locked pager driven by a bottom tab indicator, shows a guide
 * overlay on first launch, and asks before exiting on Back. initViews creates the three page
 * fragments in package-visible fields that MainPagerAdapter also fills lazily, so both hand out
 * the same instances. The indicator reports tab changes through onTabSelected, which forwards the
 * index to the fragment of the matching type. exitDialog is shared with ExitCancelListener, which
 * dismisses it.
 */
package com.baidu.education.main;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.HomePageFragment;
import com.baidu.education.guide.GuideMainView;
import com.baidu.education.message.MessageFragment;
import com.baidu.education.user.my.MyFragment;
import com.baidu.education.widget.BottomTabIndicator;
import com.baidu.education.widget.MainViewPager;
import com.baidu.education.widget.PromptDialogFragment;
import com.baidu.education.widget.dialog.DialogCancelListener;
import com.baidu.education.widget.dialog.DialogConfirmListener;

import java.util.List;

/**
 * 主界面
 *
 * 无title，底部有三个Tab切换：圈子，消息和我的
 */
public class MainActivity extends BaseFragmentActivity implements MainTabListener {
    private MainViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    public BottomTabIndicator tabIndicator;
    /**
     * Replaced on every Back press that opens a new exit prompt; the cancel listener dismisses
     * whichever instance is stored here.
     */
    DialogFragment exitDialog;
    private GuideMainView guideView;
    HomePageFragment circleFragment;
    MyFragment myFragment;
    MessageFragment messageFragment;
    /**
     * Both dialog listeners are built once and reused by every exit dialog this activity creates.
     */
    private DialogCancelListener cancelListener = new ExitCancelListener(this);

    private DialogConfirmListener confirmListener = new ExitConfirmListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // The null checks keep fragments that MainPagerAdapter.getItem already created from being
        // replaced.
        if (circleFragment == null) {
            circleFragment = new HomePageFragment();
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
        }
        viewPager = (MainViewPager) findViewById(R.id.main_viewpager);
        viewPager.lockSwipe(); //锁定三个tab，不可通过滑动切换
        // With three pages, a limit of two keeps every page alive once created, so switching tabs
        // does not destroy a page.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (BottomTabIndicator) findViewById(R.id.main_bottom_bar);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setMainListener(this);

        guideView = (GuideMainView) findViewById(R.id.main_guide);
        // The flag is written before the guide is shown, so the guide appears at most once even if
        // the app stops while it is visible.
        if(!PreferenceStore.getInstance(getApplicationContext()).getBoolean("has_shown_guide_main",false)) {//主页引导，首次进入的时候显示
            PreferenceStore.getInstance(getApplicationContext()).putBoolean("has_shown_guide_main",true);
            guideView.show();
        }
    }

    /**
     * onTabSelected，根据不同的Fragment，进入更新数据
     */
    @Override
    public final void onTabSelected(int index) {
        // The fragment list is matched by type rather than by list position, so the loop finds the
        // right fragment wherever the manager holds it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // An index at or past the list size is ignored; for example, index 2 while only two
        // fragments exist does nothing.
        if (fragments == null || index >= fragments.size()) {
            return;
        }
        for(int i=0;i<fragments.size();i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof HomePageFragment && index == 0) {
                ((HomePageFragment)fragment).onTabSelected(index);
                return;
            } else if (fragment instanceof MessageFragment && index == 1) {
                ((MessageFragment)fragment).onTabSelected(index);
                return;
            } else if (fragment instanceof MyFragment && index == 2) {
                ((MyFragment)fragment).onTabSelected(index);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: with the guide up it only hides the guide, otherwise a fresh
        // confirmation dialog opens and the activity keeps running until a dialog listener acts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //1.主界面引导显示，则取消引导层显示
            if (guideView.isShown()) {
                guideView.hide();
            } else {
                //2.弹退出提示框
                exitDialog = PromptDialogFragment.newInstance("您真的要退出吗?", cancelListener, confirmListener);
                exitDialog.show(getSupportFragmentManager(), "dialog");
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Compares against pagerAdapter.getItem for the pager's current index, which may create that
     * page's fragment; returns false before initViews sets viewPager. NoticeListFragment passes
     * its parent fragment here to learn whether the message tab is showing.
     */
    public final boolean isCurrentFragment(Fragment fragment) {
        if (viewPager != null) {
        	int index = this.viewPager.getCurrentItem();
        	return (pagerAdapter.getItem(index)).equals(fragment);
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Records the statistics event on every resume, including returns from other screens, not
        // only on first launch.
        super.onResume();
        //统计主页的打开量
        StatHelper.sendEvent("start_v1");
    }
}
