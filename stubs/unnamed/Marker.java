// Stand-in for the Google Mobile Ads next-gen SDK's marker interface of event callbacks (obfuscated).
package unnamed;

public interface Marker {
}
