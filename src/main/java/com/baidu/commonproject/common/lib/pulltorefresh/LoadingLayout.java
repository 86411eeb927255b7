/*
 * A pull indicator row whose arrow, spinner and label follow one of three states. The constructor
 * inflates the row and picks the top or bottom wording by the start flag. setState swaps the arrow
 * for the spinner only in the refreshing state and shows the matching label. The label setters
 * store new text and reapply the current state so the change shows at once.
 */
package com.baidu.commonproject.common.lib.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.commonproject.R;

/**
 * 列表头部（下拉）或底部（上拉）的提示条：箭头、转圈和文字。
 * 也是 getLoadingLayoutProxy 返回的文字设置入口。
 */
public class LoadingLayout extends LinearLayout {
    /**
     * These package-private states are set by the container as a pull progresses; any other value
     * shows the refreshing label but keeps the arrow visible.
     */
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView lastUpdatedView;
    private CharSequence pullLabel, releaseLabel, refreshingLabel;
    private int state = STATE_PULL;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading, this);
        arrowView = (ImageView) findViewById(R.id.pull_to_refresh_arrow);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        labelView = (TextView) findViewById(R.id.pull_to_refresh_text);
        lastUpdatedView = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        // Each of the three labels has a separate string resource for the top and bottom
        // indicators.
        pullLabel = context.getString(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
        releaseLabel = context.getString(start ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label);
        refreshingLabel = context.getString(start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label);
        // Applies the pull text and hides the spinner before the row is first shown.
        setState(STATE_PULL);
    }

    /**
     * 按状态显示箭头或转圈，以及对应的文字
     */
    final void setState(int state) {
        this.state = state;
        arrowView.setVisibility(state == STATE_REFRESHING ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        labelView.setText(state == STATE_PULL ? pullLabel : state == STATE_RELEASE ? releaseLabel : refreshingLabel);
    }

    /**
     * 空文字时不显示更新时间那一行
     */
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        // TextUtils.isEmpty treats null and "" the same, so both hide the row.
        lastUpdatedView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    public void setPullLabel(CharSequence label) {
        pullLabel = label;
        // Reapplying the stored state pushes the new text to the label at once if this label is
        // the one currently shown.
        setState(state);
    }

    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
        setState(state);
    }

    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
        setState(state);
    }
}
