/*
 * First-run guide. A ViewFlipper holds three full-screen image pages, which horizontal flings move
 * between while the indicator dots follow the current page. The browse button goes to
 * CompleteInfoActivity when the saved city, stage or grade is missing, and to MainActivity
 * otherwise. The login button opens LoginActivity. A receiver registered in initViews and removed
 * in onDestroy listens for the broadcast that CompleteInfoActivity sends before it moves to the
 * main screen.
 */
package com.baidu.education.guide;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.PreferenceStore;
import com.baidu.education.base.BaseFragmentActivity;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.main.MainActivity;

import org.apache.http.util.TextUtils;

public class GuideActivity extends BaseFragmentActivity implements GestureDetector.OnGestureListener, View.OnClickListener {
    /**
     * Fed from onTouchEvent. It calls back into this activity's OnGestureListener methods, of
     * which only onFling acts.
     */
    private GestureDetector gestureDetector;
    private ViewFlipper flipper;
    /**
     * Holds one ImageView per page. updateIndicator expects its children to be ImageViews whose
     * index matches the flipper's child index.
     */
    private ViewGroup indicatorContainer;
    /**
     * Kept so onDestroy can unregister it; it is nulled there so a second call does nothing.
     */
    private BroadcastReceiver receiver;

    private ImageView createPage(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(resId);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    /**
     * Marks dot page as focused and every other dot as unfocused. For example, with three dots and
     * page 1, dot 1 is focused and dots 0 and 2 are not. A page index beyond the dot count changes
     * nothing.
     */
    private void updateIndicator(int page) {
        if (indicatorContainer.getChildCount() > page) {
            ((ImageView) indicatorContainer.getChildAt(page)).setImageResource(R.drawable.page_indicator_focused);
            int i = 0;
            while (i < indicatorContainer.getChildCount()) {
                if (i != page) {
                    ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(R.drawable.page_indicator_unfocused);
                }
                i++;
            }
        }
    }

    @Override
    protected final void initViews() {
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.stroll).setOnClickListener(this);
        flipper = (ViewFlipper) findViewById(R.id.guide_flipper);
        // Page order here is the order that showNext and showPrevious step through.
        flipper.addView(createPage(R.drawable.a));
        flipper.addView(createPage(R.drawable.b));
        flipper.addView(createPage(R.drawable.c));
        indicatorContainer = (ViewGroup) findViewById(R.id.indicator);
        gestureDetector = new GestureDetector(this, this);
        receiver = new GuideFinishReceiver(this);
        // The action string matches the broadcast sent by CompleteInfoActivity.navigateToMain.
        registerReceiver(receiver, new IntentFilter("com.baidu.education.guide.GuideActivity"));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stroll:
                // Any one of the three preferences being empty sends the user to complete their
                // info. In that case this activity is not finished, so its receiver can still get
                // the broadcast sent from CompleteInfoActivity.
                if (TextUtils.isEmpty(PreferenceStore.getInstance(this).getString("USER_CITY", "")) || TextUtils.isEmpty(PreferenceStore.getInstance(this).getString("USER_STAGE", "")) || TextUtils.isEmpty(PreferenceStore.getInstance(this).getString("USER_GRADE", ""))) {
                    Intent intent = new Intent(this, CompleteInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    StatHelper.sendEvent("browse_click_v1");
                    startActivity(intent);
                    return;
                }
                // With all three preferences already stored, it goes straight to MainActivity and
                // finishes the guide.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                StatHelper.sendEvent("browse_click_v1");
                startActivity(intent);
                finish();
                return;
            case R.id.login:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Tells LoginActivity to go to the main screen after a successful login. The guide
                // stays open underneath.
                loginIntent.putExtra("success_to_main", true);
                StatHelper.sendEvent("login_click_v1");
                startActivity(loginIntent);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initViews; unregistering releases it once this activity
        // is gone.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // For example, a fling from x 400 to x 250 gives 150, which is over 120, so the next page
        // is shown. ViewFlipper wraps from the last page back to the first.
        if (motionEvent.getX() - motionEvent2.getX() > 120.0f) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_left_out));
            flipper.showNext();
            updateIndicator(flipper.getDisplayedChild());
            return true;
        } else if (motionEvent.getX() - motionEvent2.getX() >= -120.0f) {
            return false;
        } else {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.guide_right_out));
            flipper.showPrevious();
            updateIndicator(flipper.getDisplayedChild());
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
