// Stand-in for the Google Mobile Ads next-gen SDK's (Kotlin) delegated property that holds a full-screen ad's
// event callback (setValue(owner, property, value)).
package ads_mobile_sdk;

public final class CallbackSlot {
    public Object value;

    public void setValue(Object owner, Object property, Object value) {
        this.value = value;
    }
}
