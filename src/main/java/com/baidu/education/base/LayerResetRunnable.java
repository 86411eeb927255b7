/*
 * Runnable that resets a child's layer type to 0 and redraws its region if the child is still in
 * this panel, then removes itself from the panel's postedRunnables in every case.
 */
package com.baidu.education.base;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class LayerResetRunnable implements Runnable
{
	final SlidingLayout panel;
	final View child;

	LayerResetRunnable(SlidingLayout slidingLayout, View child)
	{
		this.panel = slidingLayout;
		this.child = child;
	}

	@Override
	public final void run() {
		if (this.child.getParent() == this.panel) {
			ViewCompat.setLayerType(this.child, 0, null);
			this.panel.invalidateChildRegion(this.child);
		}
		this.panel.postedRunnables.remove(this);
	}
}
