/*
 * A vertical container of a header indicator, a content wrapper and a footer indicator, where
 * negative padding hides both indicators and a pull scrolls the container itself. A drag starts
 * once the finger passes the touch slop in a direction the mode allows and the subclass reports
 * its content at that edge. pull then scrolls by half the finger distance, capped at the indicator
 * height. release either starts a refresh and notifies a listener or scrolls back, and refreshing
 * blocks new drags until onRefreshComplete.
 */
package com.baidu.commonproject.common.lib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.commonproject.R;

/**
 * 可拉动刷新的容器：头部提示条、被刷新的 View、底部提示条竖着排列，头部和底部平时在可见区域外。
 * 在顶端下拉（或在末尾上拉）超过提示条高度后松手，进入刷新状态并通知监听，onRefreshComplete 后收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    // 手指移动距离与提示条露出距离之比
    private static final float FRICTION = 2.0f;

    /**
     * The wrapper is package-visible so that subclasses can lay extra views, such as an empty
     * view, over the content.
     */
    final FrameLayout refreshableViewWrapper;
    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * The height of each indicator in pixels, which is also the scroll distance that arms a
     * refresh.
     */
    private final int loadingHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * The direction of the current drag, set when the drag starts and read by pull and release.
     */
    private boolean pullFromStart;
    private float initialY;
    private OnRefreshListener<T> onRefreshListener;
    /**
     * At most one of the two listener fields is set, because each setter clears the other.
     */
    private OnRefreshListener2<T> onRefreshListener2;

    /**
     * 单方法的刷新监听，两个方向都调用它
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_loading_height);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        // The indicators have a fixed height, while the wrapper gets a zero height with weight 1
        // so that it fills the rest of the space.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        // 负的上下边距把头部和底部放到可见区域外，拉动时靠滚动把它们露出来
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 被刷新的 View 已在顶端，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 被刷新的 View 已到末尾，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * (true, false) 取头部的文字设置，(false, true) 取底部的
     */
    public LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The second flag is never read: any call with includeStart set to false returns the
        // footer.
        return includeStart ? headerLayout : footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = null;
        onRefreshListener2 = listener;
    }

    public void setOnRefreshListener(final PullRefreshListener<T> listener) {
        // Wraps the listener so that a top pull calls onRefresh and a bottom pull calls
        // onLoadMore.
        setOnRefreshListener(new OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onPullUpToRefresh() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * 收起头部和底部，回到可拉动的状态
     */
    public void onRefreshComplete() {
        refreshing = false;
        // Scrolling back to 0 hides both indicators behind the negative padding.
        scrollTo(0, 0);
        headerLayout.setState(LoadingLayout.STATE_PULL);
        footerLayout.setState(LoadingLayout.STATE_PULL);
    }

    /**
     * 只显示头部的刷新状态，不通知监听
     */
    public void setRefreshing() {
        showRefreshing(true);
    }

    private void showRefreshing(boolean start) {
        refreshing = true;
        (start ? headerLayout : footerLayout).setState(LoadingLayout.STATE_REFRESHING);
        // A scroll of minus the height reveals the whole header, and plus the height reveals the
        // whole footer.
        scrollTo(0, start ? -loadingHeight : loadingHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Each new gesture resets the drag flag and origin. Once a move starts a drag, returning
        // true takes the rest of the gesture away from the child.
        if (action == MotionEvent.ACTION_DOWN) {
            beingDragged = false;
            initialY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            startDragIfReady(event.getY());
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 子 View 没有接下的按下（如空白处），这里接下才能收到后面的移动
                initialY = event.getY();
                // Accepting the down event is what lets later moves arrive here; it is refused
                // while refreshing or when the mode is DISABLED.
                return mode != Mode.DISABLED && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    startDragIfReady(event.getY());
                }
                if (beingDragged) {
                    pull(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    release();
                }
                return true;
            default:
                return false;
        }
    }

    private void startDragIfReady(float y) {
        if (refreshing) {
            return;
        }
        // A positive dy means a downward move. For example, with a 16 px slop, a 20 px downward
        // move at the top in PULL_FROM_START mode starts a top pull.
        float dy = y - initialY;
        if (dy > touchSlop && mode.canPullFromStart() && isReadyForPullStart()) {
            beingDragged = true;
            pullFromStart = true;
        } else if (dy < -touchSlop && mode.canPullFromEnd() && isReadyForPullEnd()) {
            beingDragged = true;
            pullFromStart = false;
        }
    }

    /**
     * 按手指移动的距离露出头部或底部，露全了就提示松手刷新
     */
    private void pull(float y) {
        // moved is positive in the pull direction, and a move back past the origin is clamped to 0
        // on the next line.
        float moved = pullFromStart ? y - initialY : initialY - y;
        // With a FRICTION of 2 and a 60 px indicator, a 90 px finger move shows 45 px in the pull
        // state, while a 150 px move caps at 60 px and switches to release.
        int distance = Math.max(0, Math.min(Math.round(moved / FRICTION), loadingHeight));
        scrollTo(0, pullFromStart ? -distance : distance);
        (pullFromStart ? headerLayout : footerLayout).setState(distance >= loadingHeight ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
    }

    /**
     * 松手：露全了就刷新（下拉调 onPullDownToRefresh()，上拉调 onPullUpToRefresh()），否则收回
     */
    private void release() {
        // getScrollY equals the revealed distance, so any release short of the full height cancels
        // the refresh.
        if (Math.abs(getScrollY()) < loadingHeight) {
            onRefreshComplete();
            return;
        }
        // The indicator shows refreshing before the listener is called, so the listener may call
        // onRefreshComplete straight away.
        showRefreshing(pullFromStart);
        // The single-method listener handles both directions; with no listener set, the view stays
        // refreshing until onRefreshComplete is called.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullFromStart) {
                onRefreshListener2.onPullDownToRefresh();
            } else {
                onRefreshListener2.onPullUpToRefresh();
            }
        }
    }
}
