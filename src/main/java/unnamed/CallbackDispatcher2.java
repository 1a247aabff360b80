// Library roles of CallbackDispatcher, moved here unchanged (GUIDE "Merged classes"): nothing of the app
// calls them and they need the libraries' internal types. Left out of the build.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.http.UrlResponseInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.eltefen.hi.DictionaryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves many callback interfaces. kind selects which branch a method takes, and first
 * and second are the two objects that branch casts and works on. Every method copies these into
 * locals, so a wrong pairing of kind and objects shows up as a ClassCastException at the cast.
 */
public final class CallbackDispatcher implements TaskRunner, ResultHandler, ConsentInformation.OnConsentInfoUpdateSuccessListener, ReadListener, RequestListener, DataSource, Decoder, Mapper, com.applovin.impl.u2.a, OnCompleteListener, com.applovin.impl.v0.c {
    public final int kind;
    public final Object first;
    public final Object second;


    @Override
    public Object runTask(CompleterFuture task) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // The same AtomicBoolean goes both to a CancelFlagRunnable registered as a listener on
            // the task's fallback future and to the TaskRunnable the executor runs, so the two
            // share one flag.
            case 10: {
                Executor executor = (Executor) first;
                Invocable runnable = (Invocable) second;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                CancelFlagRunnable flagRunnable = new CancelFlagRunnable(cancelled, 1);
                CancelRegistry registry = task.fallbackFuture;
                // With no fallback future, no listener is registered, but the runnable is still
                // handed to the executor.
                if (registry != null) {
                    registry.addListener(flagRunnable, DefaultContext.INSTANCE);
                }
                executor.execute(new TaskRunnable(cancelled, task, runnable, 16));
                // Case 10 returns UnitValue.INSTANCE, while case 5 returns the label
                // "setForegroundAsync". Both return before the executor has run anything.
                return UnitValue.INSTANCE;
            }
            // This follows the case 10 pattern for a ForegroundInfoHolder, with mode 0 for the
            // flag runnable and mode 9 for the task runnable.
            case 5: {
                Executor executor = (Executor) first;
                ForegroundInfoHolder fg = (ForegroundInfoHolder) second;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                CancelFlagRunnable flagRunnable = new CancelFlagRunnable(cancelled, 0);
                CancelRegistry registry = task.fallbackFuture;
                if (registry != null) {
                    registry.addListener(flagRunnable, DefaultContext.INSTANCE);
                }
                executor.execute(new TaskRunnable(cancelled, task, fg, 9));
                return "setForegroundAsync";
            }
            // The default kind checks the signing certificates of the context's package. It builds
            // a list of X.509 certificates and passes it, with a callback wrapping the task, to
            // PackageVerifier.
            default: {
                Context context = (Context) first;
                ads_mobile_sdk.l7 source = (ads_mobile_sdk.l7) second;
                // Below API level 31 the task is completed at once with an empty string, and no
                // check runs.
                if (Build.VERSION.SDK_INT < 31) {
                    task.set("");
                    return "";
                }

                try {
                    String packageName = context.getPackageName();
                    CertificateFactory factory = CertificateFactory.getInstance("X.509");
                    // The source's value comes first and a fixed hex-encoded certificate second,
                    // so the fixed one is only reached when the source gives an empty string.
                    String[] releaseCandidates = {source.I(),
                            "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
                    };
                    // The first non-empty candidate is used.
                    String primary = "";
                    // The bound 2 is the array length. When both entries are empty, primary stays
                    // "" and that is what gets decoded.
                    for (int i = 0; i < 2; i++) {
                        String candidate = releaseCandidates[i];
                        if (!TextUtils.isEmpty(candidate)) {
                            primary = candidate;
                            break;
                        }
                    }
                    // The hex text becomes DER bytes, which generateCertificate parses. Bad data
                    // throws CertificateException, and the catch below turns that into an empty
                    // result.
                    byte[] decoded = StringDecoder.DEFAULT.forHex().decode(primary);
                    ArrayList certs = new ArrayList<>();
                    certs.add(factory.generateCertificate(new ByteArrayInputStream(decoded)));
                    // On builds whose Build.TYPE is anything but "user", a second certificate,
                    // chosen the same way from the source's other value and a fixed string, is
                    // added. The list then holds two certificates.
                    if (!Build.TYPE.equals("user")) {
                        String[] debugCandidates = {source.t(),
                                "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                        };
                        String debugValue = "";
                        for (int i = 0; i < 2; i++) {
                            String candidate = debugCandidates[i];
                            if (!TextUtils.isEmpty(candidate)) {
                                debugValue = candidate;
                                break;
                            }
                        }
                        byte[] decodedDebug = StringDecoder.DEFAULT.forHex().decode(debugValue);
                        certs.add(factory.generateCertificate(new ByteArrayInputStream(decodedDebug)));
                    }
                    // On this path the task is not set here. It goes to VerificationCallback, and
                    // the method returns "" at once while the check proceeds.
                    VerificationCallback callback = new VerificationCallback(task);
                    PackageVerifier.verify(context.getPackageManager(), packageName, certs, callback);
                    return "";
                } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError ignored) {
                    task.set("");
                    return "";
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // First loads up to maxCount events for the template's priority. It then fills the
            // rest from the other priorities in enum order, and finally attaches each event's
            // metadata.
            case 7: {
                LocalEventStore store = (LocalEventStore) first;
                QueryTemplate template = (QueryTemplate) second;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                EventLimits limits = store.limits;
                ArrayList<EventRecord> events = store.queryEvents(db, template, limits.maxCount);
                for (EventPriority value : EventPriority.values()) {
                    if (value != template.priority) {
                        // Example: with maxCount 100 and 70 events already found, the next
                        // priority may add at most 30. Once the list reaches 100 the loop breaks,
                        // and the later priorities are not queried.
                        int remaining = limits.maxCount - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        QueryTemplateBuilder builder = QueryTemplate.builder();
                        builder.setName(template.name);
                        if (value == null) {
                            RuntimeChecks.fail("Null priority");
                            return null;
                        }
                        builder.priority = value;
                        builder.value = template.value;
                        events.addAll(store.queryEvents(db, builder.build(), remaining));
                    }
                }
                Map<Long, Set<EventMetadata>> metadata = new HashMap<>();
                // The ids are joined into one IN clause, for example ids 3, 7 and 9 give event_id
                // IN (3,7,9), so a single query fetches the metadata of all events.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    sb.append(events.get(i).id);
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        // Rows are grouped by event id into a set per event, created on the first
                        // row seen for that id.
                        Set<EventMetadata> set = metadata.get(eventId);
                        if (set == null) {
                            set = new HashSet<>();
                            metadata.put(eventId, set);
                        }
                        set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // ListIterator.set swaps the current element in place, so the order of events is
                // kept. Events without metadata are left as they are.
                ListIterator<EventRecord> iterator = events.listIterator();
                while (iterator.hasNext()) {
                    EventRecord record = iterator.next();
                    long id = record.id;
                    if (!metadata.containsKey(id)) {
                        continue;
                    }
                    // The copy keeps the record's id and query and gets every metadata name and
                    // value added to its event.
                    EventBuilder builder = record.event.builder();
                    Iterator<EventMetadata> it = metadata.get(id).iterator();
                    while (it.hasNext()) {
                        EventMetadata meta = it.next();
                        builder.add(meta.name, meta.value);
                    }
                    iterator.set(new EventRecord(id, record.query, builder.build()));
                }
                return events;
            }
            default:
                // Any kind other than 7 forwards first, second and the argument to the ad
                // library's static method s.
                return com.applovin.impl.sdk.ad.b.s((com.applovin.impl.sdk.ad.b) first, (MotionEvent) second, (com.applovin.impl.j5) obj);
        }
    }

