/*
 * Returns a new object on every get call, with the class chosen by the type fixed at construction.
 * Types 0 through 7 map to specific component classes, and any other value yields a
 * DefaultComponent. For type 0, all four of the object's reference fields are set to weak
 * references holding null before it is returned.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ComponentFactory implements InstanceProvider {

    public final int type;

    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                ads_mobile_sdk.s02 instance = new ads_mobile_sdk.s02();
                instance.a = new WeakReference<>(null);
                instance.b = new WeakReference<>(null);
                instance.c = new WeakReference<>(null);
                instance.d = new WeakReference<>(null);
                return instance;
            case 1:
                return new ads_mobile_sdk.n83();
            case 2:
                return new ComponentState();
            case 3:
                return new ComponentConfig();
            case 4:
                return new ads_mobile_sdk.w3();
            case 5:
                return new ComponentRegistry();
            case 6:
                return new ads_mobile_sdk.xe2();
            case 7:
                return new ComponentTracker();
            default:
                return new DefaultComponent();
        }
    }
}
