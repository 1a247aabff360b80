/*
 * Declares getValue overloads for no argument, an int, a long and several query types, plus
 * getBooleanValue, each returning Object; which one runs depends on the argument's static type.
 */
package unnamed;

public interface ValueSource {
   Object getValue();

   Object getValue(int value);

   Object getValue(long value);

   Object getValue(ads_mobile_sdk.a2 value);

   Object getValue(ads_mobile_sdk.av2 value);

   Object getValue(ads_mobile_sdk.dt2 value);

   Object getValue(ads_mobile_sdk.eq2 value);

   Object getValue(ads_mobile_sdk.ih1 value);

   Object getValue(ads_mobile_sdk.n13 value);

   Object getValue(ads_mobile_sdk.s8 value);

   Object getValue(ads_mobile_sdk.v31 value);

   Object getValue(ads_mobile_sdk.ve2 value);

   Object getValue(ads_mobile_sdk.xv value);

   Object getValue(ValueQuery value);

   Object getBooleanValue(boolean value);
}
