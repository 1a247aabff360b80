// Stand-in for a library callback marker interface (NoOpCallback).
package unnamed;

public interface Callback {
}
