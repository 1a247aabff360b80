/*
 * Resolves the WebView provider factory once, during class initialization, and exposes it as
 * provider.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Loads a WebView provider.
 */
public abstract class  WebViewProviderLoader {
    public static final ProviderFactory provider = init();

    /**
     * Reflection failures are reported and leave provider null; a ClassNotFoundException gives an
     * IncompatibleProviderFactory. Otherwise the handler is cast to the boundary interface and
     * wrapped in an adapter.
     */
    private static ProviderFactory init() {
        InvocationHandler handler;
        try {
            handler = FileUtil.fetchProviderFactory();
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            ErrorLog.report(e);
            return null;
        } catch (ClassNotFoundException e2) {
            return new IncompatibleProviderFactory();
        }

        return new ProviderFactoryAdapter((WebViewProviderFactoryBoundaryInterface) BoundaryReflection.cast(
                WebViewProviderFactoryBoundaryInterface.class, handler));
    }
}
