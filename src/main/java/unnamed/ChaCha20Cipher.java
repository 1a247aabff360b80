/*
 * Gets a Cipher from CipherProviders and checks it before handing it out. The cipher decrypts
 * TEST_VECTOR with the fixed KEY and IV, and if that yields empty output it is initialised and run
 * again the same way. The cipher is returned only when both runs give empty output; otherwise,
 * including on any GeneralSecurityException, the message goes to Immutables.report and null is
 * returned.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ChaCha20Cipher implements AeadSpec {
	public static final byte[] KEY = MeasurementBase.toBytes("");
	public static final byte[] IV = MeasurementBase.toBytes("");
	public static final byte[] TEST_VECTOR = MeasurementBase.toBytes("");

	public static Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher = (Cipher)CipherProviders.CIPHER.provider.getInstance("");
		try {
			IvParameterSpec ivSpec = new IvParameterSpec(IV);
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(2, new SecretKeySpec(KEY, ""), ivSpec);
			byte[] result = cipher.doFinal(TEST_VECTOR);
			if (result.length == 0) {
				cipher.init(2, new SecretKeySpec(KEY, ""), ivSpec);
				result = cipher.doFinal(TEST_VECTOR);
				if (result.length == 0) {
					return cipher;
				}
			}
		} catch (GeneralSecurityException e) {
		}
		Immutables.report("JCE does not support algorithm: ChaCha20-Poly1305");
		return null;
	}
}
