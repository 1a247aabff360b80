/*
 * Runs one of several deferred computations chosen by variant, each reading what it needs from
 * target. target must have the type that the variant's branch casts it to, or a ClassCastException
 * results. The branches read flags, pick and configure an HttpClient, combine three words into a
 * BigInteger, claim a file path for a single data store, wrap a list-producing function, or
 * reflectively fetch an instance inside a trace. Any Throwable escaping a branch is rethrown
 * unchanged through sneakyThrow, so invoke declares no checked exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.appset.AppSet;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.io.File;
import java.math.BigInteger;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Computes one of several deferred values, selected by {@link #variant}. */
public final class TaskSupplier extends LambdaBase implements Invocable
{
    /**
     * Values 0 to 12 each have their own case in invoke; any other value runs the default branch.
     */
    public final int variant;
    public final Object target;
    
    public TaskSupplier(final int variant, final Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 12: {
                    final ads_mobile_sdk.ov flags = ((ads_mobile_sdk.yq3) this.target).c;
                    // The flag is read with Boolean.FALSE and fo.a as arguments. The Boolean cast
                    // means a result of another type throws ClassCastException, which the outer
                    // catch rethrows as is.
                    return (Boolean) flags.a("gads:use_gma_profile:enabled", Boolean.FALSE, ads_mobile_sdk.fo.a);
                }
                case 11: {
                    final ads_mobile_sdk.u11 clientSpec = (ads_mobile_sdk.u11) this.target;
                    final ads_mobile_sdk.c21 clients = clientSpec.a;
                    HttpClient client;
                    // clients.e chooses the supplier: c when it yields true, b otherwise. Either
                    // way, the supplied object is cast to HttpClient.
                    if ((Boolean) clients.e.getValue()) {
                        final Object value = clients.c.get();
                        client = (HttpClient) value;
                    }
                    else {
                        final Object value = clients.b.get();
                        client = (HttpClient) value;
                    }
                    // The two optional components are registered in the order c then b, and a null
                    // one is skipped, so a spec with neither returns the bare client.
                    final ads_mobile_sdk.d91 first = clientSpec.c;
                    if (first != null) {
                        client.register(first);
                    }
                    final ads_mobile_sdk.ws second = clientSpec.b;
                    if (second != null) {
                        client.register(second);
                    }
                    return client;
                }
                case 10: {
                    ((ads_mobile_sdk.mt0) this.target).a$1(2);
                    // mt0.a$1 is called with 2 for its effect alone, and Unit.INSTANCE is returned
                    // as the result.
                    return Unit.INSTANCE;
                }
                case 9: {
                    return HsdpDeepLinkServiceFactory.create(((ads_mobile_sdk.s01) this.target).a);
                }
                case 8: {
                    final ads_mobile_sdk.sy0 container = ((ads_mobile_sdk.ks0) this.target).G;
                    // When G is null and throwUninitialized returns, throw null raises
                    // NullPointerException, so this branch never returns a value for a null
                    // container.
                    if (container != null) {
                        return container.a;
                    }
                    KotlinChecks.throwUninitialized("gmaWebViewContainer");
                    throw null;
                }
                case 7: {
                    return AppSet.getClient(((ads_mobile_sdk.ki) this.target).a);
                }
                case 6: {
                    final ads_mobile_sdk.fo defaultFlags = ads_mobile_sdk.fo.a;
                    final ads_mobile_sdk.p30 provider = (ads_mobile_sdk.p30) this.target;
                    final ads_mobile_sdk.mi0 tierManager = provider.g;
                    final ads_mobile_sdk.ov flags = provider.b;
                    // Without a tier manager the result is the flag read with TRUE passed, or true
                    // when there are no flags at all.
                    if (tierManager == null) {
                        return flags != null
                                ? ((Boolean) flags.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", Boolean.TRUE, defaultFlags)).booleanValue()
                                : true;
                    }
                    // tierManager.b() runs when flags are absent or the initialization flag reads
                    // true; otherwise it is skipped before the memory check.
                    if (flags == null || (Boolean) flags.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", Boolean.TRUE, defaultFlags)) {
                        tierManager.b();
                    }
                    int threshold;
                    // The threshold comes from the flag when flags exist, with qr0.B passed as the
                    // default; without flags it is qr0.B itself.
                    if (flags != null) {
                        threshold = ((Number) flags.a("gads:cronet_fallback_device_memory_threshold", Integer.valueOf(ads_mobile_sdk.qr0.B), ads_mobile_sdk.fo.a$10)).intValue();
                    }
                    else {
                        threshold = ads_mobile_sdk.qr0.B;
                    }
                    // The result is true when the number is at or below the threshold. For
                    // example, with a threshold of 3, a number of 2 gives true and 4 gives false.
                    return ((ads_mobile_sdk.wh0) tierManager.b.get()).getNumber() <= threshold;
                }
                case 5: {
                    final ads_mobile_sdk.ov flags = ((ads_mobile_sdk.ep3) this.target).e;
                    return (Boolean) flags.a("gads:startup_webview_during_initialization:enabled", Boolean.FALSE, ads_mobile_sdk.fo.a);
                }
                case 4: {
                    final ads_mobile_sdk.c21 clients = (ads_mobile_sdk.c21) this.target;
                    final BundleHolder config = clients.d.a();
                    // A non-null config whose bundle has the checked boolean key set to true
                    // returns true without reading the flag. A null config, or a key that is false
                    // or absent, falls through to the flag read with FALSE passed.
                    if (config == null || !((Bundle) config.bundle).getBoolean("force_use_cronet")) {
                        return ((Boolean) clients.a.a("gads:use_cronet_for_http_client:enabled", Boolean.FALSE, ads_mobile_sdk.fo.a)).booleanValue();
                    }
                    return true;
                }
                case 3: {
                    final ThreeWordValue value = (ThreeWordValue) this.target;
                    // Computes ((high << 32) | middle) << 32 | low. For example, high 1, middle 2
                    // and low 3 give 2^64 + 2·2^32 + 3.
                    return BigInteger.valueOf(value.high).shiftLeft(32).or(BigInteger.valueOf(value.middle)).shiftLeft(32).or(BigInteger.valueOf(value.low));
                }
                case 2: {
                    final File file = (File) ((SingleFileDataStore) this.target).produceFile.invoke();
                    final String absolutePath = file.getAbsolutePath();
                    // The lock makes the contains-then-add check atomic, so two stores resolving
                    // to the same absolute path cannot both claim it; the second gets
                    // IllegalStateException. Nothing in this branch removes the path again.
                    synchronized (SingleFileDataStore.activeFilesLock) {
                        final Set activeFiles = SingleFileDataStore.activeFiles;
                        if (activeFiles.contains(absolutePath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        activeFiles.add(absolutePath);
                        return file;
                    }
                }
                case 1: {
                    try {
                        // Lets the checked exception thrown by the wrapped function be caught below.
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        // An SSLPeerUnverifiedException from the wrapped function yields an empty
                        // list instead of a failure; any other throwable reaches the outer catch.
                        return (List) ((Invocable) this.target).invoke();
                    }
                    catch (final SSLPeerUnverifiedException ex) {
                        return EmptyList.INSTANCE;
                    }
                }
                case 0: {
                    // target itself is returned, so it must already be a List or the cast throws.
                    return (List) this.target;
                }
                default: {
                    final ads_mobile_sdk.fo defaultFlags = ads_mobile_sdk.fo.a;
                    final ads_mobile_sdk.bn0 integration = (ads_mobile_sdk.bn0) this.target;
                    final ads_mobile_sdk.ux2 tracer = integration.c;
                    final ads_mobile_sdk.fw0 traceName = ads_mobile_sdk.fw0.CUI_NAME_INIT_FIREBASE_ANALYTICS;
                    final EmptyList noAttributes = EmptyList.INSTANCE;
                    final ads_mobile_sdk.kh3 traceOptions = new ads_mobile_sdk.kh3(new ads_mobile_sdk.eq2(),
                            new ads_mobile_sdk.ih1(), new ads_mobile_sdk.dt2(), new ads_mobile_sdk.s8());
                    final ads_mobile_sdk.rg3 trace;
                    // The trace is opened through ux2.a with the tracer when hh3.b().a is null,
                    // and through hh3.a otherwise.
                    if (ads_mobile_sdk.hh3.b().a == null) {
                        trace = ads_mobile_sdk.ux2.a(tracer, traceName, noAttributes, traceOptions);
                    }
                    else {
                        trace = ads_mobile_sdk.hh3.a(traceName, noAttributes, true);
                    }
                    Object instance = null;
                    try {
                        final ads_mobile_sdk.ov flags = integration.d;
                        // The reflective lookup runs only when this flag, read with TRUE passed,
                        // is true; otherwise instance stays null and null is returned.
                        if ((Boolean) flags.a("gads:firebase_analytics_integration:enabled", Boolean.TRUE, defaultFlags)) {
                            try {
                                instance = Class.forName(integration.d.N()).getMethod("getInstance", Context.class)
                                        .invoke(null, integration.a);
                            }
                            catch (final Exception e) {
                                // A failed reflective call is logged and leaves instance null, so
                                // the trace is still closed and null is returned.
                                ads_mobile_sdk.xh3.a("Exception while getting Firebase Analytics SDK instance", e, 4);
                            }
                            // The instance is handed to xh3.a only when it is an av0, but any
                            // non-null instance is still returned.
                            if (instance instanceof ads_mobile_sdk.av0) {
                                ads_mobile_sdk.xh3.a((ads_mobile_sdk.av0) instance, false);
                            }
                        }
                    }
                    catch (final Throwable e) {
                        // An escaping throwable is first passed to trace.b. A ReportedException is
                        // rethrown at once; anything else also goes to trace.a and is rethrown by
                        // kind: ConvertibleException wrapped in uw0, CancellationException wrapped
                        // in ou0, mv0 as is, and anything else wrapped in tu0.
                        try {
                            trace.b(e);
                            if (e instanceof ReportedException) {
                                throw e;
                            }
                            trace.a(e);
                            if (e instanceof ConvertibleException) {
                                throw new ads_mobile_sdk.uw0((ConvertibleException) e);
                            }
                            if (e instanceof CancellationException) {
                                throw new ads_mobile_sdk.ou0((CancellationException) e);
                            }
                            if (e instanceof ads_mobile_sdk.mv0) {
                                throw e;
                            }
                            throw new ads_mobile_sdk.tu0(e);
                        }
                        catch (final Throwable e1) {
                            try {
                                throw e1;
                            }
                            finally {
                                // Whatever leaves the catch, the trace is closed through
                                // Closeables.closeFinally together with that throwable.
                                Closeables.closeFinally(trace, e1);
                            }
                        }
                    }
                    // On the normal path the trace is closed only after the lookup and the av0
                    // hand-off finish.
                    trace.close();
                    return instance;
                }
            }
        }
        catch (final Throwable undeclared) {
            // Any caught Throwable, checked ones included, is rethrown unchanged, so callers see
            // the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the inferred type parameter lets a checked Throwable be thrown without a throws
     * clause. The declared RuntimeException is never produced; it exists only so callers can write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
