/*
 * Value object pairing a ClientKey with a Feature, compared and hashed by both fields, so it can
 * serve as a map or set key; either field may be null.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

/** Pair of a key and a feature. */
public final class KeyFeaturePair {
  public final ClientKey key;
  public final Feature feature;

  public KeyFeaturePair(ClientKey key, Feature feature) {
    this.key = key;
    this.feature = feature;
  }

  @Override
  public final boolean equals(Object object) {
    if (object != null && object instanceof KeyFeaturePair) {
      KeyFeaturePair other = (KeyFeaturePair) object;
      return EqualityUtils.equal(key, other.key) && EqualityUtils.equal(feature, other.feature);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal pairs always get equal hashes.
    return Arrays.hashCode(new Object[] { key, feature });
  }

  @Override
  public final String toString() {
    ResourceReleaser helper = new ResourceReleaser(this);
    helper.add(key, "key");
    helper.add(feature, "feature");
    return helper.toString();
  }
}
