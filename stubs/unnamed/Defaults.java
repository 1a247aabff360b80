// Stand-in for a library's default settings object (DefaultsHolder).
package unnamed;

public final class Defaults {
}
