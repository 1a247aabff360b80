/*
 * Static lookups that turn 1-based positions into stored numbers, plus StringBuilder helpers that
 * join strings and numbers. The checked variants send the last, unknown position to
 * ErrorHandler.onError and return 0 instead of its mapped -1. Most unchecked lookups throw
 * NullPointerException through throw null for out-of-range input; offsetByOne instead returns 0.
 */
package unnamed;

import java.util.Iterator;

/* Maps 1-based enum values to their numbers, plus small string helpers. */
public abstract class NumberMapper {

    /**
     * Shifts 0..12 up by one, so 4 gives 5; every other input, including 13 and negatives, gives 0
     * instead of throwing.
     */
    public static int offsetByOne(int i) {
        return switch (i) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            case 6 -> 7;
            case 7 -> 8;
            case 8 -> 9;
            case 9 -> 10;
            case 10 -> 11;
            case 11 -> 12;
            case 12 -> 13;
            default -> 0;
        };
    }

    /**
     * Input 5 is handled before the switch, so its -1 case is never returned; 1..4 give 0..3, for
     * example 3 gives 2, and anything else throws.
     */
    public static final int checkedNumberOfOtherFiveCaseEnum(int i) {
        if (i == 5) {
            ErrorHandler.onError("Can't get the number of an unknown enum value.");
            return 0;
        }
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 3;
            case 5 -> -1;
            default -> throw null;
        };
    }

    /**
     * Same shape over ten positions: 1..9 give 0..8, 10 is reported and gives 0, and anything else
     * throws NullPointerException.
     */
    public static final int checkedNumberOfTenCaseEnum(int i) {
        if (i == 10) {
            ErrorHandler.onError("Can't get the number of an unknown enum value.");
            return 0;
        }
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 3;
            case 5 -> 4;
            case 6 -> 5;
            case 7 -> 6;
            case 8 -> 7;
            case 9 -> 8;
            case 10 -> -1;
            default -> throw null;
        };
    }

    /**
     * Guards 5 itself and delegates 1..4 to numberOfFiveCaseEnum, so its results match
     * checkedNumberOfOtherFiveCaseEnum.
     */
    public static final int checkedNumberOfFiveCaseEnum(int i) {
        if (i != 5) {
            return numberOfFiveCaseEnum(i);
        }
        ErrorHandler.onError("Can't get the number of an unknown enum value.");
        return 0;
    }

    /**
     * Not a plain offset: the outputs 3, 5 and 13 never occur and 18 comes out of order. For
     * example, 11 gives 18, 12 gives 12, 17 gives 19, and 20 gives -1.
     */
    public static int numberOfTwentyCaseEnum(int i) {
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 4;
            case 5 -> 6;
            case 6 -> 7;
            case 7 -> 8;
            case 8 -> 9;
            case 9 -> 10;
            case 10 -> 11;
            case 11 -> 18;
            case 12 -> 12;
            case 13 -> 14;
            case 14 -> 15;
            case 15 -> 16;
            case 16 -> 17;
            case 17 -> 19;
            case 18 -> 20;
            case 19 -> 21;
            case 20 -> -1;
            default -> throw null;
        };
    }

    public static int numberOfFiveCaseEnum(int i) {
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 3;
            case 5 -> -1;
            default -> throw null;
        };
    }

    /**
     * Returns i - 3, so 1 gives -2 and 7 gives 4, and there is no -1 marker for an unknown
     * position.
     */
    public static int numberOfSevenCaseEnum(int i) {
        return switch (i) {
            case 1 -> -2;
            case 2 -> -1;
            case 3 -> 0;
            case 4 -> 1;
            case 5 -> 2;
            case 6 -> 3;
            case 7 -> 4;
            default -> throw null;
        };
    }

    /**
     * 1..3 give 0..2 and 4 gives -1; numberOfFourCaseEnum below uses the same table.
     */
    public static int numberOfOtherFourCaseEnum(int i) {
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> -1;
            default -> throw null;
        };
    }

    public static int numberOfFourCaseEnum(int i) {
        return switch (i) {
            case 1 -> 0;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> -1;
            default -> throw null;
        };
    }

    /**
     * Advances the iterator by one element and returns a new ClassCastException without a message,
     * without throwing it; an exhausted iterator or a null element makes next or getClass throw
     * first.
     */
    public static ClassCastException castFailure(Iterator it) {
        Object next = it.next();
        Class<?> cls = next.getClass();
        return new ClassCastException();
    }
    /**
     * Drops i2 characters from the front and i from the end: (1, 2, "abcdef") gives substring(2,
     * 5), "cde"; throws StringIndexOutOfBoundsException when i + i2 exceeds the length.
     */
    public static String trimSuffix(int i, int i2, String str) {
        return str.substring(i2, str.length() - i);
    }
    /**
     * Example: ("size=", 3, "px") gives "size=3px".
     */
    public static String concatWithInt(String part1, int n, String part2) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(n);
        builder.append(part2);
        return builder.toString();
    }
    public static String concatWithLong(String part1, long n) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(n);
        return builder.toString();
    }
    public static String concatFour(String part1, String part2, String part3, String part4) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
        return builder.toString();
    }
    /**
     * Appends to the caller's builder and returns its whole contents, so the builder stays changed
     * afterwards.
     */
    public static String appendIntAndString(StringBuilder builder, int n, String part2) {
        builder.append(n);
        builder.append(part2);
        return builder.toString();
    }
    /**
     * Returns the builder itself rather than a String so callers can keep appending.
     */
    public static StringBuilder buildWithLong(long n, String part1, String part2) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(n);
        builder.append(part2);
        return builder;
    }
    public static StringBuilder buildWithInt(String part1, int n, String part2) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(n);
        builder.append(part2);
        return builder;
    }
    public static StringBuilder buildTwo(String part1, String part2, String part3) {
        StringBuilder builder = new StringBuilder(part1);
        builder.append(part2);
        builder.append(part3);
        return builder;
    }

}
