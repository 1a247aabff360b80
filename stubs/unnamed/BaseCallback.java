// Stand-in for Kotlin's Function marker interface (BinaryFunction, LoadableDrawable).
package unnamed;

public interface BaseCallback {
}
