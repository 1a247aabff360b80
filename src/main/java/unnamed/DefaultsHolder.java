/*
 * Holds one shared Defaults instance, created when the class is loaded.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final Defaults DEFAULT_INSTANCE = new Defaults();
}
