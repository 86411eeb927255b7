/*
 * Invalidates a child by applying the dim paint from its SlidingLayout layout params as the
 * child's layer paint, instead of posting a bounds invalidation.
 */
package com.baidu.education.base;

import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.view.View;

final class PaintInvalidator extends DefaultInvalidator
{
  @Override
  public final void invalidateChild(SlidingLayout parent, View child)
  {
	Paint paint = ((SlidingLayout.LayoutParams)child.getLayoutParams()).dimPaint;
	ViewCompat.setLayerPaint(child, paint);
  }
}
