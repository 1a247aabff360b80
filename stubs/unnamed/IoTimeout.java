// Stand-in for Okio's Timeout (Source).
package unnamed;

public class IoTimeout {
}
