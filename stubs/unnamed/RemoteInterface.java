// Stand-in for a Play services remote interface marker (ParcelableStub).
package unnamed;

public interface RemoteInterface {
}