    /**
     * Maps key.type to a class: 0 to TypeA, 1 to TypeB, 2 to TypeC and 3 to TypeD, with any other
     * value falling to TypeE. The resolver then resolves the file handle against that class, so
     * type 2 resolves as TypeC.
     */
    public Object resolveClass(FileUtil fileUtil) {
        ClassResolver resolver = (ClassResolver) first;
        ResolverKey key = (ResolverKey) second;
        FileHandle handle = fileUtil.getHandle();
        Class clazz;
        switch (key.type) {
            case 0:
                clazz = TypeA.class;
                break;
            case 1:
                clazz = TypeB.class;
                break;
            case 2:
                clazz = TypeC.class;
                break;
            case 3:
                clazz = TypeD.class;
                break;
            default:
                clazz = TypeE.class;
                break;
        }
        return resolver.resolve(handle, clazz);
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object second = this.second;
        StoreHolder holder = (StoreHolder) first;
        switch (kind) {
            // Deletes the rows of events whose ids LocalEventStore.joinIds lists. An empty
            // iterable skips the statement altogether.
            case 8: {
                Iterable events = (Iterable) second;
                LocalEventStore store = (LocalEventStore) holder.store;
                // getClass is called only for its effect: a null store throws NullPointerException
                // here, before any SQL is built.
                store.getClass();
                if (events.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + LocalEventStore.joinIds(events);
                    SQLiteStatement statement = store.getWritableDatabase().compileStatement(sql);
                    try {
                        statement.execute();
                    } finally {
                        // The compiled statement is closed even when execute throws.
                        statement.close();
                    }
                }
                return null;
            }
            // Each entry of the map is recorded on the fallback store as failed, using the entry's
            // key and its count widened to long, under the INVALID_PAYLOD status.
            default: {
                HashMap<String, Integer> failing = (HashMap<String, Integer>) second;
                for (Map.Entry<String, Integer> entry : failing.entrySet()) {
                    LocalEventStore store = (LocalEventStore) holder.fallbackStore;
                    long count = entry.getValue();
                    String key = entry.getKey();
                    store.markFailed(count, EventStatus.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        ads_mobile_sdk.u13 tracker = (ads_mobile_sdk.u13) first;
        TaskCompletionSource source = (TaskCompletionSource) second;
        // The completion source is removed from the collection in field e while the lock object in
        // field f is held, so the removal is serialised with other code that locks f.
        synchronized (tracker.f) {
            tracker.e.remove(source);
        }
    }


    /**
     * Once the SDK reports initialisation, an app-open ad is made for the given unit id, the
     * holder becomes its listener, and loading starts.
     */
    @Override
    public void onInitializeSuccess() {
        AppOpenHolder holder = (AppOpenHolder) first;
        String adUnitId = (String) second;
        holder.sdk.getClass();
        holder.appOpenAd = new MaxAppOpenAd(adUnitId);
        holder.appOpenAd.setListener(holder);
        MaxAppOpenAd ad = holder.appOpenAd;
        if (ad != null) {
            ad.loadAd();
        }
    }

    @Override
    public void onReadable() throws IOException {
        ChannelReader reader = (ChannelReader) first;
        ByteBuffer buffer = (ByteBuffer) second;
        ChannelReader outer = reader;
        ReadableByteChannel channel = reader.channel;
        // read starts at -1, so a listener whose channel is null takes the end-of-stream path.
        int read = -1;
        if (channel != null) {
            reader.readCount++;
            read = channel.read(buffer);
        }
        Dispatcher dispatcher = reader.dispatcher;
        // Any read that does not return -1, including one that returns 0, posts onReadCompleted
        // with the same buffer.
        if (read != -1) {
            Request request = reader.request;
            dispatcher.getClass();
            dispatcher.post(new ReadCompletedRunnable(dispatcher, request, buffer, 4), "onReadCompleted");
        } else {
            if (reader.channel != null) {
                reader.channel.close();
            }
            // compareAndSet from 5 to 7 lets the disconnect and onSucceeded events be posted only
            // once. A later end-of-stream call finds state 7 and posts nothing.
            if (reader.state.compareAndSet(5, 7)) {
                reader.postEvent("fireDisconnect", new DisconnectRunnable(outer, 2));
                Request request = reader.request;
                dispatcher.getClass();
                dispatcher.postCallback("onSucceeded", new SucceededRunnable(dispatcher, request, 1));
            }
        }
    }

    @Override
    public Object run() throws IOException {
        try {
            int kind = this.kind;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    RequestObserver observer = (RequestObserver) first;
                    URL url = (URL) second;
                    // Kind 0 opens the connection for the URL through the observer's opener and
                    // returns it.
                    return observer.opener.openConnection(url);
                }
                default: {
                    // Other kinds build a RequestEvent from the response info and report the
                    // response start to the handler's listener.
                    ResponseHandler handler = (ResponseHandler) first;
                    UrlResponseInfo info = (UrlResponseInfo) second;
                    RequestEvent event = RequestEvent.fromInfo(info);
                    handler.listener.onResponseStarted(handler.request, event);
                    return null;
                }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown as it is rather than wrapped, so callers
            // see the original exception type.
            throw CallbackDispatcher.sneakyThrow(undeclared$);
        }
    }

    @Override
    public void a(com.applovin.impl.v0.b result) {
        // Forwards the result, together with first and second, to the static method e of the
        // library class.
        com.applovin.impl.v0.e((com.applovin.impl.v0) first, (com.applovin.impl.v0.c) second, result);
    }

    @Override
    public void a(com.applovin.impl.l2 l2Var, com.applovin.impl.t2 t2Var) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 12 hands first and the List in second to the library's g0.a. Every other kind
            // goes to g7.a.
            case 12:
                com.applovin.impl.g0.a((com.applovin.impl.g0) first, (List) second, l2Var, t2Var);
                return;
            default:
                com.applovin.impl.g7.a((com.applovin.impl.g7) first, (com.applovin.impl.sdk.l) second, l2Var, t2Var);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable can be thrown without
     * being declared. The RuntimeException return type only lets callers write throw before the
     * call, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
