package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.lifecycle.LifecycleService;
import androidx.webkit.WebViewStartUpResult;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

// Members of MultiTypeHolder moved out of the build: library internals (material back handling,
// androidx.core MenuHostHelper, Dagger/datatransport providers, lifecycle, androidx.window,
// appcompat TintTypedArray and TwilightManager, Tink RSA key builders, androidx.webkit, ToString
// helpers, an unknown vendor loading panel), and case 13 of onWordSelected, which serves a
// TranslateTask that is not in the tree and that nothing creates. MultiTypeHolder.java keeps the
// word-tap role of WordLookupTask's linked results (kind 14).
/**
 * The roles of ref, extra and holder depend on kind. Each constructor fixes kind and those roles,
 * and each method casts the fields for its own kind. Calling a method on a holder of another kind
 * throws ClassCastException.
 */
public class MultiTypeHolder implements InstanceProvider, WordSelectedListener, WebViewStartUpResult, Producer {



    public static MultiTypeHolder sharedInstance;

    public int kind;
    public Object ref;
    public Object extra;
    public Object holder;

    /**
     * Starts a list with a sentinel head: a ValueNode for kind 20, a MultiTypeHolder(16)
     * otherwise. extra stays the head and holder is the tail that pushEntry appends to. ref is the
     * name that toString prints.
     */
    public MultiTypeHolder(String name, int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                holder = extra = new ValueNode();
                ref = name;
                return;
            default:
                holder = extra = new MultiTypeHolder(16);
                ref = name;
                return;
        }
    }

    // case 13 of onWordSelected(String):
    /*
            case 13:
                // Kind 13: holder is the task, ref is the result HTML, and extra maps each
                // selectable word to its suggestion.
                final TranslateTask translationService = (TranslateTask) holder;
                WordDetailsView view = translationService.detailsView;
                try {
                    // updatingText is true while the text is set programmatically. It is cleared
                    // on both the success path and the exception path.
                    view.updatingText = true;
                    // A word counts as selected from the text when it appears underlined and
                    // followed by '(', for example "<u>go</u>(".
                    view.isEnglishInput = ((String) ref).contains("<u>" + text + "</u>(");
                    String suggestion = (String) ((HashMap) extra).get(text);
                    view.skipSuggestions = true;
                    LongArrayHolder.setDisplayedChild(view.slidingDrawer, !view.isEnglishInput ? 1 : 0);
                    view.inputText.setText(AppUtils.lowerCaseIfNotBlank(suggestion));
                    AppCompatAutoCompleteTextView inputText = view.inputText;
                    // Puts the cursor at the end of the new text.
                    inputText.setSelection(inputText.length());
                    view.translate(suggestion, false, true);
                    view.updatingText = false;
                } catch (Exception e2) {
                    view.updatingText = false;
                    AppUtils.getStackTrace(e2);
                }
                break;
    */

    /**
     * Kind 8: extra is the TypedArray and ref is the Context. A nonzero resource id is resolved
     * through MeasurementBase. If that yields null, or the value is inline, the TypedArray's own
     * color list is returned.
     */
    public final ColorStateList resolveColorStateList(int index) {
        TypedArray attr = (TypedArray) this.extra;
        ColorStateList colorsX;
        if (attr.hasValue(index)) {
            final int colorResourceValue = attr.getResourceId(index, 0);
            if (colorResourceValue != 0 && (colorsX = MeasurementBase.getColorStateList((Context) this.ref, colorResourceValue)) != null) {
                return colorsX;
            }
        }
        return attr.getColorStateList(index);
    }

    /**
     * A nonzero resource id is always loaded through DrawableLoader. Only inline values fall back
     * to the TypedArray.
     */
    public final Drawable resolveDrawable(int index) {
        TypedArray attr = (TypedArray) extra;
        if (attr.hasValue(index)) {
            var id = attr.getResourceId(index, 0);
            if (id != 0) {
                return DrawableLoader.getDrawable((Context) ref, id);
            }
        }
        return attr.getDrawable(index);
    }

    /**
     * Resolves resource references only, through the shared DrawableManager under its lock. An
     * absent or inline value gives null, unlike resolveDrawable.
     */
    public final Drawable resolveCachedDrawable(int index) {
        if (((TypedArray) extra).hasValue(index)) {
            final int resourceId = ((TypedArray) extra).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager instance = DrawableManager.get();
                Context mContext = (Context) ref;

                synchronized (instance) {
                    return instance.resourceManager.getDrawable(mContext, resourceId, true);
                }
            }
        }

        return null;
    }

    /**
     * holder lazily caches one TypedValue that is reused across calls. Returns null when there is
     * no resource id or the context is restricted.
     */
    public final Typeface resolveFont(int iterator, int iterator2, FontCallback iterator3) {
        int resourceId = ((TypedArray) this.extra).getResourceId(iterator, 0);
        if (resourceId != 0) {

            var ref = (TypedValue) this.holder;
            if (ref == null) {
                ref = new TypedValue();
                this.holder = (Object) ref;
            }

            Context mContext = (Context) this.ref;
            ThreadLocal tl = FontLoader.tempTypedValue;

            if (!mContext.isRestricted()) {
                return FontLoader.loadFont(mContext, resourceId, ref, iterator2, iterator3, true, false);
            }
        }
        return null;
    }

    /**
     * Kind 5 builds a DictionaryDb from the providers in ref, extra and holder. Any other kind
     * builds an EventRuntime with new listeners on every call.
     */
    @Override
    public Object get() {
        switch(this.kind) {
            case 5:
                Context a = (Context)((InstanceProvider)ref).get();
                TimeSource timeSource = (TimeSource)((InstanceProvider)extra).get();
                ClockSource clockSource = (ClockSource)((CompletionListener)holder).get();

                return new DictionaryDb(a, timeSource, clockSource, 26);
            default:
                CompletionListener firstListener = new CompletionListener(17);

                CompletionListener secondListener = new CompletionListener(12);

                EventScheduler eventScheduler = (EventScheduler)((SchedulerProvider)ref).get();
                EventStore eventStore = (EventStore) ((StoreProvider)extra).get();

                DataStoreRef dataStoreRef = (DataStoreRef)((DataStoreRef)holder).get();

                return new EventRuntime(firstListener, secondListener, eventScheduler, eventStore, dataStoreRef);
        }
    }

    /**
     * Timing values come from the boundary object in holder.
     */
    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface)holder).getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        // Non-UI-thread locations are kept in extra, and UI-thread locations in ref.
        return (List) extra;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface)holder).getTotalTimeInUiThreadMillis();
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return (ArrayList)ref;
    }

    /**
     * Resolves the lazy producers in ref and holder. ComponentDefaults.config must be non-null,
     * and it is checked before construction.
     */
    @Override
    public Object getValue() {
        ComponentDependency dependency = (ComponentDependency) ((LazyProducer)ref).getValue();
        Application application = (Application) ((DelegatingCallback)extra).target;
        ComponentConfig componentConfig = ComponentDefaults.config;
        ParcelReader.checkNotNull(componentConfig);
        return new AppComponent(application, componentConfig, (ComponentStore)((LazyProducer)holder).getValue(), false);
    }

    /**
     * Kind 7. Registering the same callback again for an activity does nothing. The weak map lets
     * the activity be collected. The map update is locked, but listeners are notified after
     * unlocking.
     */
    public final void registerActivityCallback(Activity activity, LayoutInfo callback) {
        WeakHashMap weakHashMap = (WeakHashMap) holder;

        activity.getClass();
        ReentrantLock lock = (ReentrantLock) extra;

        lock.lock();
        try {
            if (callback.equals((LayoutInfo)weakHashMap.get(activity))) {
                return;
            }

            LayoutInfo unregister = (LayoutInfo)weakHashMap.put(activity, callback);
        } finally {
            lock.unlock();
        }

        // Every listener entry for this activity caches the new value and receives it.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) ((ListenerRegistry) ((IndexedPickerListener) this.ref).registry).listeners) {
            if (!entry.activity.equals(activity)) {
                continue;
            }

            entry.lastValue = callback;
            entry.consumer.accept(callback);
        }
    }

    /**
     * Kind 6. Any previously posted task is run right away before being replaced, so its event is
     * delivered before this one. The new task goes to the front of the main-thread queue.
     */
    public final void postAtFront(LifecycleEvent event) {
        DispatchTask previousTask = (DispatchTask) holder;
        if (previousTask != null) {
            previousTask.run();
        }
        DispatchTask task = new DispatchTask((ServiceLifecycle) ref, event);

        holder = task;
        ((Handler) extra).postAtFrontOfQueue(task);
    }

    /**
     * Kind 10. Copies the backend name and extras from the request with DEFAULT priority, then
     * stamps the event with both clocks. Scheduling happens on the scheduler's executor, so this
     * method returns before it completes.
     */
    public final void launchPurchaseFlow(PendingEvent pendingEvent) {
        RuntimeChecks ea = new RuntimeChecks(6);
        EventRuntime runtime = (EventRuntime) holder;
        EventContext eventContext = (EventContext)ref;
        PayloadEncoding encoding = (PayloadEncoding) extra;
        EventScheduler scheduler = runtime.scheduler;
        DictionaryDb newBuilder = EventContext.builder();
        newBuilder.setBackendName(eventContext.backendName);
        newBuilder.priority = EventPriority.DEFAULT;

        newBuilder.extras = eventContext.extras;
        EventContext builtContext = (EventContext) newBuilder.build();
        EventBuilder i = new EventBuilder(0);
        i.metadata = new HashMap();
        i.eventMillis = runtime.eventClock.getTime();
        i.uptimeMillis = runtime.uptimeClock.getTime();
        i.transportName = "PLAY_BILLING_LIBRARY";

        i.payload = new EncodedBytes(encoding, pendingEvent.payload.toBytes());
        i.code = null;

        EventRecord c = i.build();
        scheduler.executor.execute(new ScheduleTask(scheduler, builtContext, ea, c));
    }

    /**
     * holder is the loading view. If it is null nothing happens; otherwise the view is handed to a
     * task on the UI thread.
     */
    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        Object view = this.holder;
        if (view == null) {
            return;
        } else {
            ((Activity) ref).runOnUiThread(new TaggedRunnable(17, this, (View) view));
        }
    }

    /**
     * Appends after the current tail and makes the new node the tail. A null title prints the
     * value without "name=".
     */
    public final void pushEntry(Object value, String title) {
        MultiTypeHolder entry = new MultiTypeHolder(16);
        ((MultiTypeHolder) holder).holder = entry;
        holder = entry;
        entry.extra = value;
        entry.ref = title;
    }

    /**
     * uiMode & 48 keeps the night bits (0x30), and 32 (0x20) means night mode is on.
     */
    public final boolean isNightMode() {
        return (((Activity) ref).getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Wraps the styled attributes in a kind-8 holder. The caller must call recycle2 when done.
     */
    public static MultiTypeHolder obtainStyled(Context context, AttributeSet set, int[] attrs) {
        return new MultiTypeHolder(context, context.obtainStyledAttributes(set, attrs));
    }

    public static MultiTypeHolder obtainStyled(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // defStyleRes is 0.
        return new MultiTypeHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * After this call the TypedArray must not be used, so the resolve methods stop working.
     */
    public final void recycle2() {
        ((TypedArray)extra).recycle();
    }

    @Override
    public String toString() {
        String str1;
        switch (this.kind) {
            // Prints "name{a=1, b=2}", skipping the sentinel head. An array value goes through
            // deepToString of a one-element array with the outer brackets cut off. For example,
            // int[]{1,2} gives "[[1, 2]]", which is trimmed to "[1, 2]".
            case 17:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.ref);
                sb.append('{');
                Object extra1 = this.extra;
                MultiTypeHolder nx = (MultiTypeHolder) ((MultiTypeHolder) extra1).holder;
                String str2 = "";
                while (nx != null) {
                    Object ref = nx.extra;
                    sb.append(str2);
                    String str = (String) nx.ref;
                    if (str != null) {
                        sb.append(str);
                        sb.append('=');
                    }
                    if (ref != null && ref.getClass().isArray()) {
                        String deepToString = Arrays.deepToString(new Object[]{ref});
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(ref);
                    }
                    nx = (MultiTypeHolder) nx.holder;
                    str2 = ", ";
                }
                sb.append('}');
                str1 = sb.toString();
                break;
            // Same layout as above, but nodes have no names: "name{1, 2}".
            case 20:
                StringBuilder sb2 = new StringBuilder(32);
                sb2.append((String) this.ref);
                sb2.append('{');
                ValueNode node = (ValueNode) ((ValueNode)this.extra).next;
                String str3 = "";
                while (node != null) {
                    Object a = node.value;
                    sb2.append(str3);
                    if (a != null && a.getClass().isArray()) {
                        String obj2 = Arrays.deepToString(new Object[]{a});
                        sb2.append(obj2, 1, obj2.length() - 1);
                    } else {
                        sb2.append(a);
                    }
                    node = (ValueNode) node.next;
                    str3 = ", ";
                }
                sb2.append('}');
                str1 = sb2.toString();
                break;
            default:
                str1 = super.toString();
        }

        return str1;
    }


    public MultiTypeHolder(Object ref, Object extra, Object holder, int kind) {
        this.kind = kind;
        this.ref = ref;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Kind 19. holder stays null until a loading view is set.
     */
    public MultiTypeHolder(Activity activity) {
        this.kind = 19;
        this.holder = null;

        this.ref = activity;
        this.extra = (WindowManager) activity.getSystemService("window");
    }

    public MultiTypeHolder(int kind) {
        this.kind = kind;
    }

    public MultiTypeHolder(LifecycleService service) {
        this.kind = 6;

        this.ref = new ServiceLifecycle(service);
        this.extra = new Handler(Looper.getMainLooper());
    }

    public MultiTypeHolder(EventContext request, PayloadEncoding extraData, EventTransformer kf, EventRuntime config) {
        this.kind = 10;

        this.ref = request;
        this.extra = extraData;
        this.holder = config;
    }

    /**
     * Kind 0. ref is a back callback on API 33 and 34+, and null below 33. frame must be a
     * BackHandlingView or the cast throws.
     */
    public MultiTypeHolder(FrameLayout frame) {
        this.kind = 0;

        BackHandlingView backView = (BackHandlingView) frame;

        Object callback;
        if (Build.VERSION.SDK_INT >= 34) {
            callback = new Api34BackCallback();
        } else if (Build.VERSION.SDK_INT >= 33) {
            callback = new Api33BackCallback();
        } else {
            callback = null;
        }

        this.ref = callback;
        this.extra = backView;
        this.holder = frame;
    }

    /**
     * Kind 1: a runnable, a listener list and a map.
     */
    public MultiTypeHolder(Runnable runnable) {
        this.kind = 1;

        this.extra = new CopyOnWriteArrayList();
        this.holder = new HashMap();
        this.ref = runnable;
    }


    public MultiTypeHolder(Context context, TypedArray array) {
        this.kind = 8;

        this.ref = context;
        this.extra = array;
    }

    public MultiTypeHolder(Context context, LocationManager manager) {
        this.kind = 12;

        this.holder = new LocationState();
        this.ref = context;
        this.extra = manager;
    }

    public MultiTypeHolder(IndexedPickerListener listener) {
        this.kind = 7;

        this.ref = listener;
        this.extra = new ReentrantLock();
        this.holder = new WeakHashMap();
    }

    /**
     * ref holds the parameters, extra the modulus, and holder the optional ID. The modulus bit
     * length must equal the size the parameters require, so a 2047-bit modulus fails for 2048-bit
     * parameters. An ID must be present exactly when the parameters require one.
     */
    public RsaPkcs1PublicKey buildRsaSsaPkcs1Key() throws GeneralSecurityException {
        if ((RsaPkcs1Params)ref == null) {
            Immutables.fail("Cannot build without parameters");
            return null;
        }

        if ((BigInteger)extra == null) {
            Immutables.fail("Cannot build without modulus");
            return null;
        }

        if (((BigInteger)extra).bitLength() != ((RsaPkcs1Params) ref).modulusSizeBits) {
            throw new GeneralSecurityException(StringUtil.joinMessage(((BigInteger)extra).bitLength(), "Got modulus size ", ((RsaPkcs1Params) ref).modulusSizeBits, ", but parameters requires modulus size "));
        }

        if (((RsaPkcs1Params)ref).hasIdRequirement() && (Integer)holder == null) {
            Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if (!((RsaPkcs1Params)ref).hasIdRequirement() && (Integer)holder != null) {
            Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            RsaPkcs1Variant variant = ((RsaPkcs1Params) ref).variant;

            PrefixBytes prefix;
            // NO_PREFIX gets an empty prefix. LEGACY and CRUNCHY share the legacy prefix, and TINK
            // gets the tink prefix, both built from the ID. Any other variant throws.
            if (variant == RsaPkcs1Variant.NO_PREFIX) {
                prefix = OutputPrefixes.EMPTY;
            } else if (variant != RsaPkcs1Variant.LEGACY && variant != RsaPkcs1Variant.CRUNCHY) {
                if (variant != RsaPkcs1Variant.TINK) {
                    ErrorLog.throwWith(((RsaPkcs1Params) ref).variant, "Unknown RsaSsaPkcs1Parameters.Variant: ");
                    return null;
                }

                prefix = OutputPrefixes.tinkPrefix((Integer)holder);
            } else {
                prefix = OutputPrefixes.legacyPrefix((Integer)holder);
            }

            RsaPkcs1PublicKey via = new RsaPkcs1PublicKey((RsaPkcs1Params) ref, (BigInteger)extra, prefix, (Integer)holder);
            return via;
        }
    }

    /**
     * Same checks and prefix rules as the PKCS1 builder, applied to PSS parameters.
     */
    public RsaPssPublicKey buildRsaSsaPssKey() throws GeneralSecurityException {
        if ((RsaPssParams)ref == null) {
            Immutables.fail("Cannot build without parameters");
            return null;
        }

        if ((BigInteger) extra == null) {
            Immutables.fail("Cannot build without modulus");
            return null;
        }

        if (((BigInteger)extra).bitLength() != ((RsaPssParams) ref).modulusSizeBits) {
            throw new GeneralSecurityException(StringUtil.joinMessage(((BigInteger)extra).bitLength(), "Got modulus size ", ((RsaPssParams) ref).modulusSizeBits, ", but parameters requires modulus size "));
        }

        if (((RsaPssParams)ref).hasIdRequirement() && (Integer)holder == null) {
            Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if (!((RsaPssParams) ref).hasIdRequirement() && (Integer)holder != null) {
            Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            RsaPssVariant variant = ((RsaPssParams) ref).variant;

            PrefixBytes prefix;
            if (variant == RsaPssVariant.NO_PREFIX) {
                prefix = OutputPrefixes.EMPTY;
            } else if (variant != RsaPssVariant.LEGACY && variant != RsaPssVariant.CRUNCHY) {
                if (variant != RsaPssVariant.TINK) {
                    ErrorLog.throwWith(((RsaPssParams) ref).variant, "Unknown RsaSsaPssParameters.Variant: ");
                    return null;
                }

                prefix = OutputPrefixes.tinkPrefix((Integer)holder);
            } else {
                prefix = OutputPrefixes.legacyPrefix((Integer)holder);
            }

            RsaPssPublicKey key = new RsaPssPublicKey((RsaPssParams) ref, (BigInteger)extra, prefix, (Integer)holder);
            return key;
        }
    }
}
