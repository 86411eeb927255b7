/*
 * Invalidator that looks up View's hidden getDisplayList method and mRecreateDisplayList field
 * once, at construction, through reflection. When both were found it marks the child's display
 * list for recreation, rebuilds it, then posts the usual bounds invalidation; otherwise it falls
 * back to a plain child.invalidate().
 */
package com.baidu.education.base;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class ReflectiveInvalidator extends DefaultInvalidator {

  private Method displayListMethod;
  private Field recreateField;

  ReflectiveInvalidator()
  {
    try
    {
      // A failed lookup leaves its member null, which selects the fallback path.
      displayListMethod = View.class.getDeclaredMethod("getDisplayList", new Class[0]);
    } catch (NoSuchMethodException e) {
    }

    try
    {
      recreateField = View.class.getDeclaredField("mRecreateDisplayList");
      this.recreateField.setAccessible(true);
    } catch (NoSuchFieldException e) {
    }
  }

  @Override
  public final void invalidateChild(SlidingLayout parent, View child) {
    if ((this.displayListMethod != null) && (this.recreateField != null)) {
      // Force the view to rebuild its display list before invalidating its bounds
      try {
    	  recreateField.setBoolean(child, true);
    	  displayListMethod.invoke(child, new Object[0]);
      } catch (Exception ex) {
      }
      super.invalidateChild(parent, child);
    } else {
      child.invalidate();
    }
  }
}
