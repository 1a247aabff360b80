/*
 * A BaseConfig that also keeps its first constructor argument as the name returned by getName. A
 * null name throws NullPointerException from getClass, but only after the superclass constructor
 * has run.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class NamedConfig extends BaseConfig {
    public final String name;

    public NamedConfig(String str, LinkedHashSet linkedHashSet, String str2, LinkedHashMap linkedHashMap, Bundle bundle, HashSet hashSet, HashSet hashSet2, LinkedHashMap linkedHashMap2, String str3) {
        super(str, linkedHashSet, str2, linkedHashMap, bundle, hashSet, hashSet2, linkedHashMap2, str3);
        str.getClass();
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
