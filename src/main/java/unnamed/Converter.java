/*
 * Declares one conversion call that takes an nn3 value and a Continuation2.
 */
package unnamed;

public interface Converter {
   Object convert(ads_mobile_sdk.nn3 value, Continuation2 continuation);
}
