/*
 * Shows the user's own forum posts and replies as two swipeable tabs under a title bar with a back
 * button. The base class is expected to inflate the layout from getLayoutId and then call
 * initViews. initViews gives the pager its adapter and then attaches the pager to the tab
 * indicator, whose titles follow the adapter's page order. The back button's click comes to
 * onClick, which finishes the activity.
 */
package com.baidu.education.user.my.bbs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.chunmiao.R;
import com.baidu.education.EducationApplication;
import com.baidu.education.base.SlidingBackAcitivity;
import com.baidu.education.widget.MainViewPager;
import com.baidu.education.widget.MyTopTabIndicator;

public class MyBBsActivity extends SlidingBackAcitivity implements View.OnClickListener {

    private MyTopTabIndicator tabIndicator;
    private MainViewPager viewPager;
    private MyBBsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( String name, Context context, AttributeSet attrs ) {

        return super.onCreateView(name, context, attrs);
    }

    @Override
    public final void initViews() {

        // The title, back and "more" views are looked up inside barView, so these ids must exist
        // in the title-bar layout included by activity_mybbs.
        View barView = findViewById(R.id.layout_mybbs_titlebar);

        TextView titleView = (TextView) barView.findViewById(R.id.textview_titlebar_title);
        titleView.setText("我的帖子");

        View backView = barView.findViewById(R.id.imgview_titlebar_back);
        backView.setOnClickListener(this);

        barView.findViewById(R.id.textview_titlebar_more).setVisibility(View.GONE);

        // init viewpager
        viewPager = (MainViewPager) findViewById(R.id.viewPager_mybbs);

        FragmentManager fm = this.getSupportFragmentManager();

        // The adapter gets the application context rather than the activity, plus the activity's
        // support FragmentManager, which owns the page fragments.
        pagerAdapter = new MyBBsPagerAdapter(EducationApplication.getInstance().getApplicationContext(), fm);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (MyTopTabIndicator) this.findViewById(R.id.topTabIndicator_mybbs);
        tabIndicator.setViewPager(viewPager);
        // Titles are given in the adapter's page order: position 0 lists the user's sent posts,
        // position 1 lists their replies.
        tabIndicator.setTitles("我的发帖", "我的回帖");

    }

    @Override
    protected final int getLayoutId() {

        return R.layout.activity_mybbs;
    }

    @Override
    public void onClick(View v) {

        // Only the back image is registered with this listener, so every other id falls through to
        // the empty default.
        switch ( v.getId() ) {
        case R.id.imgview_titlebar_back:
            this.finish();
            break;

        default:
            break;
        }
    }

}
