/*
 * Relays every possible result point reported to this callback into the given viewfinder view,
 * which keeps it in a set that it empties on each draw.
 */
package com.baidu.commonproject.common.sapi.v6.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * {@link ResultPointCallback}，将扫描到的可能的{@link ResultPoint}交给{@link ViewfinderView}
 */
public final class PossibleResultPointCallback implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public PossibleResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
