// Stand-in for Kotlin's SuspendLambda (TimedValueSource).
package unnamed;

public abstract class SuspendLambda {
}
