/*
 * Draws a translucent dark overlay that holds one guide image, sized from a drawable's own
 * proportions and pinned to a chosen corner. setGuide reads the bitmap's bounds, stores the
 * corner, offsets, scaled width and aspect ratio, then requests layout. onMeasure sizes the image
 * from those values and onLayout places it. setGuide must run before the first layout, because
 * onLayout switches on the stored position and a null position throws. A tap anywhere on the
 * overlay hides it.
 */
package com.baidu.education.guide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.chunmiao.R;
import com.baidu.commonproject.util.DensityUtils;

/**
 * 引导页专用控件
 */
public class GuideView extends FrameLayout implements View.OnClickListener {

	public GuideView(Context context) {
		super(context);
		init(context);
	}

	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private View guideImage;

	/**
	 * The color string gives black with alpha 0xcc, so the screen behind stays faintly visible.
	 */
	private void init(Context context) {
		setBackgroundColor(Color.parseColor("#cc000000"));
		LayoutInflater.from(context).inflate(R.layout.layout_guide_main, this);
		guideImage = findViewById(R.id.guide_quanzi);
		setOnClickListener(this);

	}

    /**
     * Divides by three before converting dp to pixels; e.g. a 300-pixel bitmap becomes 100 dp, and
     * DensityUtils.dip2px then gives the pixel width.
     */
    private int scaleToDp(int size) {
        size = size / 3;
        return DensityUtils.dip2px(getContext(), size);
    }

    /**
	 * 获取缩放过的宽度
	 */
	public final int getScaledWidth(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so outWidth and outHeight are filled without loading
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		return scaleToDp(options.outWidth);
	}

	/**
	 * 显示引导页
	 */
	public final void show() {
		setVisibility(VISIBLE);

	}

	private GuidePosition position;
	private float ratio;
	private int imageWidth;
	private int offsetX;
	private int offsetY;

	/**
	 * @param pos
	 *            位置
	 * @param offsetX
	 *            X轴的偏移量
	 * @param offsetY
	 *            Y轴的偏移量
	 */
	public final void setGuide(int resId, GuidePosition pos, int offsetX,
			int offsetY) {

		this.offsetX = offsetX;
		this.offsetY = offsetY;

		this.position = pos;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), resId, options);
		imageWidth = scaleToDp(options.outWidth);
		// Width over height; e.g. 300 by 150 gives 2.0, and onMeasure later divides the width by
		// this to get the height.
		ratio = options.outWidth / (options.outHeight * 1.0f);

		guideImage.setBackgroundResource(resId);
		requestLayout();
	}

	/**
	 * 隐藏引导页
	 */
	public final void hide() {
		setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		hide();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Shadows the field and uses the size that onMeasure set.
		int imageWidth = guideImage.getMeasuredWidth();
		int imageHeight = guideImage.getMeasuredHeight();
		switch (position) {
		case TOP_LEFT:
			guideImage.layout(offsetX, offsetY, offsetX + imageWidth, offsetY
					+ imageHeight);
			break;
		case TOP_RIGHT:
			// Right-aligned; e.g. with overlay width 1080, image width 400 and offsetX 20, left is
			// 660 and right is 1060.
			guideImage.layout(getMeasuredWidth() - imageWidth - offsetX,
					offsetY, getMeasuredWidth() - offsetX, imageHeight
							+ offsetY);
			break;
		case BOTTOM_LEFT:
			// The bottom cases measure offsetY upward from the bottom edge, the same way the right
			// cases measure offsetX leftward.
			guideImage.layout(offsetX, getMeasuredHeight()
					- guideImage.getMeasuredHeight() - offsetY, offsetX
					+ imageWidth, getMeasuredHeight() - offsetY);
			break;
		case BOTTOM_RIGHT:
			guideImage.layout(getMeasuredWidth() - imageWidth - offsetX,
					getMeasuredHeight() - guideImage.getMeasuredHeight()
							- offsetY, getMeasuredWidth() - offsetX,
					getMeasuredHeight() - offsetY);
			break;
		default:
			guideImage.layout(offsetX, offsetY, offsetX + imageWidth, offsetY
					+ imageHeight);
			break;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Before setGuide, imageWidth is 0, so neither branch runs and the image keeps the size
		// from the base measure pass.
		if (imageWidth > 0) {
			guideImage.measure(
					MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((int) (imageWidth / ratio), MeasureSpec.EXACTLY));
		} else if (imageWidth == -1) {
			guideImage.measure(
					MeasureSpec.EXACTLY + getMeasuredWidth(),
					(int) (MeasureSpec.EXACTLY + getMeasuredWidth() / ratio));
		}

	}
}
