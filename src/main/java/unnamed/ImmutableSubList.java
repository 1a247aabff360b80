/*
 * Read-only window of length elements over another ArrayBackedList, starting at offset. It reads
 * through to the source and shares the source's backing array.
 */
package unnamed;

public final class ImmutableSubList extends ArrayBackedList {
    public final transient int length;
    public final ArrayBackedList source;
    public final transient int offset;

    public ImmutableSubList(ArrayBackedList source, int startIndex, int count) {
        super(0);
        this.source = source;
        this.offset = startIndex;
        this.length = count;
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the window length, not the source size, and then shifted:
        // with offset 2, get(0) reads source.get(2).
        FileUtil.checkElementIndex(index, this.length);
        return this.source.get(index + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        return this.source.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The end is start plus length. For example, source start 0, offset 2 and length 3 give
        // the range 2 to 5.
        return this.source.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        FileUtil.checkPositionIndexes(fromIndex, toIndex, this.length);
        // A sublist of this view is built directly on the source with shifted bounds, so views
        // never stack.
        return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
