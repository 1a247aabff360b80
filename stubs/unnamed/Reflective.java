// Stand-in for Kotlin's KCallable (ClassSimpleNameFunction).
package unnamed;

public interface Reflective {
}
