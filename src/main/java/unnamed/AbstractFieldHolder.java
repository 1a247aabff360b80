/*
 * Abstract base that gives subclasses an int flags field to share.
 */
package unnamed;

public abstract class AbstractFieldHolder {
    private static boolean initialized = false;
    protected int mFlags;
}
