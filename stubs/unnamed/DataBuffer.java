// Stand-in for Okio's Buffer (Source).
package unnamed;

public class DataBuffer {
}
