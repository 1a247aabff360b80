/*
 * Verifies a signature against a set of keyed verifiers. Verifiers registered under the
 * signature's five-byte prefix are tried first, then those stored under NO_PREFIX. It returns as
 * soon as one accepts the signature and raises "invalid signature" if none does, including when
 * there are no candidates at all.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiKeyVerifier implements SignatureVerifier {
  /** The verifiers available for this key set. */
  public final KeyedPrimitives verifiersByPrefix;

  public MultiKeyVerifier(KeyedPrimitives verifiersByPrefix) {
    this.verifiersByPrefix = verifiersByPrefix;
  }

  @Override
  public final void verify(byte[] signature, byte[] message) {
    HashMap entries = this.verifiersByPrefix.entriesByPrefix;
    List rawVerifiers = (List) entries.get(KeyedPrimitives.NO_PREFIX);
    Iterable candidates = rawVerifiers;
    List prefixedVerifiers;
    // Looks up verifiers by the first five bytes of the signature.
    if (signature.length >= 5) {
      // After the length check, prefixLength is always 5. A signature of four bytes or fewer is
      // tried only against the NO_PREFIX verifiers.
      int prefixLength = 5 > signature.length ? signature.length : 5;
      prefixedVerifiers = (List) entries.get(new ByteKey(signature, prefixLength));
    } else {
      prefixedVerifiers = null;
    }
    if (candidates == null && prefixedVerifiers == null) {
      candidates = new ArrayList<>();
    } else if (candidates == null) {
      candidates = prefixedVerifiers;
    } else if (prefixedVerifiers != null) {
      // Prefixed verifiers come first in the concatenation, so keys matching the prefix are tried
      // before keys without one.
      candidates = new ConcatIterable(prefixedVerifiers, rawVerifiers);
    }

    // Each GeneralSecurityException is swallowed so one failing key does not stop the rest; any
    // other exception propagates out of verify.
    for (PrimitiveEntry verifier : (Iterable<PrimitiveEntry>) candidates) {
      try {
        verifier.primitive.verify(signature, message);
        return;
      } catch (GeneralSecurityException e) {
        // Ignore as we try multiple keys.
      }
    }
    SecurityErrors.raise("invalid signature");
  }
}
