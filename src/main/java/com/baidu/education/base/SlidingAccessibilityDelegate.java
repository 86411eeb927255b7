/*
 * Accessibility delegate for SlidingLayout that reports the layout under its own class name and
 * hides children the panel treats as dimmed. Node info is filled by letting the superclass
 * initialize a separate copy and transferring its fields, so the node's source, parent and child
 * list can be set fresh. Only visible, non-dimmed children are added, and events requested by
 * dimmed children are swallowed.
 */
package com.baidu.education.base;

import android.graphics.Rect;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

final class SlidingAccessibilityDelegate extends AccessibilityDelegateCompat {
	private final Rect mTmpRect;
	final SlidingLayout panel;

	SlidingAccessibilityDelegate(SlidingLayout slidingLayout)
	{
		
		this.mTmpRect = new Rect();
		this.panel = slidingLayout;
	}

	private boolean isIgnored(View view)
	{
		return this.panel.isDimmed(view);
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(SlidingLayout.class.getName());
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
	{
		// Copy the node data from a superclass-initialized copy into the given node
		AccessibilityNodeInfoCompat superNode = AccessibilityNodeInfoCompat.obtain(info);
		super.onInitializeAccessibilityNodeInfo(host, superNode);
		// The shared mTmpRect carries the parent bounds and then the screen bounds, so each value
		// is copied out before the next read.
		Rect rect = this.mTmpRect;
		superNode.getBoundsInParent(rect);
		info.setBoundsInParent(rect);
		superNode.getBoundsInScreen(rect);
		info.setBoundsInScreen(rect);
		info.setVisibleToUser(superNode.isVisibleToUser());
		info.setPackageName(superNode.getPackageName());
		info.setClassName(superNode.getClassName());
		info.setContentDescription(superNode.getContentDescription());
		info.setEnabled(superNode.isEnabled());
		info.setClickable(superNode.isClickable());
		info.setFocusable(superNode.isFocusable());
		info.setFocused(superNode.isFocused());
		info.setAccessibilityFocused(superNode.isAccessibilityFocused());
		info.setSelected(superNode.isSelected());
		info.setLongClickable(superNode.isLongClickable());
		info.addAction(superNode.getActions());
		info.setMovementGranularities(superNode.getMovementGranularities());
		// The copy is recycled once its fields are transferred and is not read afterwards.
		superNode.recycle();
		info.setClassName(SlidingLayout.class.getName());
		info.setSource(host);
		// The parent is set only when the accessibility parent is a View, so a root host gets
		// none.
		ViewParent parent = ViewCompat.getParentForAccessibility(host);
		if ((parent instanceof View)) {
			info.setParent((View)parent);
		}
		int i = this.panel.getChildCount();
		for (int j = 0; ; j++) {
			if (j >= i) {
				return;
			}
			View child = this.panel.getChildAt(j);
			if ((!isIgnored(child)) && (child.getVisibility() == View.VISIBLE))
			{
				// Each listed child is marked important for accessibility (1, yes) before it is
				// added.
				ViewCompat.setImportantForAccessibility(child, 1);
				info.addChild(child);
			}
		}
	}

	@Override
	public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event)
	{
		// Returning false keeps events from dimmed children from reaching the parent.
		if (isIgnored(child)) {
			return false;
		}
		return super.onRequestSendAccessibilityEvent(host, child, event);
	}
}
