/*
 * Declares an abstract, memberless DataSerializer subclass that adds nothing itself.
 */
package unnamed;

public abstract class AbstractDataHolder extends DataSerializer {

}
