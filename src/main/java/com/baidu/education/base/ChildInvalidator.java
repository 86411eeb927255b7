/*
 * Strategy for redrawing one child of a SlidingLayout after its appearance changes.
 */
package com.baidu.education.base;

import android.view.View;

abstract interface ChildInvalidator
{
  public abstract void invalidateChild(SlidingLayout parent, View child);
}
