/*
 * Per-thread cache whose initial value is chosen by kind. Kinds 0, 1, 2, 3 and 7 give AES ciphers
 * in CTR, GCM, GCM-SIV or ECB mode from the CryptoEngines cipher source. The other kinds give a
 * strict GMT HTTP-date formatter, a Random, a 1024-char buffer, a SecureRandom, a thread-time
 * record, false, or 0L. Each thread that calls get receives its own object, which keeps
 * non-thread-safe Cipher and SimpleDateFormat instances from being shared.
 */
package unnamed;

import android.os.SystemClock;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import javax.crypto.Cipher;

public final class ThreadLocalResource extends ThreadLocal {
   public final int kind;

   public ThreadLocalResource(int kind) {
      this.kind = kind;
   }

   public final Object initialValue() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         try {
            Cipher cipher = (Cipher)CryptoEngines.CIPHER.source.getInstance("AES/CTR/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            // A missing cipher becomes an unchecked IllegalStateException, so the first get on
            // that thread throws.
            throw new IllegalStateException(e);
         }
      case 1:
         try {
            Cipher cipher = (Cipher)CryptoEngines.CIPHER.source.getInstance("AES/CTR/NOPADDING");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 2:
         try {
            Cipher cipher = (Cipher)CryptoEngines.CIPHER.source.getInstance("AES/GCM/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 3:
         try {
            Cipher cipher = (Cipher)CryptoEngines.CIPHER.source.getInstance("AES/GCM-SIV/NoPadding");
            // The GCM-SIV cipher is returned only if CipherChecks.isUsable accepts it; otherwise
            // the thread's value is null and callers must handle that.
            return CipherChecks.isUsable(cipher) ? cipher : null;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 4:
         // Non-lenient parsing rejects out-of-range fields instead of rolling them over, and the
         // US locale fixes the English day and month names.
         SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
         format.setLenient(false);
         format.setTimeZone(HttpDates.GMT);
         return format;
      case 5:
         return new Random();
      case 6:
         return new char[1024];
      case 7:
         try {
            Cipher cipher = (Cipher)CryptoEngines.CIPHER.source.getInstance("AES/ECB/NoPadding");
            return cipher;
         } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
         }
      case 8:
         // Up to three sources are tried in order: the preferred provider, then Conscrypt, then
         // the platform default. A getInstance failure moves on to the next source, and each
         // generator draws one long before it is returned.
         Provider preferred = Providers.preferredProvider();
         if (preferred != null) {
            try {
               SecureRandom random = SecureRandom.getInstance("", preferred);
               random.nextLong();
               return random;
            } catch (GeneralSecurityException e) {
            }
         }

         Provider conscrypt = null;
         try {
            // Conscrypt is looked up by reflection, so its absence or any error leaves conscrypt
            // null and falls through.
            conscrypt = (Provider)Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke((Object)null);
         } catch (Throwable e) {
         }

         if (conscrypt != null) {
            try {
               SecureRandom random = SecureRandom.getInstance("", conscrypt);
               random.nextLong();
               return random;
            } catch (GeneralSecurityException e) {
            }
         }

         SecureRandom fallback = new SecureRandom();
         fallback.nextLong();
         return fallback;
      case 9:
         // The object built from this thread's CPU time is also put in a shared WeakHashMap keyed
         // by thread. The map is guarded by a lock, and its weak keys let entries go once a thread
         // is collected.
         ads_mobile_sdk.gh3 state = new ads_mobile_sdk.gh3(SystemClock.currentThreadTimeMillis());
         Thread thread = Thread.currentThread();
         WeakHashMap map = ads_mobile_sdk.hh3.a;
         synchronized(map) {
            map.put(thread, state);
            return state;
         }
      case 10:
         // Kind 10 starts as false, and any kind not listed, such as 11, starts as 0L.
         return false;
      default:
         return 0L;
      }
   }
}
