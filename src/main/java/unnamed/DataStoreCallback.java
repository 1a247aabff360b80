/*
 * Dispatches one of three jobs on invoke, chosen by the opcode fixed at construction, casting the
 * stored first and second objects and the argument to the types that branch expects. Opcode 0
 * takes a Throwable cause and passes it to the first object. It then hands the cause to an sl
 * object reached through the second, and drains that object, completing every pending d32
 * request's deferred with an error. Opcode 1 builds a result with ae2.a from three fields of an
 * fe2 holder. Any other opcode fills a builder from telemetry fields, the device model and a
 * string, then returns the built h1.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.CancellationException;

public final class DataStoreCallback extends by0 implements fi0 {

    public final int opcode;
    public final Object first;
    public final Object second;

    /**
     * The types of first and second must match what the branch for opcode expects, or the casts in
     * invoke throw ClassCastException.
     */
    public DataStoreCallback(int opcode, Object first, Object second) {
        super(1);
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        gg2 next;
        int opcode = this.opcode;
        Object second = this.second;
        Object first = this.first;
        switch (opcode) {
            case 0:
                Throwable cause = (Throwable) o;
                ((e11) first).invoke(cause);
                sl messageConnection = (sl) ((h6) second).e;
                messageConnection.e(cause, false);
                // Fail every pending update still queued in the channel
                do {
                    // The loop stops when j() returns a jp instance or null, since both become a
                    // null message.
                    Object obj = messageConnection.j();
                    e32 message = obj instanceof jp ? null : (e32) obj;
                    if (message != null) {
                        // Only d32 messages carry a deferred to complete; any other message is
                        // skipped, but draining continues.
                        if (message instanceof d32) {
                            mu0 completableDeferred = ((d32) message).b;
                            // A null cause is replaced with a CancellationException, so the
                            // deferred always gets a non-null error.
                            Throwable error = cause == null
                                    ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                    : cause;
                            completableDeferred.O(new kt(error, false));
                        }
                        next = gg2.a;
                    } else {
                        next = null;
                    }
                } while (next != null);
                return gg2.a;
            case 1:
                ads_mobile_sdk.h1 builder = (ads_mobile_sdk.h1) o;
                // getClass() here and in the default branch throws NullPointerException on a null
                // value before any field is read.
                builder.getClass();
                ads_mobile_sdk.ae2 deviceInfoWriter = (ads_mobile_sdk.ae2) first;
                ads_mobile_sdk.fe2 deviceInfoHolder = (ads_mobile_sdk.fe2) second;
                String name = deviceInfoHolder.b.name();
                String str2 = deviceInfoHolder.c;
                String str3 = deviceInfoHolder.a;
                deviceInfoWriter.getClass();
                return ads_mobile_sdk.ae2.a(builder, name, str2, str3);
            default:
                ads_mobile_sdk.ku0 messageOwner = (ads_mobile_sdk.h1) o;
                messageOwner.getClass();
                ads_mobile_sdk.dl0 telemetryInfo = (ads_mobile_sdk.dl0) first;
                String str4 = (String) second;
                ads_mobile_sdk.iu0 messageBuilderHolder = (tx2) messageOwner.n();
                String text = telemetryInfo.a;
                // messageBuilderHolder.b is read again after every b$1() call rather than cached,
                // so each write sees whatever b holds at that moment.
                messageBuilderHolder.b$1();
                ((ads_mobile_sdk.h1) messageBuilderHolder.b).d(text);
                long longValue = telemetryInfo.b;
                messageBuilderHolder.b$1();
                ads_mobile_sdk.h1 message1 = (ads_mobile_sdk.h1) messageBuilderHolder.b;
                ads_mobile_sdk.h1.g(message1, ads_mobile_sdk.h1.c(message1) | 2);
                ads_mobile_sdk.h1.h(message1, longValue);
                String MODEL = Build.MODEL;
                MODEL.getClass();
                messageBuilderHolder.b$1();
                ((ads_mobile_sdk.h1) messageBuilderHolder.b).c(MODEL);
                int intValue = telemetryInfo.d;
                messageBuilderHolder.b$1();
                ads_mobile_sdk.h1 message2 = (ads_mobile_sdk.h1) messageBuilderHolder.b;
                ads_mobile_sdk.h1.g(message2, ads_mobile_sdk.h1.c(message2) | 8);
                ads_mobile_sdk.h1.f(message2, intValue);
                str4.getClass();
                messageBuilderHolder.b$1();
                ((ads_mobile_sdk.h1) messageBuilderHolder.b).b(str4);
                return (ads_mobile_sdk.h1) messageBuilderHolder.a();
        }
    }
}
