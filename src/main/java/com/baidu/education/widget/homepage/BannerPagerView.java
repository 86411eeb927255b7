/*
 * Shows an endlessly swiping promo banner with a page indicator, automatic advancing and click
 * handling. setPromos stores the list and posts a message that makes BannerHandler install a
 * BannerAdapter at a page far from the start. Automatic scrolling is a handler message that posts
 * itself again, and it runs only while the window is visible, the pager is idle and pagerEnabled
 * is set. Every change to those flags goes through updateAutoScroll.
 */
package com.baidu.education.widget.homepage;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.chunmiao.R;
import com.baidu.education.cache.StatHelper;
import com.baidu.education.circle.data.homepage.PromoList;
import com.baidu.education.common.uricenter.UriDispatcher;

import java.util.ArrayList;

public class BannerPagerView
        extends RelativeLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Item点击事件监听器
     */
    public interface OnBannerItemClickListener {
        void onItemClick();
    }

    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    @SuppressLint("HandlerLeak")
    private final Handler handler = new BannerHandler(this);
    /**
     * These what codes must match the values 1 and 2 that BannerHandler checks.
     */
    private final int scrollMessage = 1;
    private final int adapterMessage = 2;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerItemClickListener itemClickListener;

    CustomViewPager pager;
    private PageIndicator indicator;
    int autoScrollDelay = 5000;
    float heightRatio = 0.4f;
    private int heightMeasureSpec;


    private boolean autoScrollEnabled = true;
    /**
     * Read by BannerHandler; it stays true while the scroll loop is running, which keeps a second
     * loop from being posted.
     */
    boolean autoScrolling = false;
    private boolean scrollIdle = false;
    private boolean windowVisible = false;
    boolean pagerEnabled = true;

    ArrayList<PromoList> promos;

    final void updateAutoScroll() {
        boolean autoScroll = windowVisible && scrollIdle && pagerEnabled;
        // Acting only on a change keeps a single message in flight: switching on posts the first
        // delayed step, and switching off removes any queued step.
        if (autoScroll != autoScrolling) {
            if (autoScroll) {
                Message message = handler.obtainMessage(scrollMessage);
                handler.sendMessageDelayed(message, autoScrollDelay);
            } else {
                handler.removeMessages(scrollMessage);
            }
            autoScrolling = autoScroll;
        }
    }

    public final void scrollToNext() {
        if (hasAdapter()) {
            int index = pager.getCurrentItem();
            int count = pager.getAdapter().getCount();
            // The modulo wraps the last page back to 0, and with one promo the count is 1, so the
            // pager stays on page 0.
            index = (index + 1) % count;
            pager.setCurrentItem(index);
        }
    }

    private void startAutoScroll() {
        scrollIdle = true;
        updateAutoScroll();
    }

    /**构造函数*/
    public BannerPagerView(final Context context) {
        super(context);
        initView();
    }

    /**构造函数*/
    public BannerPagerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**构造函数*/
    public BannerPagerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**初始化View*/
    private void initView() {
        // The layout preview skips inflation, so pager and indicator stay null there.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, this, true);
        pager = (CustomViewPager) findViewById(R.id.pager);
        indicator = (PageIndicator) findViewById(R.id.indicator);
        pager.setOnPageChangeListener(this);
    }

    private boolean hasAdapter() {
        return pager.getAdapter() != null;
    }

    /**设置广告*/
    public final void setPromos(final ArrayList<PromoList> arrayList) {
        promos = arrayList;
        // An existing adapter is notified first; when the list is non-empty, the adapter message
        // below replaces that adapter anyway.
        if (hasAdapter()) {
            pager.getAdapter().notifyDataSetChanged();
        }

        int count = promos == null ? 0 : arrayList.size();
        if (count > 0) {
            indicator.setCurrentAndCount(pager.getCurrentItem(), count);
            // arg1 is the start page. count times 1000 is a multiple of count, so it maps to promo
            // 0 and leaves plenty of room to swipe backwards; with 4 promos the pager opens at
            // item 4000.
            Message message = handler.obtainMessage(adapterMessage, count * 1000, 0);
            handler.sendMessage(message);
        }
    }

    /**View依附窗口执行的函数*/
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // Passing the handler makes the receiver's onReceive run on the handler's thread. This
        // registration is paired with the unregister call in onDetachedFromWindow.
        getContext().registerReceiver(screenReceiver, intentFilter, null, handler);
        if (autoScrollEnabled) {
            startAutoScroll();
        }
    }

    @Override
    public void onClick(final View v) {
        // The pager position is mapped to a promo the same way the adapter does it, by modulo of
        // the list size.
        PromoList promoList = promos.get(pager.getCurrentItem() % promos.size());
        UriDispatcher.getInstance().parseUri(promoList.getUri());
        StatHelper.sendEvent("home_op_v1");
        if (itemClickListener != null) {
            itemClickListener.onItemClick();
        }
    }

    /**View脱离窗口执行的函数*/
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        getContext().unregisterReceiver(screenReceiver);
        updateAutoScroll();
    }

    /**测量函数*/
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onSizeChanged, which needs the parent's height mode and limit.
        this.heightMeasureSpec = heightMeasureSpec;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
        switch (state) {
            // A drag cancels the pending automatic step. Any other state, idle or settling, sets
            // scrollIdle and may start the loop again.
            case ViewPager.SCROLL_STATE_DRAGGING:
                scrollIdle = false;
                updateAutoScroll();
                break;
            default:
                startAutoScroll();
                break;
        }
    }

    @Override
    public void onPageScrolled(final int page, final float offset, final int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(page, offset, position);
        }
    }

    @Override
    public void onPageSelected(final int page) {
        // The raw pager position is passed on, and the indicator reduces it modulo its page count.
        indicator.setCurrentPage(page);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(page);
        }
    }

    /**onSizeChanged特性*/
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Height is derived from width, so with zero width there is nothing to derive yet.
        if (w == 0) {
            return;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A height fixed by the parent is left alone. Otherwise the height is width times
        // heightRatio, capped by an AT_MOST limit: a width of 1080 at 0.4 gives 432, or 300 under
        // a 300-pixel cap.
        if (heightMode == MeasureSpec.EXACTLY) {
            return;
        }
        float finalHeight = getWidth() * heightRatio;
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(finalHeight, heightSize);
        }
        int height = (int) Math.ceil(finalHeight);
        // Layout params change only when the height differs, so the layout pass that follows
        // arrives here with equal heights and stops.
        if (height != h) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == View.VISIBLE;
        updateAutoScroll();
    }
}
