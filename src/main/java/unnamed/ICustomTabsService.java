package unnamed;

import android.os.IInterface;

/**
 * The Custom Tabs service interface and its binder descriptor.
 */
public interface  ICustomTabsService  extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
