// Stand-in for a serializer base of a library, which AbstractDataHolder extends.
package unnamed;

public abstract class DataSerializer {
}
