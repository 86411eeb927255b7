/*
 * Redraws a child by posting an invalidation of the parent over exactly the child's current
 * bounds, timed to the next animation frame.
 */
package com.baidu.education.base;

import android.support.v4.view.ViewCompat;
import android.view.View;

class DefaultInvalidator
  implements ChildInvalidator
{
  @Override
  public void invalidateChild(SlidingLayout parent, View child)
  {
    ViewCompat.postInvalidateOnAnimation(parent, child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
  }
}
