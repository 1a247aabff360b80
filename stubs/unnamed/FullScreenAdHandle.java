// Stand-in for the Google Mobile Ads next-gen SDK's full-screen ad interface (obfuscated).
package unnamed;

public interface FullScreenAdHandle {
}
