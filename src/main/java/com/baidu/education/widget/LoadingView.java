/*
 * Loading indicator that inflates a layout holding an image-based spinner and a prompt text, and
 * is shown or hidden as a whole. The spinner's background is a frame animation that show starts
 * and hide stops, so the two calls belong in pairs to keep the animation from running while the
 * view is gone.
 */
package com.baidu.education.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.chunmiao.R;

public class LoadingView extends RelativeLayout {

    private ImageView progressBar = null;
    private ImageView emptyImageView = null;
    private TextView promptTextView = null;
    /**
     * Taken from the spinner's background after initViews sets it, so the refresh_loading drawable
     * must be an animation list or the cast fails.
     */
    private AnimationDrawable loadingAnimation = null;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * All three constructors end here, so every instance has its child views and its animation
     * ready before show or hide can be called.
     */
    private void initViews() {
        LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added to this view and root is this
        // view itself.
        ViewGroup root = (ViewGroup) infalter.inflate(R.layout.loading, this, true);
        emptyImageView = (ImageView) root.findViewById(R.id.empty_default_image_view);
        progressBar = (ImageView) root.findViewById(R.id.empty_progress_bar);
        promptTextView = (TextView) root.findViewById(R.id.empty_prompt_text_view);
        promptTextView.setText(R.string.loading);
        progressBar.setBackgroundResource(R.drawable.refresh_loading);
        loadingAnimation = (AnimationDrawable) progressBar.getBackground();
    }

    public final void show() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Resets the prompt to the loading string on every show.
        promptTextView.setText(R.string.loading);
        setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public final void hide() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
        // GONE hides the whole view so it takes no layout space while hidden.
        setVisibility(View.GONE);
        loadingAnimation.stop();
    }
}
