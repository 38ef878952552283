/*
 * Rebuilds a StringPair from a Parcel: the object header yields the end position, then each field
 * header is dispatched by id until that position, with id 1 filling the first string, id 2 the
 * second and any other id skipped.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.base.common.parcel.ParcelReader;

public final class StringPairCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        String first = null;
        String second = null;
        // Fields may come in any order or be absent; a missing one stays null and a repeated id
        // keeps the last value read.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header carry the field id; the full header is passed on.
            switch ((char) header) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    second = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 1: {
                    first = ParcelReader.readString(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new StringPair[n];
    }
}
