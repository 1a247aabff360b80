/*
 * Adapts Android's callback-based MeasurementManager to suspend-style calls that take a
 * Continuation2. Each instance method delegates to a static helper. Most helpers intercept the
 * caller's continuation, wrap it in a PendingContinuation and hand a ReceiverAdapter over it to
 * the platform as the outcome receiver. They then return either the suspended marker or an
 * immediate result. executeMeasurementAsync instead runs a MeasurementWorker through
 * ObjectsUtil.runSuspend.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

public abstract class MeasurementApi extends MeasurementBase {
    public final MeasurementManager measurementManager;

    public Object deleteRegistrations(DeletionParams deletionParams, Continuation2 continuation) {
        return deleteRegistrationsImpl(this, deletionParams, continuation);
    }

    public Object executeMeasurementAsync(MeasurementRequest measurementRequest, Continuation2 continuation) {
        return executeMeasurement(this, measurementRequest, continuation);
    }

    public Object getMeasurementApiStatus(Continuation2 continuation) {
        return getMeasurementApiStatusImpl(this, continuation);
    }

    @Override
    public Object registerSource(Uri uri, InputEvent inputEvent, Continuation2 continuation) {
        return registerSourceImpl(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, Continuation2 continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object registerWebSources(WebSourcesRequest webSourcesRequest, Continuation2 continuation) {
        return registerWebSourcesImpl(this, webSourcesRequest, continuation);
    }

    public Object registerWebTriggers(WebTriggersRequest webTriggersRequest, Continuation2 continuation) {
        return registerWebTriggersImpl(this, webTriggersRequest, continuation);
    }

    public static Object deleteRegistrationsImpl(MeasurementApi measurementApi, DeletionParams deletionParams, Continuation2 continuation) {
        // Intercepting first means completion resumes on the caller's dispatcher rather than on
        // the platform's callback thread.
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        new DeletionRequest.Builder();
        throw null;
    }

    public static Object registerTriggerImpl(MeasurementApi measurementApi, Uri uri, Continuation2 continuation) {
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        // The PlatformReceiver fills the Executor slot of the platform call, and the
        // ReceiverAdapter fills the OutcomeReceiver slot that completes the pending continuation.
        PlatformReceiver pr = new PlatformReceiver(1);
        ReceiverAdapter ra = new ReceiverAdapter(cancellableContinuation);
        mgr.registerTrigger(uri, pr, ra);
        // If the platform has not answered yet, this is COROUTINE_SUSPENDED and is returned as is,
        // so the caller suspends. Otherwise the receiver has already completed, and
        // VoidResult.INSTANCE is returned because registration carries no value.
        Object result = cancellableContinuation.getResult();
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return VoidResult.INSTANCE;
    }

    public static Object registerSourceImpl(MeasurementApi measurementApi, Uri uri, InputEvent inputEvent, Continuation2 continuation) {
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        PlatformReceiver pr = new PlatformReceiver(1);
        ReceiverAdapter ra = new ReceiverAdapter(cancellableContinuation);
        // Same pattern as registerTriggerImpl, with the InputEvent passed through to the platform.
        mgr.registerSource(uri, inputEvent, pr, ra);
        Object result = cancellableContinuation.getResult();
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return VoidResult.INSTANCE;
    }

    public static Object registerWebTriggersImpl(MeasurementApi measurementApi, WebTriggersRequest webTriggersRequest, Continuation2 continuation) {
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        MeasurementCompat.webTriggerRegistration();
        throw null;
    }

    public static Object registerWebSourcesImpl(MeasurementApi measurementApi, WebSourcesRequest webSourcesRequest, Continuation2 continuation) {
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        MeasurementCompat.webSourceRegistration();
        throw null;
    }

    public static Object executeMeasurement(MeasurementApi measurementApi, MeasurementRequest measurementRequest, Continuation2 continuation) {
        // MeasurementWorker is built with mode 0. The suspended marker is passed through; any
        // other completion is reported as VoidResult.INSTANCE.
        Object object = ObjectsUtil.runSuspend(new MeasurementWorker(measurementApi, measurementRequest, 0), continuation);
        if (object == SuspendState.COROUTINE_SUSPENDED) {
            return object;
        }
        return VoidResult.INSTANCE;
    }

    public static Object getMeasurementApiStatusImpl(MeasurementApi measurementApi, Continuation2 continuation) {
        Continuation2 continuation2 = LongArrayHolder.intercepted(continuation);
        PendingContinuation cancellableContinuation = new PendingContinuation(1, continuation2);
        cancellableContinuation.claim();
        MeasurementManager mgr = measurementApi.measurementManager;
        PlatformReceiver pr = new PlatformReceiver(1);
        ReceiverAdapter ra = new ReceiverAdapter(cancellableContinuation);
        mgr.getMeasurementApiStatus(pr, ra);
        // Unlike the registration helpers, this returns the continuation's result directly,
        // because the status value is the answer the caller wants.
        return cancellableContinuation.getResult();
    }

    public MeasurementApi(MeasurementManager measurementManager) {
        super();
        // getClass() on a null manager throws NullPointerException, so a null manager is rejected
        // at construction.
        measurementManager.getClass();
        this.measurementManager = measurementManager;
    }
}
