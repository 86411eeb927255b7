/*
 * Parcelable creator that rebuilds SlidingLayout.SavedState objects from a Parcel and allocates
 * typed arrays of them for the framework.
 */
package com.baidu.education.base;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingLayout.SavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingLayout.SavedState[size];
    }
}
