// Stand-in for the Google Mobile Ads SDK's ad event callback type (obfuscated) that AdController keeps.
package unnamed;

public interface AdCallback {
}
