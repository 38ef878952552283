/*
 * Static helpers, behind a private constructor, that walk a Parcel in the layout described below.
 * A caller reads the object header to learn where the object ends, then reads each field's int
 * header. It passes that header to readString or skipUnknownField; both take the field size from
 * it and leave the parcel positioned after the field. ensureAtEnd then checks that the walk
 * stopped exactly at the end readObjectHeader returned. Every method moves the parcel's shared
 * data position, so calls must follow the parcel's order.
 */
package app.core.base.common.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Reads the safe-parcel layout: an object header (magic id 0x4F45 and a size), then fields that
 * each start with an int header whose low 16 bits are the field id and high 16 bits the size
 * (0xFFFF in the high bits means the size follows as its own int).
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * A header of 0x00080003 gives size 8 from its high half. With 0xFFFF in the high half, as in
     * 0xFFFF0003, the size is the next int in the parcel, and this method consumes that int.
     */
    private static int readSize(final Parcel parcel, final int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads the object header and returns the data position where the object ends. */
    public static int readObjectHeader(final Parcel parcel) {
        // The size is read before the magic is checked, so start is the position after the header
        // and any separate size int.
        final int header = parcel.readInt();
        final int size = readSize(parcel, header);
        final int start = parcel.dataPosition();
        // The char cast keeps only the low 16 bits, where the id sits; the high half, which holds
        // the size, plays no part in this comparison.
        if ((char) header != 0x4F45) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        final int end = start + size;
        // end < start catches an int overflow from a huge or negative size. end past dataSize
        // means the object claims more bytes than the parcel holds; for example, start 100, size
        // 40 and dataSize 120 give end 140, which throws.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipUnknownField(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        // Jumps over the field's bytes without reading them, so a field id the caller does not
        // handle can be passed over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String readString(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        // This position is taken right after the header, so the jump below lands at the field's
        // end however many bytes the string read itself used.
        final int position = parcel.dataPosition();
        // A zero size means an absent string: the result is null, and the position stays put
        // because there is nothing to skip.
        if (size == 0) {
            return null;
        }
        final String value = parcel.readString();
        parcel.setDataPosition(position + size);
        return value;
    }

    /**
     * Any position other than end throws, whether the reads stopped short of it or went past it.
     */
    public static void ensureAtEnd(final Parcel parcel, final int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
