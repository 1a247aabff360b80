/*
 * Builds a composite message-info provider from the shared factory plus protobuf's
 * DescriptorMessageInfoFactory. That factory is looked up reflectively when present, and
 * DEFAULT_FACTORY is used otherwise.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class ProtoFactoryHolder {
    public static final InfoFactory DEFAULT_FACTORY = new InfoFactory(1);
    public final CompositeInfoProvider messageInfoFactory;

    public ProtoFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        InfoProvider result;
        try {
            // Because the class is looked up by name, the code runs whether or not it is on the
            // classpath. Any failure, including a missing class, a missing method or a failed
            // cast, falls back to DEFAULT_FACTORY.
            Class<?> descriptorMessageInfoFactoryClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            Method getInstanceMethod = descriptorMessageInfoFactoryClass.getDeclaredMethod("getInstance", new Class[0]);
            result = (InfoProvider) getInstanceMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            result = DEFAULT_FACTORY;
        }
        // SHARED always comes first, and the second slot holds either the reflective factory or
        // the fallback.
        InfoProvider[] providers = {InfoFactory.SHARED, result};
        CompositeInfoProvider composite = new CompositeInfoProvider();
        composite.providers = providers;
        Charset charset = ProtoCharsets.CHARSET;
        this.messageInfoFactory = composite;
    }
}
