/*
 * Hands each byte array it receives to its target under the same tag, passing true when built with
 * type 0 and false for any other type; apply() always returns null.
 */
package unnamed;

public final class BytesConsumer implements ApplyFunction {
    public final int type;
    public final ads_mobile_sdk.k43 target;

    public BytesConsumer(ads_mobile_sdk.k43 target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // unnamed.ApplyFunction
    public final Object apply(Object obj) {
        ads_mobile_sdk.k43 k43Var = this.target;
        byte[] bArr = (byte[]) obj;
        switch (this.type) {
            case 0:
                k43Var.a(new TypeTag(5), bArr, true);
                return null;
            default:
                k43Var.a(new TypeTag(5), bArr, false);
                return null;
        }
    }
}
