/*
 * A subclass of iu0 whose constructor only passes the wrapped ku0 to super.
 */
package unnamed;

public final class WrappedInputAdapter extends ads_mobile_sdk.iu0 {

  public WrappedInputAdapter(ads_mobile_sdk.ku0 wrapped) {
    super(wrapped);
  }
}
