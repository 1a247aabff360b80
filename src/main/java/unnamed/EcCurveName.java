package unnamed;

/**
 * The curve name to use for Elliptic Curve cryptography.
 */
public enum EcCurveName {
  /** NIST P-256 curve */
  NIST_P256,

  /** NIST P-384 curve */
  NIST_P384,

  /** NIST P-521 curve */
  NIST_P521;

/**
 * Enum constructors are implicitly private; this one keeps no state.
 */
EcCurveName() {}

}
