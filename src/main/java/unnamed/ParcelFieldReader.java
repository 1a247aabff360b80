/*
 * Reads and writes tagged fields in an Android Parcel, where each field begins with a size int and
 * then a field-number int, between a start and an end position. skipToField walks these headers
 * forward from currentPosition. writeField writes a header with a zero size placeholder and fills
 * in the previous field's size once the next field begins. createSubReader makes a nested reader
 * over the same parcel and the same three caches, with a deeper indent.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldReader extends TaggedParcel {
    public final int endPosition;
    public final Parcel parcel;
    public final String indent;
    /**
     * Maps each written field number to the parcel position of its size placeholder, so that size
     * can be filled in later.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public final int startPosition;
    public int currentPosition;

    /**
     * Field number whose size has not yet been filled in; -1 means no field has been written.
     */
    public int sectionStart = -1;

    public int currentTag = -1;

    public ParcelFieldReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    public ParcelFieldReader(Parcel parcel, int startPosition, int endPosition, String indent, CacheMap intObserver, CacheMap strObserver, CacheMap longObserver) {
        super(intObserver, strObserver, longObserver);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.currentPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public ParcelFieldReader createSubReader() {
        // The nested reader starts at the parcel's current position. It ends at currentPosition,
        // or at this reader's end if no header has been read yet.
        return new ParcelFieldReader(this.parcel, this.parcel.dataPosition(), this.currentPosition == this.startPosition ? this.endPosition : this.currentPosition, TextUtil.concat(new StringBuilder(), this.indent, "  "), this.first, this.second, this.third);
    }

    @Override
    public boolean skipToField(int fieldNumber) {
        while (true) {
            if (this.currentPosition < this.endPosition) {
                if (this.currentTag == fieldNumber) {
                    return true;
                }
                // Field numbers are compared as decimal strings, not as numbers: when seeking 10
                // with current tag 9, "9" sorts after "10" and the search stops with false.
                if (String.valueOf(this.currentTag).compareTo(String.valueOf(fieldNumber)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(this.currentPosition);
                int fieldSize = this.parcel.readInt();
                this.currentTag = this.parcel.readInt();
                // The size counts from the header's own start, so adding it to currentPosition
                // lands on the next header.
                this.currentPosition += fieldSize;
            } else {
                // At the end bound, the search succeeds only if the last header read had the
                // wanted number.
                return this.currentTag == fieldNumber;
            }
        }
    }

    @Override
    public void writeField(int fieldNumber) {
        if (this.sectionStart >= 0) {
            int currentOffset = this.offsets.get(this.sectionStart);
            int currentPos = this.parcel.dataPosition();
            // Moves back to the previous placeholder, writes the distance to the current position,
            // then restores the position so writing carries on after it.
            this.parcel.setDataPosition(currentOffset);
            this.parcel.writeInt(currentPos - currentOffset);
            this.parcel.setDataPosition(currentPos);
        }

        this.sectionStart = fieldNumber;
        this.offsets.put(fieldNumber, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldNumber);
    }
}
