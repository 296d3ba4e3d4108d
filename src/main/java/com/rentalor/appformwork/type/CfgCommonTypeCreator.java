/*
 * Rebuilds CfgCommonType objects from a Parcel via their Parcel constructor, and sizes arrays of
 * them, for CfgCommonType.CREATOR.
 */
package com.rentalor.appformwork.type;

import android.os.Parcel;
import android.os.Parcelable;

final class CfgCommonTypeCreator implements Parcelable.Creator<CfgCommonType> {
    @Override
    public CfgCommonType createFromParcel(Parcel source) {
        return new CfgCommonType(source);
    }

    @Override
    public CfgCommonType[] newArray(int size) {
        return new CfgCommonType[size];
    }
}
