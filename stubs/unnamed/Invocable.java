// Stand-in for Kotlin's Function0 (ClassSimpleNameFunction).
package unnamed;

public interface Invocable {
    Object invoke();
}
