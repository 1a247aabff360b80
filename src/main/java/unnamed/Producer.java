/*
 * Declares one no-argument method that yields a value as Object.
 */
package unnamed;

public interface Producer {
   Object getValue();
}
