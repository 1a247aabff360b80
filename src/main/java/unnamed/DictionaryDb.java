package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.hi.DictionaryActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.zip.Adler32;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class whose fields mean different things per kind. Every method casts holder, database and
 * context to the types its kind stores, so calling a method meant for another kind fails with
 * ClassCastException.
 */
public final class DictionaryDb implements NavigationDelegate, ContentInfo, ButtonSize {

    public static volatile DictionaryDb instance;
    public static final Object lock = new Object();
    public int kind;
    public Object holder;
    public Object database;
    public Object context;

    /**
     * Kind 17 opens the dictionary database. holder keeps the helper, database the readable
     * handle, and context the writable one; every query reads through database and every writer
     * goes through context. If opening fails, the helper is closed and the exception passed on.
     * Other kinds, such as kind 0 from getInstance, keep the application context, the discovered
     * initializer classes and their results.
     */
    public DictionaryDb(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                holder = null;
                try {
                    BackupFiles dbHelper = new BackupFiles(context);
                    holder = dbHelper;
                    Context appContext = dbHelper.appContext;
                    dbHelper.database = SQLiteDatabase.openDatabase(appContext.getDatabasePath("pbd401.db").getAbsolutePath(), null, 16);
                    database = ((BackupFiles) holder).getReadableDatabase();
                    this.context = ((BackupFiles) holder).getWritableDatabase();
                    return;
                } catch (Exception e) {
                    ((BackupFiles) holder).close();
                    holder = null;
                    throw e;
                }
            default:
                this.context = context.getApplicationContext();
                database = new HashSet<>();
                holder = new HashMap<>();
                return;
        }
    }

    public DictionaryDb(int kind, Object holder, Object database, Object backoff, boolean say) {
        this.kind = kind;
        this.holder = holder;
        this.database = database;
        this.context = backoff;
    }

    public DictionaryDb(Object backoff, Object holder, Object database, int kind) {
        this.kind = kind;
        this.context = backoff;
        this.holder = holder;
        this.database = database;
    }

    /**
     * RecyclerView child bookkeeping: holder wraps the RecyclerView, database marks hidden slots
     * by raw index, and context lists the hidden views. The bucket and the RecyclerView's children
     * must always change together.
     */
    public DictionaryDb(DelegatingCallback delegatingCallback) {
        this.kind = 14;
        this.holder = delegatingCallback;
        this.database = new ChildBucket();
        this.context = new ArrayList<>();
    }

    /**
     * Atomic-file form: holder is the base file, database the ".new" sibling that is written to,
     * and context the ".bak" sibling.
     */
    public DictionaryDb(File file) {
        this.kind = 9;
        this.holder = file;
        this.database = new File(file.getPath() + ".new");
        this.context = new File(file.getPath() + ".bak");
    }

    public DictionaryDb(int kind) {
        this.kind = kind;
    }

    public DictionaryDb(WidgetContainer constraintWidgetContainer) {
        this.kind = 11;
        this.holder = new ArrayList<>();
        this.database = new MeasureSpecs();
        this.context = constraintWidgetContainer;
    }

    /**
     * Point form: three ten-limb field elements X, Y and Z, all zero until filled.
     */
    public DictionaryDb() {
        this(19, new long[10], new long[10], new long[10], false);
    }

    public DictionaryDb(Object target) {
        this.kind = 8;
        this.holder = FieldMap.create();
        this.database = FieldMap.create();
        this.context = target;
    }

    /**
     * Copies the limbs, so later in-place field operations on either point do not touch the other.
     */
    public DictionaryDb(DictionaryDb other) {
        this.kind = 19;
        this.holder = Arrays.copyOf((long[]) other.holder, 10);
        this.database = Arrays.copyOf((long[]) other.database, 10);
        this.context = Arrays.copyOf((long[]) other.context, 10);
    }

    public DictionaryDb(PartialPoint partial) {
        this();
        fromPartial(this, partial);
    }

    /**
     * Each exclusion code-point sequence is run through processEmoji once here, with replaceAll
     * set and a limit of one emoji. An empty array throws, because processEmoji reads a code point
     * at index 0.
     */
    public DictionaryDb(EmojiRepository repository, EmojiSpanFactory spanFactory, GlyphChecker glyphChecker, Set exclusions) {
        this.kind = 20;
        this.holder = spanFactory;
        this.database = repository;
        this.context = glyphChecker;
        if (!exclusions.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) exclusions) {
                String text = new String(codePoints, 0, codePoints.length);
                KeyOutputFormat callback = new KeyOutputFormat(text, 7);
                processEmoji(text, 0, text.length(), 1, true, callback);
            }
        }
    }

    public DictionaryDb(Matcher matcher, CharSequence input) {
        this.kind = 29;
        this.holder = matcher;
        this.database = new MatchGroupCollection(this);
    }

    /**
     * Captures the navigation icon and description present at construction. getUpIndicator returns
     * that icon, and setUpDescription(0) restores that description.
     */
    public DictionaryDb(Toolbar toolbar) {
        this.kind = 2;
        this.holder = toolbar;
        this.database = toolbar.getNavigationIcon();
        this.context = toolbar.getNavigationContentDescription();
    }

    /**
     * Keyset form: holder is the entry list, database the annotations, and context an optional
     * other keyset handle (null here). Under validateKeysetsOnParsing, ids must be unique and one
     * entry must be primary.
     */
    public DictionaryDb(List entries, Annotations annotations) throws GeneralSecurityException {
        this.kind = 27;
        this.holder = entries;
        this.database = annotations;
        if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get()) {
            HashSet ids = new HashSet<>();
            boolean hasPrimary = false;
            for (KeysetEntry entry : (List<KeysetEntry>) entries) {
                int id = entry.id;
                if (ids.contains(id)) {
                    throw new GeneralSecurityException(TextUtil.concatWithInt("KeyID ", id,
                            " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                }
                ids.add(id);
                if (entry.primary) {
                    hasPrimary = true;
                }
            }
            if (!hasPrimary) {
                Immutables.fail("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                throw null;
            }
        }
        this.context = null;
    }

    /**
     * Only material types other than UNKNOWN_KEYMATERIAL, SYMMETRIC and ASYMMETRIC_PRIVATE pass.
     * The first failing key aborts, and its type url appears in the message.
     */
    public static void assertNoSecretKeyMaterial(KeysetProto keyset) throws GeneralSecurityException {
        for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
            if (key.getKeyData().getKeyMaterialType() == KeyMaterialType.UNKNOWN_KEYMATERIAL
                    || key.getKeyData().getKeyMaterialType() == KeyMaterialType.SYMMETRIC
                    || key.getKeyData().getKeyMaterialType() == KeyMaterialType.ASYMMETRIC_PRIVATE) {
                throw new GeneralSecurityException(TextUtil.concatStrings("keyset contains key material of type ",
                        key.getKeyData().getKeyMaterialType().name(), " for type url ", key.getKeyData().getTypeUrl()));
            }
        }
    }

    /**
     * Deletes around the cursor only when an emoji span is involved. It returns true after
     * deleting the requested range widened to whole EmojiMarkSpans. It returns false and leaves
     * the text untouched when the selection is not a collapsed cursor, a length is negative, the
     * surrogate walk fails, or no span lies in the range.
     */
    public static boolean handleDeleteSurroundingText(BatchEditConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = editable.length();
                    // In code-point mode the start moves back beforeLength code points, and a
                    // surrogate pair counts as one. Example: text a, a surrogate pair, b is four
                    // chars; with the cursor at 4 and beforeLength 2, the walk passes b, then the
                    // low and high halves together, and stops at 1.
                    findStart: {
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running past the start of the text clamps to 0, unless half
                                    // a pair has just been read. An unpaired surrogate makes the
                                    // start invalid (-1).
                                    if (--selectionStart < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (pendingLow) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        // Going backward, a high surrogate that was not preceded
                                        // by its low half cannot close a pair, so the range is
                                        // invalid.
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        // Reached by the invalid breaks, or when the starting index or length was
                        // out of range.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    // Forward walk, the mirror image: it advances afterLength code points, and a
                    // high surrogate must be followed by a low one. Reaching the end of the text
                    // early leaves end at the text length. Running out inside a pair is invalid.
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHigh) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (pendingHigh) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    pendingHigh = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode is plain arithmetic clamped to [0, length], so it can split a
                    // surrogate pair.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Any span touching the range pulls both ends out to cover it, so no span in the
                // range is partly deleted. Without such a span nothing is deleted here.
                EmojiMarkSpan[] spans = editable.getSpans(selectionStart, end, EmojiMarkSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiMarkSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The batch edit groups the delete into one update on the connection.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts ordinals 1, 2 and 3 only, so it relies on the declaration order of KeyStatusType.
     * Reordering its constants changes which statuses pass.
     */
    public static boolean isValidStatus(KeyStatusType status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Serializes one key through the shared serializer registry. A key with a fixed id requirement
     * must be stored under exactly that id.
     */
    public static KeyProto toKeyProto(TinkKey key, KeyStatusType status, int id) throws GeneralSecurityException {
        KeySerializers serializers = (KeySerializers) KeySerializerHolder.shared.current.get();
        SerializerKey serializerKey = new SerializerKey(key.getClass(), KeySerialization.class);
        HashMap serializerMap = serializers.serializers;
        KeySerialization serialization;
        if (serializerMap.containsKey(serializerKey)) {
            serialization = ((SerializerEntry) serializerMap.get(serializerKey)).serializer.serializeKey(key);
        } else {
            Failures.missing(serializerKey, " available", "No Key serializer for ");
            serialization = null;
        }
        Integer idRequirement = key.getIdRequirementOrNull();
        if (idRequirement != null && idRequirement.intValue() != id) {
            Immutables.fail("Wrong ID set for key with ID requirement");
            return null;
        }
        MessageBuilder keyBuilder = KeyProto.newBuilder();
        MessageBuilder keyDataBuilder = KeyDataProto.newBuilder();
        String typeUrl = serialization.typeUrl;
        // Each setter on the builder's instance is preceded by copyOnWrite, so a message returned
        // by an earlier build() is not changed.
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setTypeUrl(typeUrl);
        ByteData value = serialization.value;
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setValue(value);
        KeyMaterialType materialType = serialization.keyMaterialType;
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setKeyMaterialType(materialType);
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setKeyData((KeyDataProto) keyDataBuilder.build());
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setStatus(status);
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setKeyId(id);
        OutputPrefixType prefixType = serialization.outputPrefixType;
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setOutputPrefixType(prefixType);
        return (KeyProto) keyBuilder.build();
    }

    /**
     * Backspace or forward delete with no modifiers removes a whole EmojiMarkSpan. Forward delete
     * does so when the cursor is at the span start, backspace when it is at the span end, and
     * either key when the cursor is strictly inside. Returns true only when it deleted; with a
     * selection or any modifier it returns false.
     */
    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiMarkSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiMarkSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiMarkSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads a JSON keyset and refuses it if any key holds secret material. JSON format errors
     * become IOException, and the input stream is closed either way. The message is serialized and
     * parsed again as a KeysetProto before the material check.
     */
    public static final DictionaryDb readNoSecret(JsonKeysetInput reader) throws IOException, GeneralSecurityException {
        byte[] keysetBytes;
        try {
            ByteArrayInputStream input = reader.input;
            ProtoMessage message;
            try {
                message = JsonKeysetInput.toKeyset(JsonParserUtil.parse(new String(StreamUtil.readAll(input), JsonKeysetInput.UTF8)).asObject());
            } catch (JsonFormatException | IllegalStateException e) {
                throw new IOException(e);
            } finally {
                input.close();
            }
            keysetBytes = message.toBytes();
        } catch (InvalidProtoException e) {
            Immutables.fail("invalid keyset");
            return null;
        }
        try {
            KeysetProto keyset = KeysetProto.parseFrom(keysetBytes, ExtensionRegistry.empty());
            assertNoSecretKeyMaterial(keyset);
            return fromKeyset(keyset);
        } catch (InvalidProtoException e) {
            Immutables.fail("invalid keyset");
            return null;
        }
    }

    /**
     * Turns each KeyProto into an entry. A key whose parser fails is kept as a RawProtoKey with
     * parsingFailed set, so the keyset still loads but getEntry and getPrimitive refuse that key.
     * With validateKeysetsOnParsing, the parse failure is thrown instead, and a status outside
     * isValidStatus is rejected. An empty keyset is always rejected.
     */
    public static final DictionaryDb fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() > 0) {
            ArrayList entries = new ArrayList<>(keyset.getKeyCount());
            for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
                int id = key.getKeyId();
                TinkKey parsed;
                boolean parsingFailed;
                try {
                    parsed = parseKey(key);
                    parsingFailed = false;
                } catch (GeneralSecurityException e) {
                    if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get()) {
                        throw e;
                    }
                    parsed = new RawProtoKey(toSerialization(key));
                    parsingFailed = true;
                }
                if (((AtomicBoolean) TinkFlags.validateKeysetsOnParsing.value).get() && !isValidStatus(key.getStatus())) {
                    Immutables.fail("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                // An entry is primary when its id equals the keyset's primary id. With duplicate
                // ids more than one entry can be marked; the constructor rejects that only under
                // validateKeysetsOnParsing.
                entries.add(new KeysetEntry(parsed, key.getStatus(), id, id == keyset.getPrimaryKeyId(), parsingFailed, KeysetEntry.DEFAULT));
            }
            List unmodifiableEntries = Collections.unmodifiableList(entries);
            // The list is unmodifiable, so indexes used by getEntry stay stable.
            return new DictionaryDb(unmodifiableEntries, Annotations.EMPTY);
        }
        Immutables.fail("empty keyset");
        return null;
    }

    /**
     * Multiplies the partial form (xyz plus t) out into a projective point in place: X = x·t, Y =
     * y·z, Z = z·t. This keeps X/Z = x/z and Y/Z = y/t without any field inversion.
     */
    public static void fromPartial(DictionaryDb point, PartialPoint partial) {
        long[] x = (long[]) point.holder;
        DictionaryDb xyz = partial.xyz;
        long[] partialX = (long[]) xyz.holder;
        long[] t = partial.t;
        FieldMath.multiply(x, partialX, t);
        long[] y = (long[]) point.database;
        long[] partialY = (long[]) xyz.database;
        long[] z = (long[]) xyz.context;
        FieldMath.multiply(y, partialY, z);
        FieldMath.multiply((long[]) point.context, z, t);
    }

    /**
     * renameTo onto a directory cannot succeed, so a directory at the target is deleted first.
     * Failures are only logged.
     */
    public static void renameFile(File source, File target) {
        if (target.isDirectory() && !target.delete()) {
            Log.e("AtomicFile", "Failed to delete file which is a directory " + target);
        }
        if (!source.renameTo(target)) {
            Log.e("AtomicFile", "Failed to rename " + source + " to " + target);
        }
    }

    /**
     * Double-checked lazy singleton. instance is volatile, so a thread outside the lock never sees
     * a half-built object. It is the startup-initializer form (kind 0), not a database, and it
     * keeps the application context rather than the caller's.
     */
    public static DictionaryDb getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DictionaryDb(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * An unknown type url is not an error: without a registered parser the key is kept as a
     * RawProtoKey.
     */
    public static TinkKey parseKey(KeyProto key) throws GeneralSecurityException {
        KeySerialization serialization = toSerialization(key);
        KeySerializerHolder registryHolder = KeySerializerHolder.shared;
        KeySerializers serializers = (KeySerializers) registryHolder.current.get();
        ParserKey parserKey = new ParserKey(KeySerialization.class, serialization.objectIdentifier);
        if (!serializers.parsers.containsKey(parserKey)) {
            return new RawProtoKey(serialization);
        }
        return registryHolder.parseKey(serialization);
    }

    /**
     * RAW keys carry no id requirement; every other prefix type ties the serialization to the key
     * id.
     */
    public static KeySerialization toSerialization(KeyProto key) {
        int id = key.getKeyId();
        Integer idRequirement = key.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(id);
        return KeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(),
                key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
    }

    /**
     * Flattens the ed layout into a comma list of oten serials, skipping element 0 of each inner
     * array (the type id). Example: [[3,10,11],[5,12]] gives "10,11,12". Returns null when there
     * are no serials; if parsing fails, it returns whatever was built so far.
     */
    public static String joinIntegers(JSONArray jsonArray) {
        String encData = null;
        try {
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                final JSONArray ja = jsonArray.getJSONArray(i);
                int jaLength = ja.length();
                for (int j = 1; j < jaLength; j++) {
                    if (encData == null) {
                        encData = Integer.toString(ja.getInt(j));
                    } else {
                        encData += "," + ja.getInt(j);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return encData;
    }

    /**
     * Example: 3 gives "?,?,?". 0 gives an empty string, so callers skip empty lists, since "IN
     * ()" is not valid SQL.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /**
     * Each word is inserted separately. A failing insert, such as a word already present as
     * primary key, is ignored so the rest still go in.
     */
    public void insertOtherWords(ArrayList<String> otherWordList) {
        try {
            ContentValues values;
            final int size0 = otherWordList.size();
            for (int i = 0; i < size0; i++) {
                values = new ContentValues();
                values.put("word", otherWordList.get(i));
                try {
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, values);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public View getChildViewAt(int index) {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildAt(index);
    }

    public int getChildCount() {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildCount();
    }

    /**
     * Re-attaches a temporarily detached child. A negative index appends. The bucket receives the
     * slot before the RecyclerView does, so both stay index-aligned. A child whose holder is
     * neither temporarily detached nor ignored is rejected.
     */
    public void attachView(View child, int index, ViewGroup.LayoutParams layoutParams, boolean hidden) {
        RecyclerView recyclerView = (RecyclerView) ((DelegatingCallback) holder).target;
        if (index < 0) {
            index = recyclerView.getChildCount();
        } else {
            index = getChildIndex(index);
        }
        ((ChildBucket) database).insert(index, hidden);
        if (hidden) {
            addHiddenView(child);
        }
        RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
        if (viewHolder != null) {
            if (!viewHolder.isTmpDetached() && !viewHolder.shouldIgnore()) {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + viewHolder + recyclerView.exceptionLabel());
            }
            viewHolder.clearTmpDetachFlag();
        }
        RecyclerView.a(recyclerView, child, index, layoutParams);
    }

    /**
     * Maps each word found to its eng serial, comparing words as given. An empty list or an error
     * gives an empty map.
     */
    public HashMap<String, String> queryEngSerials(ArrayList<String> words) {
        final HashMap<String, String> temp = new HashMap<>();
        try {
            if (words.isEmpty()) {
                return temp;
            }

            String sql = "SELECT serial,word FROM eng WHERE word IN (" + placeholders(words.size()) + ")";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words.toArray(new String[0]));

            while (cursor.moveToNext()) {
                temp.put(cursor.getString(1), cursor.getString(0));
            }

            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * The same rules apply to all key builders below. The key byte length must equal the
     * parameters' key size, and an id is given exactly when the parameters require one. The
     * variant picks the output prefix: no-prefix gives an empty one, legacy or crunchy the legacy
     * prefix from the id, and tink the tink prefix from the id. An unknown variant fails.
     */
    public CmacKey buildAesCmacKey() {
        if (this.holder != null && this.database != null) {
            if (((ByteArrayValue) ((DelegatingCallback) this.database).target).bytes.length != ((CmacParams) this.holder).keySize) {
                Immutables.fail("Key size mismatch");
                return null;
            } else if (((CmacParams) this.holder).hasIdRequirement() && this.context == null) {
                Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((CmacParams) this.holder).hasIdRequirement() && this.context != null) {
                Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteArrayValue outputPrefix;
                TypeTag variant = ((CmacParams) this.holder).variant;
                if (variant == TypeTag.CMAC_NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant != TypeTag.CMAC_LEGACY && variant != TypeTag.CMAC_CRUNCHY) {
                    if (variant == TypeTag.CMAC_TINK) {
                        outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.context);
                    } else {
                        ErrorLogger.failWithValue(((CmacParams) this.holder).variant, "Unknown AesCmacParametersParameters.Variant: ");
                        return null;
                    }
                } else {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.context);
                }
                return new CmacKey((CmacParams) this.holder, (DelegatingCallback) this.database, outputPrefix, (Integer) this.context);
            }
        } else {
            Immutables.fail("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Picks a random row that has ed set, or else any row, and returns its English word. Returns
     * null when other is empty.
     */
    public String getRandomWord() {
        String englishWord = null;
        String sql;
        Cursor cursor;
        try {

            sql = "SELECT serial FROM other WHERE " + "" + " ( ed IS NOT NULL) " + " ORDER BY RANDOM() LIMIT 1";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            int serial = -1;
            while (cursor.moveToNext()) {
                serial = cursor.getInt(0);
                break;
            }
            cursor.close();

            if (serial == -1) {
                sql = "SELECT serial FROM other ORDER BY RANDOM() LIMIT 1";
                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    serial = cursor.getInt(0);
                    break;
                }
            }

            if (serial != -1) {
                sql = String.format(Locale.ENGLISH, "SELECT word FROM eng WHERE serial = %s ", serial);
                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    englishWord = cursor.getString(0);
                    break;
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return englishWord;
    }

    /**
     * Key size, tag size and variant are all required; they are checked in that order.
     */
    public CmacParams buildAesCmacParameters() {
        if (this.holder == null) {
            Immutables.fail("key size not set");
            return null;
        } else if (this.database == null) {
            Immutables.fail("tag size not set");
            return null;
        } else if (this.context != null) {
            return new CmacParams((Integer) this.holder, (Integer) this.database, (TypeTag) this.context);
        } else {
            Immutables.fail("variant not set");
            return null;
        }
    }

    /**
     * EAX has no legacy variant; only crunchy uses the legacy prefix.
     */
    public EaxKey buildAesEaxKey() {
        if (holder == null || database == null) {
            Immutables.fail("Cannot build without parameters and/or key material");
            return null;
        } else if (((ByteArrayValue) ((DelegatingCallback) database).target).bytes.length != ((EaxParams) holder).keySize) {
            Immutables.fail("Key size mismatch");
            return null;
        } else if (((EaxParams) holder).hasIdRequirement() && context == null) {
            Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (!((EaxParams) holder).hasIdRequirement() && context != null) {
            Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            TypeTag variant = ((EaxParams) holder).variant;
            ByteArrayValue outputPrefix;
            if (variant == TypeTag.EAX_NO_PREFIX) {
                outputPrefix = OutputPrefixes.EMPTY;
            } else if (variant == TypeTag.EAX_CRUNCHY) {
                outputPrefix = OutputPrefixes.legacyPrefix((Integer) context);
            } else if (variant == TypeTag.EAX_TINK) {
                outputPrefix = OutputPrefixes.tinkPrefix((Integer) context);
            } else {
                ErrorLogger.failWithValue(((EaxParams) holder).variant, "Unknown AesEaxParameters.Variant: ");
                return null;
            }
            return new EaxKey((EaxParams) holder, (DelegatingCallback) database, outputPrefix, (Integer) context);
        }
    }

    /**
     * The low two bits of metadata.state cache the result: 0 means not yet checked, 1 no glyph, 2
     * has glyph. Bit 4 is kept as it is. Only the first call for a given metadata renders text
     * through the paint.
     */
    public boolean hasGlyph(CharSequence sequence, int start, int end, EmojiMetadata metadata) {
        if ((metadata.state & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.context;
            MetadataTable table = metadata.getMetadataItem();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            ThreadLocal builderCache = GlyphChecker.BUILDER;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            // The StringBuilder is per thread and reused, so it is cleared before each use.
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            TextPaint paint = checker.paint;
            String text = builder.toString();
            boolean found = PaintHelper.hasGlyph(paint, text);
            int flags = metadata.state & 4;
            metadata.state = found ? flags | 2 : flags | 1;
        }
        return (metadata.state & 3) == 2;
    }

    /**
     * Here the variant is a KeyOutputFormat; the prefix rules are the same.
     */
    public GcmKey buildAesGcmKey() {
        if (holder == null || database == null) {
            Immutables.fail("Cannot build without parameters and/or key material");
            return null;
        } else if (((ByteArrayValue) ((DelegatingCallback) database).target).bytes.length != ((GcmParams) holder).keySize) {
            Immutables.fail("Key size mismatch");
            return null;
        } else if (((GcmParams) holder).hasIdRequirement() && context == null) {
            Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        } else if (!((GcmParams) holder).hasIdRequirement() && context != null) {
            Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        } else {
            KeyOutputFormat variant = ((GcmParams) holder).variant;
            ByteArrayValue outputPrefix;
            if (variant == KeyOutputFormat.NO_PREFIX_V1) {
                outputPrefix = OutputPrefixes.EMPTY;
            } else if (variant == KeyOutputFormat.CRUNCHY_V1) {
                outputPrefix = OutputPrefixes.legacyPrefix((Integer) context);
            } else if (variant == KeyOutputFormat.TINK_V1) {
                outputPrefix = OutputPrefixes.tinkPrefix((Integer) context);
            } else {
                ErrorLogger.failWithValue(((GcmParams) holder).variant, "Unknown AesGcmParameters.Variant: ");
                return null;
            }
            return new GcmKey((GcmParams) holder, (DelegatingCallback) database, outputPrefix, (Integer) context);
        }
    }

    public void addHiddenView(View child) {
        ((ArrayList) context).add(child);
        final DelegatingCallback delegatingCallback = (DelegatingCallback) holder;
        RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
        if (viewHolder != null) {
            viewHolder.onEnteredHiddenState((RecyclerView) delegatingCallback.target);
        }
    }

    public GcmSivKey buildAesGcmSivKey() {
        if (this.holder != null && this.database != null) {
            if (((ByteArrayValue) ((DelegatingCallback) this.database).target).bytes.length != ((GcmSivParams) this.holder).keySize) {
                Immutables.fail("Key size mismatch");
                return null;
            } else if (((GcmSivParams) this.holder).hasIdRequirement() && this.context == null) {
                Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((GcmSivParams) this.holder).hasIdRequirement() && this.context != null) {
                Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteArrayValue outputPrefix;
                VariantTag variant = ((GcmSivParams) this.holder).variant;
                if (variant == VariantTag.GCM_SIV_NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant == VariantTag.GCM_SIV_CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.context);
                } else if (variant == VariantTag.GCM_SIV_TINK) {
                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.context);
                } else {
                    ErrorLogger.failWithValue(((GcmSivParams) this.holder).variant, "Unknown AesGcmSivParameters.Variant: ");
                    return null;
                }
                return new GcmSivKey((GcmSivParams) this.holder, (DelegatingCallback) this.database, outputPrefix, (Integer) this.context);
            }
        } else {
            Immutables.fail("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * The four collections are filled in the same row order, and rows are added to whatever they
     * already hold.
     */
    public void loadTypes(SparseArray<String> typesNum, HashMap<String, Integer> typesWord, ArrayList<String> typesWordList, ArrayList<Integer> typesNumList) {
        try {
            Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT serial,ps FROM type ", null);
            while (cursor.moveToNext()) {
                final int num = cursor.getInt(0);
                final String word = cursor.getString(1);
                typesNum.put(num, word);
                typesWord.put(word, num);
                typesWordList.add(word);
                typesNumList.add(num);
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * backendName and priority are required; extras may be null. All missing names are reported
     * together.
     */
    public UploadContext buildUploadContext() {
        String missing;
        if ((String) holder == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((UploadPriority) context == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new UploadContext((String) holder, (byte[]) database, (UploadPriority) context);
        }
        StateErrors.fail("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * The parent chain is checked first, so the outermost parent's error comes before this
     * level's. A token outside TokenRules fails only in strict mode.
     */
    public void checkToken(Token token) throws ParseFailure {
        DictionaryDb parent = (DictionaryDb) holder;
        if (parent != null) {
            parent.checkToken(token);
        }
        if (!TokenRules.isPermitted(token.value) && ((ParserOptions) database).strict) {
            throw ((ErrorFactory) context).createError(token);
        }
    }

    /**
     * The point is checked against the curve before the id rules, so a bad point fails whatever id
     * is given.
     */
    public EcdsaPublicKey buildEcdsaKey() {
        if (this.holder == null) {
            Immutables.fail("Cannot build without parameters");
            return null;
        } else if (this.database == null) {
            Immutables.fail("Cannot build without public point");
            return null;
        } else {
            EcdsaParams parameters = (EcdsaParams) this.holder;
            ECPoint publicPoint = (ECPoint) this.database;
            EcUtil.checkPointOnCurve(publicPoint, parameters.curveType.spec.getCurve());
            if (((EcdsaParams) this.holder).hasIdRequirement() && this.context == null) {
                Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((EcdsaParams) this.holder).hasIdRequirement() && this.context != null) {
                Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteArrayValue outputPrefix;
                VariantTag variant = ((EcdsaParams) this.holder).variant;
                if (variant == VariantTag.ECDSA_NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant != VariantTag.ECDSA_LEGACY && variant != VariantTag.ECDSA_CRUNCHY) {
                    if (variant == VariantTag.ECDSA_TINK) {
                        outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.context);
                    } else {
                        ErrorLogger.failWithValue(((EcdsaParams) this.holder).variant, "Unknown EcdsaParameters.Variant: ");
                        return null;
                    }
                } else {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.context);
                }
                return new EcdsaPublicKey((EcdsaParams) this.holder, (ECPoint) this.database, outputPrefix, (Integer) this.context);
            }
        }
    }

    /**
     * The word is uppercased, as it is stored; the result is true only for a count of exactly 1.
     */
    public boolean isInStudyPlan(String word) {
        boolean exist = false;
        try {
            String sql = "SELECT COUNT(*) FROM new_study_plan WHERE word = ? ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word.toUpperCase(Locale.ENGLISH)});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) == 1) {
                    exist = true;
                }
                break;
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return exist;
    }

    public HmacKey buildHmacKey() {
        if (this.holder != null && this.database != null) {
            if (((ByteArrayValue) ((DelegatingCallback) this.database).target).bytes.length != ((HmacParams) this.holder).keySize) {
                Immutables.fail("Key size mismatch");
                return null;
            } else if (((HmacParams) this.holder).hasIdRequirement() && this.context == null) {
                Immutables.fail("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (!((HmacParams) this.holder).hasIdRequirement() && this.context != null) {
                Immutables.fail("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteArrayValue outputPrefix;
                HmacVariant variant = ((HmacParams) this.holder).variant;
                if (variant == HmacVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant != HmacVariant.LEGACY && variant != HmacVariant.CRUNCHY) {
                    if (variant == HmacVariant.TINK) {
                        outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.context);
                    } else {
                        ErrorLogger.failWithValue(((HmacParams) this.holder).variant, "Unknown HmacParameters.Variant: ");
                        return null;
                    }
                } else {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.context);
                }
                return new HmacKey((HmacParams) this.holder, (DelegatingCallback) this.database, outputPrefix, (Integer) this.context);
            }
        } else {
            Immutables.fail("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * The word is matched as given, and any count of 1 or more is true.
     */
    public boolean isInStudyPlanOther(String word) {
        boolean exist = false;
        try {
            String sql = "SELECT COUNT(*) FROM new_study_plan_other WHERE word = ? ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) >= 1) {
                    exist = true;
                }
                break;
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return exist;
    }

    /**
     * Closes the helper, then both handles. The fields are cleared only when all three closes
     * succeed; after an error, the remaining handles are left open.
     */
    public synchronized void close() {
        try {
            ((BackupFiles) holder).close();
            ((SQLiteDatabase) database).close();
            ((SQLiteDatabase) context).close();
            holder = null;
            database = null;
            context = null;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Imports added words. Each item has the form {"w": word, "m": definition, "o": [{"k": type
     * name, "v": [[other word, related...], ...]}, ...]}. Details go to new_added first, then the
     * eng serials for all words are fetched in one query. Any exception ends the whole import, and
     * the words already processed stay written.
     */
    public void importWords(DictionaryActivity dictionaryActivity, JSONArray jsonArray) {
        try {
            final HashMap<String, JSONObject> temp = new HashMap<>();
            final ArrayList<String> words = new ArrayList<>();
            int size0 = jsonArray.length();
            for (int i = 0; i < size0; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String word = jsonObject.getString("w");

                JSONObject details = new JSONObject();
                details.put("m", jsonObject.optString("m"));
                details.put("o", jsonObject.getJSONArray("o"));

                insertAdded(word, details.toString());
                words.add(word);
                // A word listed twice is processed twice, both times with its last object, because
                // temp keeps only the last one.
                temp.put(word, jsonObject);
            }
            final HashMap<String, String> queryResults = queryEngSerials(words);

            size0 = words.size();
            for (int i = 0; i < size0; i++) {
                String word = words.get(i);
                String serial = queryResults.get(word);
                JSONObject jsonObject = temp.get(word);

                String definition = jsonObject.optString("m");
                JSONArray oArray = jsonObject.getJSONArray("o");
                final ArrayList<String> otherWords = new ArrayList<>();
                otherWords.add(definition);
                JSONArray finalOArray = new JSONArray();
                int size2 = oArray.length();
                for (int k = 0; k < size2; k++) {
                    JSONObject typeObject = oArray.getJSONObject(k);
                    String typeNum = typeObject.getString("k");
                    // Type names resolve through dictionaryActivity.extras; a name missing there
                    // ends the import.
                    long typeId = ((Integer) dictionaryActivity.extras.get(typeNum)).intValue();
                    JSONArray oArray1 = new JSONArray();
                    oArray1.put(typeId);

                    JSONArray words1 = typeObject.getJSONArray("v");
                    int size1 = words1.length();
                    for (int j = 0; j < size1; j++) {
                        JSONArray jsonArray1 = words1.getJSONArray(j);
                        JSONArray jArray2 = new JSONArray();
                        int size = jsonArray1.length();
                        // Element 0 of each v entry is the other-language word. The rest are
                        // related words, which are uppercased and stored as a JSON array in oten.
                        for (int l = 1; l < size; l++) {
                            jArray2.put(jsonArray1.getString(l).toUpperCase(Locale.ENGLISH));
                        }
                        String related = jArray2.toString();
                        otherWords.add(jsonArray1.getString(0));
                        String otherWord = jsonArray1.getString(0);
                        byte[] bytes = related.getBytes();
                        // The bytes are encoded in place. Readers pass the blob through
                        // CryptoUtil.decode before parsing it.
                        CryptoUtil.encode(bytes);
                        // Each group becomes [typeId, otenSerial, ...], the layout that
                        // joinIntegers and queryOtenSparse read back.
                        oArray1.put(insertOten(otherWord, bytes));
                    }
                    finalOArray.put(oArray1);
                }

                // For a known word, its other row is updated. For an unknown word, a new eng row
                // is created and its serial is used for the new other row. With no groups, ed is
                // stored as null.
                if (finalOArray.length() > 0) {
                    String encoded = finalOArray.toString();
                    if (serial != null) {
                        byte[] bytes = encoded.getBytes();
                        CryptoUtil.encode(bytes);
                        updateOther(bytes, serial, definition);
                    } else {
                        long engSerial = insertEng(word);
                        byte[] bytes = encoded.getBytes();
                        CryptoUtil.encode(bytes);
                        insertOther(engSerial, definition, bytes);
                    }
                } else if (serial != null) {
                    updateOther(null, serial, definition);
                } else {
                    insertOther(insertEng(word), definition, null);
                }
                // The definition and every other-language word go to other_words, where duplicates
                // are skipped.
                insertOtherWords(otherWords);
            }

            // Marked only when the input array was non-empty.
            if (jsonArray.length() > 0) {
                dictionaryActivity.markWordAdded();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Creates the tables that newer code needs, each in its own try, so one failure does not stop
     * the others. other_words is seeded in one statement from oten.ot and other.word. If that
     * fails, fillOtherWords retries row by row at the end.
     */
    public void upgradeTables() {
        boolean otherWordsReady;
        try {
            if (!tableExists("other_words")) {
                ((SQLiteDatabase) context).execSQL("create table if not exists other_words(word TEXT PRIMARY KEY)");
                ((SQLiteDatabase) context).execSQL("INSERT INTO other_words ( word ) SELECT DISTINCT w FROM ( SELECT ot AS w FROM oten UNION SELECT word AS w FROM other )");
            }
            otherWordsReady = true;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            otherWordsReady = false;
        }
        try {
            try {
                if (!tableExists("new_study_plan")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_study_plan_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan_other(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_added")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_added(word TEXT PRIMARY KEY , details TEXT  NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_history")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            try {
                if (!tableExists("new_history_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other(serial INTEGER PRIMARY KEY , word TEXT , add_time INTEGER NOT NULL)");
                }
            } catch (Exception ignored) {
            }
            // This insert runs on every call; any error from it is ignored.
            try {
                ((SQLiteDatabase) context).execSQL("INSERT INTO type VALUES ( NULL,'MORE')");
            } catch (Exception ignored) {
            }
            if (!otherWordsReady) {
                fillOtherWords();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Reads a JSON array of added words. The file is deleted afterwards, even when it was empty;
     * an error before that point keeps the file.
     */
    public void importFromFile(DictionaryActivity dictionaryActivity, File file) {
        try {
            if (file.exists()) {
                FileInputStream driver = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int bytesRead;

                while ((bytesRead = driver.read(buf)) != -1) {
                    bos.write(buf, 0, bytesRead);
                }

                driver.close();
                buf = bos.toByteArray();
                bos.close();

                if (buf.length > 0) {

                    final JSONArray jsonArray = new JSONArray(new String(buf, StandardCharsets.UTF_8));

                    importWords(dictionaryActivity, jsonArray);
                }
                file.delete();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Copies row by row, so a word already present skips only its own row. The ContentValues is
     * reused, and each put replaces the previous word.
     */
    public void fillOtherWords() {
        Cursor cursor;
        ContentValues values;
        try {
            cursor = ((SQLiteDatabase) database).rawQuery("SELECT ot FROM oten", null);
            values = new ContentValues();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    values.put("word", cursor.getString(0));
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, values);
                } catch (Exception ignored) {
                }
            }
            cursor.close();
            Cursor otherCursor = ((SQLiteDatabase) database).rawQuery("SELECT word FROM other", null);
            ContentValues otherValues = new ContentValues();
            while (otherCursor.moveToNext()) {
                try {
                    otherValues.put("word", otherCursor.getString(0));
                    ((SQLiteDatabase) context).insertOrThrow("other_words", null, otherValues);
                } catch (Exception ignored) {
                }
            }
            otherCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * text only tests that the list is non-empty; the serials themselves are bound as parameters.
     */
    public void deleteScores(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }

            if (text != null) {
                ((SQLiteDatabase) context).delete("score", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Measures one widget through the MeasureSpecs shared in database, so calls must not overlap.
     * A match-constraint dimension with a positive ratio and match default 4 is measured as FIXED.
     * Returns whether the measurer asked for another solver pass, and resets measureStrategy to 0.
     */
    public boolean measureWidget(int strategy, WidgetMeasurer measurer, LayoutWidget widget) {
        MeasureSpecs measure = (MeasureSpecs) this.database;
        DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
        int[] matchDefaults = widget.resolvedMatchDefaults;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = strategy;
        boolean horizontalMatch = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED;
        }
        ((androidx.constraintlayout.widget.b) measurer).b(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        measure.measureStrategy = 0;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * index counts visible children. The raw index is computed once and used for both the bucket
     * and the view. A holder that is already temporarily detached and not ignored is rejected.
     */
    public void detachChildAt(int index) {
        index = getChildIndex(index);
        ((ChildBucket) database).remove(index);
        RecyclerView recyclerView = (RecyclerView) ((DelegatingCallback) holder).target;
        View view = recyclerView.getChildAt(index);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(view);
            if (viewHolder != null) {
                if (viewHolder.isTmpDetached() && !viewHolder.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + viewHolder + recyclerView.exceptionLabel());
                }
                viewHolder.addFlags(256);
            }
        }
        RecyclerView.c(recyclerView, index);
    }

    /**
     * Scans [start, end) for emoji sequences using the trie under the repository root. For each
     * sequence it calls callback.handle(sequence, emojiStart, current, metadata), at most
     * maxEmojiCount times, and stops early once handle returns false. Unless replaceAll is set, a
     * sequence the paint can already draw is skipped and not counted. start must be a valid index,
     * because the first code point is read before any bounds check.
     */
    public Object processEmoji(CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, EmojiCallback callback) {
        EmojiStateMachine machine = new EmojiStateMachine((EmojiNode) ((EmojiRepository) this.database).root);
        int codePoint = Character.codePointAt(sequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        int current = start;
        nextEmoji: while (true) {
            int emojiStart = current;
            while (current < end && emojiCount < maxEmojiCount && keepGoing) {
                EmojiNode child = (EmojiNode) machine.current.children.get(codePoint);
                // 1 = no match, 2 = keep reading, 3 = emoji found
                int action;
                // Outside a sequence, a code point with a child in the trie starts one; anything
                // else is a miss.
                if (machine.state != 2) {
                    if (child == null) {
                        machine.reset();
                        action = 1;
                    } else {
                        machine.state = 2;
                        machine.current = child;
                        machine.matchCount = 1;
                        action = 2;
                    }
                } else if (child != null) {
                    machine.current = child;
                    machine.matchCount++;
                    action = 2;
                } else if (codePoint == 65038) {
                    machine.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    EmojiNode node = machine.current;
                    if (node.data != null) {
                        if (machine.matchCount == 1) {
                            if (!machine.useEmojiPresentation()) {
                                machine.reset();
                                action = 1;
                            } else {
                                machine.flushNode = machine.current;
                                machine.reset();
                                action = 3;
                            }
                        } else {
                            machine.flushNode = node;
                            machine.reset();
                            action = 3;
                        }
                    } else {
                        machine.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                machine.lastCodepoint = codePoint;
                // Action 3 does not advance current, so the code point that ended the sequence is
                // read again as the first of the next one.
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        if (!replaceAll && hasGlyph(sequence, emojiStart, current, machine.flushNode.data)) {
                            continue nextEmoji;
                        }
                        keepGoing = callback.handle(sequence, emojiStart, current, machine.flushNode.data);
                        emojiCount++;
                        continue nextEmoji;
                    }
                    current = Character.charCount(codePoint) + current;
                    if (current < end) {
                        codePoint = Character.codePointAt(sequence, current);
                    }
                    continue;
                }
                // On a miss, scanning restarts one code point after emojiStart, not at current, so
                // a sequence that began inside the failed attempt is still found.
                current = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart;
                if (current < end) {
                    codePoint = Character.codePointAt(sequence, current);
                }
                continue nextEmoji;
            }
            // Input that ends in the middle of a match is flushed under the same rules as action
            // 3.
            if (machine.state == 2 && machine.current.data != null && (machine.matchCount > 1 || machine.useEmojiPresentation())
                    && emojiCount < maxEmojiCount && keepGoing
                    && (replaceAll || !hasGlyph(sequence, emojiStart, current, machine.current.data))) {
                callback.handle(sequence, emojiStart, current, machine.current.data);
            }
            return callback.getResult();
        }
    }

    /**
     * Metadata entries whose value equals the androidx_startup string, and whose key names a
     * StartupInitializer class, are added to the discovered set. Each discovered class is then
     * initialized. A class name that cannot be loaded fails the whole discovery. Null metadata
     * does nothing.
     */
    public void discoverInitializers(Bundle metadata) {
        HashSet discovered = (HashSet) this.database;
        String startup = ((Context) this.context).getString(StringRes.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    if (startup.equals(metadata.getString(key, null))) {
                        Class<StartupInitializer> initializerClass = StartupInitializer.class;
                        Class component = Class.forName(key);
                        if (initializerClass.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                for (Class component : (HashSet<Class>) discovered) {
                    initialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupFailure(e);
            }
        }
    }

    /**
     * Values are collected per field, and all values for one field must share the type of the
     * first.
     */
    public void addFieldValue(Field field, Class type, Serializable value) {
        FieldMap values = (FieldMap) this.database;
        FieldValues entry = (FieldValues) values.get(field);
        if (entry == null) {
            entry = new FieldValues(type);
            values.put(field, entry);
        }
        Checks.check(type == entry.type);
        entry.values.add(value);
    }

    /**
     * Creates each component once, dependencies first, and caches the result in holder.
     * initializing holds the components being created on the current path, so meeting one again
     * means a cycle. Inside a dependency, the cycle error and any other Throwable arrive wrapped
     * in StartupFailure.
     */
    public Object initialize(Class component, HashSet initializing) {
        HashMap initialized = (HashMap) holder;
        boolean tracing = TraceUtil.isEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(TraceUtil.sectionName(component.getSimpleName()));
            }
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            if (!initialized.containsKey(component)) {
                // The component is added before its dependencies are created and removed only
                // after create succeeds; this is what makes the cycle check work.
                initializing.add(component);
                try {
                    StartupInitializer initializer = (StartupInitializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create((Context) context);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    throw new StartupFailure(e);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Reads sqlite_master through the readable handle and returns false on any error.
     */
    public boolean tableExists(String tableName) {

        boolean temp = false;

        try {

            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE (type='table') AND (name = ?)"
                    + " ORDER BY name;";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{tableName});
            while (cursor.moveToNext()) {
                if (Integer.parseInt(cursor.getString(0)) > 0) {
                    temp = true;
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }

        return temp;
    }

    public void deleteNewHistory(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_history", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Discards the write: the .new file is synced, closed and deleted. The base file is not
     * touched.
     */
    public void failWrite(FileOutputStream stream) {
        File newFile = (File) this.database;
        if (stream != null) {
            try {
                stream.getFD().sync();
            } catch (IOException e) {
                Log.e("AtomicFile", "Failed to sync file output stream");
            }
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("AtomicFile", "Failed to close file output stream", e);
            }
            if (!newFile.delete()) {
                Log.e("AtomicFile", "Failed to delete new file " + newFile);
            }
        }
    }

    public void deleteNewHistoryOther(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_history_other", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Syncs before closing and renaming .new over the base file, so the renamed file's data is on
     * disk. A null stream is ignored, and sync and close failures are only logged.
     */
    public void finishWrite(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.getFD().sync();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to sync file output stream");
        }
        try {
            stream.close();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to close file output stream", e);
        }
        renameFile((File) database, (File) holder);
    }

    public void deleteStudyPlan(String serial) {
        try {
            ((SQLiteDatabase) context).delete("new_study_plan", " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public void deleteStudyPlanList(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_study_plan", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    public void deleteStudyPlanOther(String serial) {
        try {
            ((SQLiteDatabase) context).delete("new_study_plan_other", " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Checks the index range, then the status, then the parse result, each with its own message.
     */
    public KeysetEntry getEntry(int index) {
        List entries = (List) holder;
        if (index >= 0 && index < entries.size()) {
            KeysetEntry entry = (KeysetEntry) entries.get(index);
            if (isValidStatus(entry.protoStatus)) {
                if (!entry.parsingFailed) {
                    return (KeysetEntry) entries.get(index);
                }
                StateErrors.fail(TextUtil.concatWithInt("Keyset-Entry at position ", index, " didn't parse correctly"));
                return null;
            }
            StateErrors.fail(TextUtil.concatWithInt("Keyset-Entry at position ", index, " has wrong status"));
            return null;
        }
        StringBuilder builder = TextUtil.startBuilder("Invalid index ", index, " for keyset of size ");
        ErrorLogger.failWithSize(entries.size(), builder);
        return null;
    }

    public void deleteStudyPlanOtherList(ArrayList<String> arrayList) {
        try {
            String text = null;
            for (int i = 0; i < arrayList.size(); i++) {
                if (text == null) {
                    text = arrayList.get(i);
                } else {
                    text += "," + arrayList.get(i);
                }
            }
            if (text != null) {
                ((SQLiteDatabase) context).delete("new_study_plan_other", " serial IN (" + placeholders(arrayList.size()) + ") ", arrayList.toArray(new String[0]));
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Produces gzipped UTF-8 JSON with the arrays h, ho, s and so (each entry {"w", "t"}) and a
     * (the stored details object plus "w"), the layout importBackup reads. A table that cannot be
     * read just leaves its key out. Any later failure returns null.
     */
    public byte[] exportBackup() {
        byte[] gzip = null;
        try {
            final JSONObject mainObject = new JSONObject();
            String sql;
            Cursor cursor;
            JSONArray temp;
            JSONObject jsonObject;
            try {
                sql = "SELECT word,add_time FROM new_history";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("h", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_history_other";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("ho", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_study_plan";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("s", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,add_time FROM new_study_plan_other";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    jsonObject = new JSONObject();

                    jsonObject.put("w", cursor.getString(0));
                    jsonObject.put("t", cursor.getLong(1));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("so", temp);
            } catch (Exception ignored) {
            }

            try {
                sql = "SELECT word,details FROM new_added";

                cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                temp = new JSONArray();
                while (cursor.moveToNext()) {
                    // The stored details already hold "m" and "o", so adding "w" restores the item
                    // format importWords expects.
                    jsonObject = new JSONObject(cursor.getString(1));
                    jsonObject.put("w", cursor.getString(0));
                    temp.put(jsonObject);
                }
                cursor.close();

                mainObject.put("a", temp);
            } catch (Exception ignored) {
            }

            byte[] data = mainObject.toString().getBytes(StandardCharsets.UTF_8);

            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            GZIPOutputStream zipDriver = new GZIPOutputStream(outputStream);
            zipDriver.write(data);
            zipDriver.close();

            byte[] result = outputStream.toByteArray();
            outputStream.close();
            gzip = result;

        } catch (Exception ignored) {
        }
        return gzip;
    }

    @Override
    public void setUpIndicator(Drawable drawable, int contentDescription) {
        ((Toolbar) holder).setNavigationIcon(drawable);
        setUpDescription(contentDescription);
    }

    /**
     * index counts visible children, unlike getChildViewAt, which takes the raw index.
     */
    public View getChildViewAtOffset(int index) {
        index = getChildIndex(index);
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildAt(index);
    }

    /**
     * Throws when the data unpacks to nothing or its top level is not a JSON object. Sections are
     * imported in the order h, ho, s, so, a. An error in one section is logged and stops the
     * remaining ones.
     */
    public void importBackup(DictionaryActivity dictionaryActivity, byte[] resultGzip) throws Exception {
        byte[] buffer = AppUtils.gunzip(resultGzip);
        if (buffer.length <= 0) {
            throw new Exception("Not a valid file.");
        }
        final JSONObject topObject = new JSONObject(new String(buffer, StandardCharsets.UTF_8));

        try {
            //new_history
            if (!topObject.isNull("h")) {
                importHistory(topObject.getJSONArray("h"));
            }

            //new_history_other
            if (!topObject.isNull("ho")) {
                importHistoryOther(topObject.getJSONArray("ho"));
            }

            //new_study_plan
            if (!topObject.isNull("s")) {
                importStudyPlan(topObject.getJSONArray("s"));
            }

            //new_study_plan_other
            if (!topObject.isNull("so")) {
                importStudyPlanOther(topObject.getJSONArray("so"));
            }

            //new_added
            if (!topObject.isNull("a")) {
                importWords(dictionaryActivity, topObject.getJSONArray("a"));
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Children hidden through addHiddenView are left out of the count.
     */
    public int getVisibleChildCount() {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildCount() - ((ArrayList) context).size();
    }

    /**
     * The file is deleted only after importBackup returns; a file that importBackup rejects is
     * kept.
     */
    public void importBackupFile(DictionaryActivity dictionaryActivity, File file) {
        try {
            if (file.exists()) {
                FileInputStream driver = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int bytesRead;

                while ((bytesRead = driver.read(buf)) != -1) {
                    bos.write(buf, 0, bytesRead);
                }

                driver.close();
                byte[] content = bos.toByteArray();
                bos.close();
                importBackup(dictionaryActivity, content);
                file.delete();
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public boolean isNavigationVisible() {
        return true;
    }

    /**
     * Looks up an other-language word. Among its other rows, the one with the longest ed is used,
     * and the result is [serial, word, null, details, null]. Without such a row, the oten rows for
     * the word are tried, longest en first. Each English word they list goes through
     * lookupWordDetailsSimple, and the first hit is returned.
     */
    public String[] lookupWord(String word) {
        String[] data = null;
        try {
            if (word.length() == 0) {
                return null;
            }

            String encData = null;
            JSONArray jsonArray = null;
            String sql = String.format(Locale.ENGLISH, "SELECT serial,word,%s,ed,%s FROM other WHERE ((word = ?) AND (ed IS NOT NULL)) ORDER BY LENGTH(ed) DESC LIMIT 1", "null", "null");
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[5];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            if (encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }
            if (data != null) {
                return data;
            }

            sql = "SELECT en from oten WHERE ot = ? ORDER BY LENGTH(en) DESC ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        JSONArray englishWords = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                        for (int i = 0; i < englishWords.length(); i++) {
                            data = lookupWordDetailsSimple(englishWords.getString(i));
                            if (data != null) {
                                break;
                            }
                        }
                        if (data != null) {
                            break;
                        }
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    public void insertScore(int val, int type, long time, String name) {
        try {

            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("perform_time", time);
            values.put("val", val);
            values.put("type", type);
            ((SQLiteDatabase) context).insertOrThrow("score", null, values);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    @Override
    public Uri getContentUri() {
        return (Uri) holder;
    }

    /**
     * Returns [word, English words...] with no duplicates, in this order:
     */
    public JSONArray lookupOtherWordJson(int max, String word) {
        JSONArray result = new JSONArray();
        ArrayList<String> words;
        String escaped;
        String sql;
        try {
            result.put(word);
            words = new ArrayList<>();
            escaped = word.replace("'", "''");
            if (escaped.length() == 0) {
                return result;
            }
            sql = "SELECT serial,word FROM eng WHERE serial = ( SELECT serial FROM other WHERE ((word = ?"
                    + ") AND (ed IS NOT NULL)) ORDER BY LENGTH(ed) DESC LIMIT 1 )";
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
        String serial = null;
        try {
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            if (cursor.moveToNext()) {
                serial = cursor.getString(0);
                words.add(cursor.getString(1));
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        if (serial != null) {
            try {
                insertHistoryOther(serial, escaped, max, System.currentTimeMillis());
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                return result;
            }
        }
        try {
            sql = "SELECT word FROM eng WHERE serial IN ( SELECT serial FROM other WHERE word = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                final String newValue = cursor.getString(0);
                if (!words.contains(newValue)) {
                    words.add(newValue);
                }
            }
            cursor.close();

            sql = "SELECT en FROM oten WHERE ot = ?";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        JSONArray jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final String newValue = jsonArray.getString(i);
                            if (!words.contains(newValue)) {
                                words.add(newValue);
                            }
                        }
                    }
                }
            }
            cursor.close();
            final int size0 = words.size();
            for (int i = 0; i < size0; i++) {
                result.put(words.get(i));
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return result;
    }

    /**
     * Schedules one JobScheduler job per combination of package, backend, priority and extras. The
     * job id is an Adler-32 checksum over those values, so scheduling the same context again
     * reuses the id and replaces the pending job.
     */
    public void scheduleUpload(UploadContext uploadContext, int attemptNumber, boolean force) {
        SchedulerSettings settings = (SchedulerSettings) this.database;
        Context appContext = (Context) this.context;
        ComponentName componentName = new ComponentName(appContext, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Adler32 adler32 = new Adler32();
        adler32.update(appContext.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = uploadContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        UploadPriority priority = uploadContext.priority;
        // Priority enters the checksum as a 4-byte big-endian int, the ByteBuffer default order.
        // Null extras add nothing.
        adler32.update(buffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The 32-bit checksum is cast to int and may be negative; only equality matters.
        int jobId = (int) adler32.getValue();

        // Without force, a pending job with this id and an attempt number at least as high wins,
        // and nothing is scheduled. A pending job with a lower attempt number is replaced. A
        // missing attemptNumber in its extras reads as 0.
        if (!force) {
            for (JobInfo pendingJob : jobScheduler.getAllPendingJobs()) {
                int value = pendingJob.getExtras().getInt("attemptNumber");
                if (pendingJob.getId() == jobId) {
                    if (value >= attemptNumber) {
                        LogUtil.debug("JobInfoScheduler", uploadContext, "Upload for context %s is already scheduled. Returning...");
                        return;
                    }
                    break;
                }
            }
        }

        Cursor cursor = ((EventDbHelper) this.holder)
                .getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName, String.valueOf(PriorityMapping.toInt(priority))});
        Long timestamp;
        try {
            // When there is no row for this backend and priority, the next request time is 0.
            timestamp = cursor.moveToNext() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
        long nextRequest = timestamp;

        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(settings.scheduleDelay(priority, nextRequest, attemptNumber));

        Set constraints = ((PriorityConfig) settings.configs.get(priority)).flags;
        // An unmetered network is required only when the priority's config lists it; otherwise any
        // network works.
        if (constraints.contains(JobConstraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (constraints.contains(JobConstraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(JobConstraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", PriorityMapping.toInt(priority));
        if (extras != null) {
            // PersistableBundle cannot hold byte arrays, so extras travel as Base64 text.
            bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT));
        }
        builder.setExtras(bundle);
        Object[] objects = {uploadContext, jobId, settings.scheduleDelay(priority, nextRequest, attemptNumber), timestamp, attemptNumber};
        String tag = LogUtil.tag("JobInfoScheduler");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    objects));
        }

        jobScheduler.schedule(builder.build());
    }

    @Override
    public void requestPermission() {
    }

    /**
     * Looks up an English word, uppercased, and returns [serial, other word, tr, details, ant,
     * exm, null]. tr, ant and exm are null unless requested. details expands the ed groups:
     * [[typeId, otenSerial...]...] becomes [[typeId, [ot, en...]...]...], and serials with no oten
     * row are dropped. Example: [[2,15,16]], with oten 15 = ("x", ["A"]) and no row 16, gives
     * [[2,["x","A"]]]. Returns null for an empty word or no match.
     */
    public String[] lookupWordDetails(String word, boolean tr, boolean ant, boolean exm) {
        String[] data = null;
        String encData = null;
        JSONArray jsonArray = null;
        try {
            word = word.toUpperCase(Locale.ENGLISH);

            if (word.length() == 0) {
                return null;
            }

            String sql = "SELECT "
                    + "serial"
                    + "," + "word"
                    + "," + (tr ? "tr" : "null")
                    + "," + "ed"
                    + "," + (ant ? "ant" : "null")
                    + "," + (exm ? "exm" : "null")
                    + ",null"
                    + " FROM other WHERE serial = (SELECT serial FROM eng WHERE word = ?)";
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[7];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    data[5] = cursor.getString(5);
                    data[6] = cursor.getString(6);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                AppUtils.getStackTrace(e);
            }

            // data[3] stays null when the row has no ed, or when ed is 4 bytes or shorter.
            if (data != null && encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    /**
     * English words for an other-language word, from the eng join and then from oten, in
     * first-seen order without duplicates.
     */
    public ArrayList<String> getRelatedWords(String word) {
        final ArrayList<String> temp = new ArrayList<>();
        try {
            if (word.length() == 0) {
                return temp;
            }
            String sql;
            sql = "SELECT word FROM eng WHERE serial IN ( SELECT serial FROM other WHERE word = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});

            while (cursor.moveToNext()) {
                final String newValue = cursor.getString(0);
                if (!temp.contains(newValue)) {
                    temp.add(newValue);
                }
            }
            cursor.close();

            sql = "SELECT en FROM oten WHERE ot = ?";
            cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    byte[] encodeBytes = cursor.getBlob(0);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        String encData = new String(encodeBytes, StandardCharsets.UTF_8);

                        JSONArray jsonArray = new JSONArray(encData);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final String newValue = jsonArray.getString(i);
                            if (!temp.contains(newValue)) {
                                temp.add(newValue);
                            }
                        }
                    }
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * A value of -1 defers to holder's height, 0 and -2 fall back to the measured height, and any
     * other value is returned as is.
     */
    @Override
    public int getHeight() {
        int height = ((ExtendedFloatingActionButton) context).c0;
        if (height == -1) {
            return ((SizeSource) holder).getHeight();
        }
        if (height != 0 && height != -2) {
            return height;
        }
        return ((ExtendedFloatingActionButton) ((ViewSize) database).view).getMeasuredHeight();
    }

    /**
     * For an English word, returns [word, other word, oten words...] and records a match in
     * new_history. An empty word returns null, not an array.
     */
    public JSONArray lookupEngWordJson(int max, String word) {
        JSONArray result = new JSONArray();
        try {
            result.put(word);
            String escaped = word.replace("'", "''").toUpperCase(Locale.ENGLISH);
            String serialList = null;
            if (escaped.length() == 0) {
                return null;
            }
            String sql = "SELECT serial,word,ed FROM other WHERE serial = (SELECT serial FROM eng WHERE word = ?)";
            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word.toUpperCase(Locale.ENGLISH)});
                String serial;
                if (cursor.moveToNext()) {
                    serial = cursor.getString(0);
                    result.put(cursor.getString(1));
                    if (!cursor.isNull(2)) {
                        byte[] encodeBytes = cursor.getBlob(2);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            serialList = joinIntegers(new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8)));
                        }
                    }
                } else {
                    serial = null;
                }
                cursor.close();
                if (serial != null) {
                    insertHistory(serial, escaped, max, System.currentTimeMillis());
                }
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
                AppUtils.getStackTrace(e);
            }
            if (serialList != null) {
                JSONArray otherWords = queryOtenWords(serialList);
                int size = otherWords.length();
                for (int i = 0; i < size; i++) {
                    result.put(otherWords.get(i));
                }
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return result;
    }

    public void setBackendName(String backendName) {
        if (backendName != null) {
            holder = backendName;
            return;
        }
        Failures.nullPointer("Null backendName");
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) context).S;
    }

    /**
     * Same as lookupWordDetails but without tr, ant and exm, with five elements, and only for rows
     * that have ed set. An empty word is not rejected here.
     */
    public String[] lookupWordDetailsSimple(String word) {
        String[] data = null;
        String encData = null;
        JSONArray jsonArray = null;
        try {
            word = word.toUpperCase(Locale.ENGLISH);

            String sql = "SELECT "
                    + "serial"
                    + "," + "word"
                    + ",null"
                    + "," + "ed"
                    + ",null"
                    + " FROM other WHERE (serial = (SELECT serial FROM eng WHERE word = ?)) AND (ed IS NOT NULL)";

            try {
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{word});
                if (cursor.moveToNext()) {
                    data = new String[5];
                    data[0] = cursor.getString(0);
                    data[1] = cursor.getString(1);
                    data[2] = cursor.getString(2);
                    data[4] = cursor.getString(4);
                    if (!cursor.isNull(3)) {
                        byte[] encodeBytes = cursor.getBlob(3);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            encData = joinIntegers(jsonArray);
                        }
                    }
                }
                cursor.close();
            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }

            if (data != null && encData != null) {
                SparseArray numWordsArray = queryOtenSparse(encData);
                JSONArray temp = new JSONArray();
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    final JSONArray ja = jsonArray.getJSONArray(i);
                    JSONArray output = new JSONArray();
                    output.put(ja.getInt(0));
                    final int elementNumber = ja.length();
                    for (int j = 1; j < elementNumber; j++) {
                        final JSONArray relatedWords = (JSONArray) numWordsArray.get(ja.getInt(j));
                        if (relatedWords != null) {
                            output.put(relatedWords);
                        }
                    }
                    temp.put(output);
                }
                data[3] = temp.toString();
            }

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return data;
    }

    /**
     * The size is in bytes, while the message reports bits, e.g. 16 bytes shows as 128.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(
                    String.format(
                            "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                            Integer.valueOf(keySize * 8)));
        }
        holder = keySize;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) database;
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) context).R;
    }

    /**
     * Returns one list per input word found, in input order. With fromEng each list is [eng,
     * other], and a later row for the same English word replaces the earlier pair. Otherwise each
     * list is [other, eng...], with English words from oten appended. words needs at least one
     * entry, and an input word given twice yields the same list twice.
     */
    public ArrayList getWordPairs(String[] words, boolean fromEng) {
        ArrayList result = new ArrayList<>();
        try {
            // one bound parameter per requested word
            String placeholders = "?";
            for (int i = 1; i < words.length; i++) {
                placeholders = placeholders + ",?";
            }
            String sql = "SELECT other.word,eng.word FROM eng,other WHERE  ( other.serial = eng.serial ) AND ("
                    + (fromEng ? "eng" : "other") + ".word in (" + placeholders + "))";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words);
            HashMap map = new HashMap<>();
            while (cursor.moveToNext()) {
                String engWord = cursor.getString(1);
                String otherWord = cursor.getString(0);
                if (fromEng) {
                    ArrayList pair = new ArrayList<>();
                    pair.add(engWord);
                    map.put(engWord, pair);
                    pair.add(otherWord);
                    continue;
                }
                List group = (List) map.get(otherWord);
                if (group == null) {
                    ArrayList created = new ArrayList<>();
                    created.add(otherWord);
                    created.add(engWord);
                    map.put(otherWord, created);
                    continue;
                }
                if (!group.contains(engWord)) {
                    group.add(engWord);
                }
            }
            cursor.close();
            if (!fromEng) {
                String otenSql = "SELECT en,ot FROM oten WHERE ot in (" + placeholders + ")";
                Cursor otenCursor = ((SQLiteDatabase) database).rawQuery(otenSql, words);
                while (otenCursor.moveToNext()) {
                    if (!otenCursor.isNull(0)) {
                        String otherWord = otenCursor.getString(1);
                        List group = (List) map.get(otherWord);
                        boolean isNew = group == null;
                        if (isNew) {
                            group = new ArrayList<>();
                        }
                        byte[] encodeBytes = otenCursor.getBlob(0);
                        if (encodeBytes.length > 4) {
                            CryptoUtil.decode(encodeBytes);
                            JSONArray jsonArray = new JSONArray(new String(encodeBytes, StandardCharsets.UTF_8));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String englishWord = jsonArray.getString(i);
                                if (!group.contains(englishWord)) {
                                    group.add(englishWord);
                                }
                            }
                        }
                        // A group found only through oten is kept only if its blob yielded at
                        // least one word.
                        if (group.size() > 0 && isNew) {
                            group.add(0, otherWord);
                            map.put(otherWord, group);
                        }
                    }
                }
                otenCursor.close();
            }
            for (int i = 0; i < words.length; i++) {
                List group = (List) map.get(words[i]);
                if (group != null) {
                    result.add(group);
                }
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    /**
     * Tag size in bytes, 10 to 16 inclusive.
     */
    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize < 10 || 16 < tagSize) {
            throw new GeneralSecurityException(NumberMapper.trimSuffix(tagSize, "Invalid tag size for AesCmacParameters: "));
        }
        this.database = tagSize;
    }

    @Override
    public Drawable getUpIndicator() {
        return (Drawable) database;
    }

    /**
     * Created once on first use and cached in context.
     */
    public List getGroupValues() {
        MatchGroups groups = (MatchGroups) this.context;
        if (groups == null) {
            groups = new MatchGroups(this);
            this.context = groups;
        }
        return groups;
    }

    /**
     * Entries in holder are put into the target as a Map, and entries in database are written to
     * their reflected fields. Each field gets one value built from all its collected values.
     */
    public void applyFieldValues() {
        Object target = this.context;
        FieldMap values = (FieldMap) holder;
        EntryIterator entries = (EntryIterator) new EntryView(0, values).iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Map map = (Map) target;
            Object key = entry.getKey();
            FieldValues value = (FieldValues) entry.getValue();
            map.put(key, ValueLists.toValue(value.values, value.type));
        }
        FieldMap fields = (FieldMap) this.database;
        EntryIterator fieldEntries = (EntryIterator) new EntryView(0, fields).iterator();
        while (fieldEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) fieldEntries.next();
            Field key = (Field) entry.getKey();
            FieldValues value = (FieldValues) entry.getValue();
            FieldSetter.set(key, target, ValueLists.toValue(value.values, value.type));
        }
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) context;
    }

    /**
     * Here the stored word goes to index 2, and index 1 is filled with the English word from eng.
     */
    public ArrayList<String[]> getNewHistoryOther(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM  new_history_other ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[2] = cursor.getString(2);
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM eng WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(1));
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * The minimum sizes are set aside while the new size is applied, then put back, with negative
     * ones stored as 0. The container is then laid out at the given optimization level.
     */
    public void measureContainer(WidgetContainer container, int level, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer layoutContainer = (WidgetContainer) this.context;
        layoutContainer.optimizationLevel = level;
        layoutContainer.layout();
    }

    /**
     * resId 0 restores the description captured in the constructor.
     */
    @Override
    public void setUpDescription(int resId) {
        Toolbar toolbar = (Toolbar) holder;
        if (resId == 0) {
            toolbar.setNavigationContentDescription((CharSequence) context);
            return;
        }
        toolbar.setNavigationContentDescription(resId);
    }

    /**
     * Each row is [serial, English word lowercased, other word, add_time]. sort is placed after
     * ORDER BY as is and must be a valid ordering term. With no rows, the second query's IN list
     * is the literal null, which matches nothing.
     */
    public ArrayList<String[]> getNewHistory(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM  new_history ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(2));
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM other WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[2] = cursor.getString(1);
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * A leftover .bak is first moved back over the base file. The .new file is then opened; if its
     * directory is missing, the directory is created and the open retried once.
     */
    public FileOutputStream startWrite() throws IOException {
        File newFile = (File) this.database;
        File backupFile = (File) this.context;
        if (backupFile.exists()) {
            renameFile(backupFile, (File) holder);
        }
        try {
            return new FileOutputStream(newFile);
        } catch (FileNotFoundException e) {
            if (newFile.getParentFile().mkdirs()) {
                try {
                    return new FileOutputStream(newFile);
                } catch (FileNotFoundException e1) {
                    throw new IOException("Failed to create new file " + newFile, e1);
                }
            }
            IoErrors.failFor(newFile, "Failed to create directory for ");
            return null;
        }
    }

    /**
     * Records a lookup. CONFLICT_REPLACE keeps one row per serial, so looking a word up again
     * refreshes its add_time. The delete then keeps only the max newest rows: LIMIT max,1000 skips
     * the newest max rows and removes up to the next 1000. With max 50, rows ranked 51 to 1050 by
     * add_time go.
     */
    public void insertHistory(String serial, String word, int max, long time) {
        try {
            ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            ((SQLiteDatabase) context).delete("new_history", " serial IN ( SELECT SERIAL FROM new_history ORDER BY add_time DESC  LIMIT " + max + ",1000 ) ", null);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Converts the projective point (holder, database and context as X, Y, Z, ten limbs each) to
     * its 32-byte compressed form: x = X/Z and y = Y/Z, then y is written out and the low bit of x
     * goes into the top bit of the last byte. Z must be non-zero, because the inversion below has
     * no special case for zero.
     */
    public byte[] encodePoint() {
        long[] zInverse = new long[10];
        long[] x = new long[10];
        long[] y = new long[10];
        long[] z = (long[]) this.context;
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2_5_0 = new long[10];
        long[] z2_10_0 = new long[10];
        long[] z2_20_0 = new long[10];
        long[] z2_50_0 = new long[10];
        long[] z2_100_0 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        // Z^-1 = Z^(p-2) by repeated squaring
        FieldMath.square(z2, z);
        // The chain computes Z^(2^255 - 21), which is Z^(p - 2) for p = 2^255 - 19. Along the way
        // z2 = Z^2, z9 = Z^9, z11 = Z^11, and each z2_N_0 holds Z^(2^N - 1).
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z9, t0, z);
        FieldMath.multiply(z11, z9, z2);
        FieldMath.square(t0, z11);
        // Z^22 times Z^9 is Z^31, that is Z^(2^5 - 1).
        FieldMath.multiply(z2_5_0, t0, z9);
        FieldMath.square(t0, z2_5_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        // Five squarings shift the exponent left by 5: (2^5 - 1)·2^5 + (2^5 - 1) = 2^10 - 1.
        FieldMath.multiply(z2_10_0, t0, z2_5_0);
        FieldMath.square(t0, z2_10_0);
        FieldMath.square(t1, t0);
        // Two squarings before the loop plus four iterations of two make ten in all, so the
        // product below is Z^(2^20 - 1). Each loop alternates t0 and t1 as source and target, and
        // its bound decides which of the two holds the result that the next multiply reads.
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2_20_0, t1, z2_10_0);
        FieldMath.square(t0, z2_20_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 20; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // Twenty squarings of Z^(2^20 - 1) times Z^(2^20 - 1) give Z^(2^40 - 1). Ten more
        // squarings times z2_10_0 then give z2_50_0 = Z^(2^50 - 1).
        FieldMath.multiply(t0, t1, z2_20_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(z2_50_0, t0, z2_10_0);
        FieldMath.square(t0, z2_50_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        // Fifty squarings and this multiply give Z^(2^100 - 1). The next steps build Z^(2^200 - 1)
        // and then Z^(2^250 - 1) the same way.
        FieldMath.multiply(z2_100_0, t1, z2_50_0);
        FieldMath.square(t1, z2_100_0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 100; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(t1, t0, z2_100_0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2_50_0);
        // Five final squarings make Z^(2^255 - 32). Times z11, which is Z^11, that gives Z^(2^255
        // - 21), the inverse.
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.multiply(zInverse, t1, z11);
        FieldMath.multiply(x, (long[]) holder, zInverse);
        FieldMath.multiply(y, (long[]) database, zInverse);
        byte[] encoded = FieldMath.toBytes(y);
        // Because y < 2^255, the high bit of byte 31 is free. It carries the parity of x, which is
        // enough to recover x from y when decoding.
        encoded[31] ^= (FieldMath.toBytes(x)[0] & 1) << 7;
        return encoded;
    }

    /**
     * Replaces new_history with the backup's entries. Serials are looked up before the table is
     * cleared, and words with no eng row are dropped. Words are stored uppercased.
     */
    public void importHistory(JSONArray jsonArray) throws JSONException {
        ContentValues values;
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryEngSerials(words);

        ((SQLiteDatabase) context).delete("new_history", null, null);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            try {

                values = new ContentValues();
                values.put("serial", serial);
                values.put("word", word.toUpperCase(Locale.ENGLISH));
                values.put("add_time", time);

                ((SQLiteDatabase) context).insertWithOnConflict("new_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                AppUtils.getStackTrace(e);
            }
        }

    }

    /**
     * Entries are written in list order. The primary id comes from the entries marked primary, and
     * the last one wins if several are marked.
     */
    public KeysetProto toKeysetProto() {
        try {
            MessageBuilder builder = KeysetProto.newBuilder();
            for (KeysetEntry entry : (List<KeysetEntry>) holder) {
                TinkKey key = entry.getKey();
                int id = entry.id;
                KeyProto keyProto = toKeyProto(key, entry.protoStatus, id);
                builder.copyOnWrite();
                ((KeysetProto) builder.instance).addKey(keyProto);
                if (entry.primary) {
                    builder.copyOnWrite();
                    ((KeysetProto) builder.instance).setPrimaryKeyId(id);
                }
            }
            return (KeysetProto) builder.build();
        } catch (GeneralSecurityException e) {
            ErrorLogger.rethrow(e);
            return null;
        }
    }

    /**
     * Same rules as getHeight, falling back to the width from database.
     */
    @Override
    public int getWidth() {
        int width = ((ExtendedFloatingActionButton) context).b0;
        if (width == -1) {
            return ((SizeSource) holder).getWidth();
        }
        if (width != 0 && width != -2) {
            return width;
        }
        return ((ViewSize) database).getWidth();
    }

    /**
     * Sources 2 and 4 draw from the study plans, 3 and 5 from the histories, and any other value
     * from the whole dictionary. Both words must be 6 to 9 characters long with no apostrophe,
     * space or hyphen. Each item is [serial, English lowercased, in-plan flag, other lowercased].
     */
    public ArrayList getQuizWords(int source, int count) {
        ArrayList result = new ArrayList<>();
        try {
            boolean fromStudyPlan = source == 2 || source == 4;
            String table;
            if (source == 2) {
                table = "new_study_plan";
            } else if (source == 4) {
                table = "new_study_plan_other";
            } else if (source == 3) {
                table = "new_history";
            } else if (source == 5) {
                table = "new_history_other";
            } else {
                table = null;
            }
            String sql = new StringBuilder("SELECT eng.serial,eng.word,other.word FROM eng,other  WHERE (eng.serial = other.serial) AND")
                    .append(table != null ? " (eng.serial IN ( SELECT serial FROM " + table + ")) AND" : "")
                    .append(" (LENGTH(eng.word)> 5) AND ( LENGTH(eng.word)< 10) AND (eng.word not like \"%'%\") AND (eng.word NOT LIKE '% %') AND (eng.word NOT LIKE '%-%') AND (LENGTH(other.word)> 5) AND ( LENGTH(other.word)< 10) AND (other.word not like \"%'%\") AND (other.word NOT LIKE '% %') AND (other.word NOT LIKE '%-%') ORDER BY RANDOM() LIMIT ")
                    .append(count).toString();
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            HashMap map = new HashMap<>();
            String studyFlag = fromStudyPlan ? "1" : "0";
            String storedIds = null;
            while (cursor.moveToNext()) {
                String[] item = new String[4];
                String serial = cursor.getString(0);
                item[0] = serial;
                item[1] = cursor.getString(1).toLowerCase();
                item[2] = studyFlag;
                item[3] = cursor.getString(2).toLowerCase();
                map.put(serial, item);
                result.add(item);
                if (!fromStudyPlan) {
                    if (storedIds == null) {
                        storedIds = serial;
                        continue;
                    }
                    storedIds = storedIds + "," + serial;
                }
            }
            cursor.close();
            // For the other sources, the flag is set from new_study_plan alone.
            if (!fromStudyPlan && storedIds != null) {
                String planSql = "SELECT serial FROM new_study_plan WHERE serial IN (" + storedIds + ")";
                Cursor planCursor = ((SQLiteDatabase) database).rawQuery(planSql, null);
                while (planCursor.moveToNext()) {
                    ((String[]) map.get(planCursor.getString(0)))[2] = "1";
                }
                planCursor.close();
            }
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    @Override
    public Context getThemedContext() {
        return ((Toolbar) holder).getContext();
    }

    /**
     * With askOther, the question is the English word and the options are other-language words;
     * otherwise the reverse. Three distractors come from words of 6 to 9 characters, excluding the
     * pair's serial and any text already used. Each query asks only for the number still missing,
     * and this repeats until three are found, so the table must hold at least three such words.
     * pair[0] goes into the SQL text and must be a number.
     */
    public QuizItem buildQuizItem(String[] pair, boolean askOther) {
        QuizItem item = new QuizItem();
        try {
            ArrayList used = new ArrayList<>();
            used.add(pair[1]);
            used.add(pair[3]);
            item.question = askOther ? pair[1] : pair[3];
            item.answer = askOther ? pair[3] : pair[1];
            item.serial = pair[0];
            item.inStudyPlan = "1".equals(pair[2]);
            int found = 0;
            while (found < 3) {
                if (askOther) {
                    String sql = "SELECT word FROM other WHERE ( serial !=  " + pair[0]
                            + "  ) AND (LENGTH(word)> 5) AND ( LENGTH(word)< 10) ORDER BY RANDOM() LIMIT " + (3 - found);
                    Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String option = cursor.getString(0);
                        if (!used.contains(option)) {
                            used.add(option);
                            if (found != 0) {
                                if (found != 1) {
                                    if (found == 2) {
                                        item.option3 = option;
                                    }
                                } else {
                                    item.option2 = option;
                                }
                            } else {
                                item.option1 = option;
                            }
                            found++;
                        }
                    }
                    cursor.close();
                    continue;
                }
                String sql = "SELECT word FROM eng WHERE ( serial != " + pair[0]
                        + " ) AND (LENGTH(word)> 5) AND ( LENGTH(word)< 10) ORDER BY RANDOM() LIMIT " + (3 - found);
                Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    String option = cursor.getString(0).toLowerCase();
                    if (!used.contains(option)) {
                        used.add(option);
                        if (found != 0) {
                            if (found != 1) {
                                if (found == 2) {
                                    item.option3 = option;
                                }
                            } else {
                                item.option2 = option;
                            }
                        } else {
                            item.option1 = option;
                        }
                        found++;
                    }
                }
                cursor.close();
            }
            return item;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return item;
        }
    }

    /**
     * The holder is told it left the hidden state only if the view was actually in the hidden
     * list.
     */
    public void removeHiddenView(View child) {
        if (((ArrayList) context).remove(child)) {
            final DelegatingCallback delegatingCallback = (DelegatingCallback) holder;
            RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
            if (viewHolder != null) {
                viewHolder.onLeftHiddenState((RecyclerView) delegatingCallback.target);
            }
        }
    }

    /**
     * As insertHistory, but for new_history_other. If the insert fails and the table is missing,
     * the table is created and the insert retried once.
     */
    public void insertHistoryOther(String serial, String word, int max, long time) {
        ContentValues values = new ContentValues();
        try {
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            ((SQLiteDatabase) context).delete("new_history_other", " serial IN ( SELECT SERIAL FROM new_history_other ORDER BY add_time DESC  LIMIT " + max + ",1000 ) ", null);
        } catch (Exception e) {
            try {
                if (!tableExists("new_history_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other("
                            + "serial INTEGER PRIMARY KEY "
                            + ", word TEXT"
                            + " , add_time INTEGER NOT NULL)");
                    ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception ignored) {
            }
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Maps an index that counts only non-hidden children to the raw child index, using the
     * ChildBucket bits that mark hidden children. lower is how many visible children remain
     * between i and the target. Once it reaches zero, hidden children at i are skipped. Example:
     * raw children V, H, V with bit 1 set; index 1 gives lower 0 at i = 1, and bit 1 moves i to 2.
     * Returns -1 for a negative index or one past the last visible child.
     */
    public int getChildIndex(int index) {
        ChildBucket bucket = (ChildBucket) database;
        if (index < 0) {
            return -1;
        } else {
            final int total = ((RecyclerView) ((DelegatingCallback) holder).target).getChildCount();
            for (int i = index; i < total; ) {
                final int lower = index - (i - bucket.countOnesBefore(i));
                if (lower == 0) {
                    while (bucket.get(i)) {
                        i++;
                    }
                    return i;
                } else {
                    i += lower;
                }
            }
            return -1;
        }
    }

    /**
     * Rebuilds holder with every child that is match-constraint in either direction, and marks the
     * dependency graph invalid.
     */
    public void collectMatchConstraintWidgets(WidgetContainer container) {
        ArrayList widgets = (ArrayList) holder;
        widgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) container.children.get(i);
            DimensionBehaviour[] behaviors = widget.dimensionBehaviors;
            DimensionBehaviour horizontal = behaviors[0];
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint || behaviors[1] == matchConstraint) {
                widgets.add(widget);
            }
        }
        container.graph.invalidated = true;
    }

    /**
     * As importHistory, but for new_history_other, with serials taken from the other table and the
     * same create-and-retry step as insertHistoryOther.
     */
    public void importHistoryOther(JSONArray jsonArray) throws JSONException {
        ContentValues values;
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryOtherSerials(words);

        ((SQLiteDatabase) context).delete("new_history_other", null, null);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            values = new ContentValues();
            try {
                values.put("serial", serial);
                values.put("word", word.toUpperCase(Locale.ENGLISH));
                values.put("add_time", time);
                ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            } catch (Exception e) {
                try {
                    if (!tableExists("new_history_other")) {
                        ((SQLiteDatabase) context).execSQL("create table if not exists new_history_other("
                                + "serial INTEGER PRIMARY KEY "
                                + ", word TEXT"
                                + " , add_time INTEGER NOT NULL)");
                        ((SQLiteDatabase) context).insertWithOnConflict("new_history_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                } catch (Exception ignored) {
                }

                AppUtils.getStackTrace(e);
            }
        }

    }

    /**
     * Reuses an oten row whose ot equals the word and whose en blob matches byte for byte;
     * otherwise it inserts a new row. Returns the existing serial, the new row id, or -1 on error.
     * Two different blobs for one word give two rows.
     */
    public long insertOten(String eng, byte[] encodeBytes) {
        long serial = -1;
        try {
            String sql = "SELECT serial,en FROM oten WHERE ( ot = ?)";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, new String[]{eng});
            boolean exist = false;
            while (cursor.moveToNext()) {
                byte[] different = cursor.getBlob(1);
                if (different.length != encodeBytes.length) {
                    continue;
                }
                boolean allSame = true;
                for (int i = 0; i < different.length; i++) {
                    if (different[i] != encodeBytes[i]) {
                        allSame = false;
                        break;
                    }
                }
                if (allSame) {
                    exist = true;
                    serial = cursor.getLong(0);
                    break;
                }
            }
            cursor.close();
            if (!exist) {
                ContentValues values = new ContentValues();
                values.put("ot", eng);
                values.put("en", encodeBytes);
                return ((SQLiteDatabase) context).insertOrThrow("oten", null, values);
            }
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return serial;
    }

    /**
     * A null encodeBytes clears ed.
     */
    public void updateOther(byte[] encodeBytes, String serial, String definition) {
        try {
            ContentValues values = new ContentValues();
            values.put("word", definition);
            values.put("ed", encodeBytes);
            ((SQLiteDatabase) context).update("other", values, " serial = ? ", new String[]{serial});
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * 0 becomes -2 (ViewGroup.LayoutParams.WRAP_CONTENT); any other value is kept.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.context;
        int width = button.b0;
        int height = button.c0;
        return new ViewGroup.LayoutParams(width == 0 ? -2 : width, height != 0 ? height : -2);
    }

    /**
     * One row per serial; adding the same serial again replaces its word and add_time.
     */
    public void insertStudyPlan(long time, String serial, String word) {
        try {
            final ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * As queryEngSerials, but against the other table.
     */
    public HashMap<String, String> queryOtherSerials(ArrayList<String> words) {
        final HashMap<String, String> temp = new HashMap<>();
        try {
            if (words.isEmpty()) {
                return temp;
            }

            String sql = "SELECT serial,word FROM other WHERE word IN (" + placeholders(words.size()) + ")";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, words.toArray(new String[0]));

            while (cursor.moveToNext()) {
                temp.put(cursor.getString(1), cursor.getString(0));
            }

            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    /**
     * Unlike the history imports, existing study-plan rows are kept. A backup row with the same
     * serial replaces the stored one.
     */
    public void importStudyPlan(JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryEngSerials(words);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            insertStudyPlan(time, serial, word);
        }

    }

    /**
     * Maps each oten serial to [ot, en...]. serialList is placed in the SQL text as is, so it must
     * be a non-empty comma list of integers. A blob of 4 bytes or fewer leaves only the ot word.
     */
    public SparseArray<JSONArray> queryOtenSparse(String serialList) {
        final SparseArray<JSONArray> temp = new SparseArray<>();
        try {

            String sql = "SELECT serial,ot,en FROM oten WHERE serial IN (" + serialList + ") ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            int serial;
            JSONArray array;
            JSONArray details;
            while (cursor.moveToNext()) {
                details = new JSONArray();
                serial = cursor.getInt(0);
                details.put(cursor.getString(1));

                if (!cursor.isNull(2)) {
                    byte[] encodeBytes = cursor.getBlob(2);
                    if (encodeBytes.length > 4) {
                        CryptoUtil.decode(encodeBytes);
                        String encData = new String(encodeBytes, StandardCharsets.UTF_8);
                        array = new JSONArray(encData);
                        int size = array.length();
                        for (int i = 0; i < size; i++) {
                            details.put(array.get(i));
                        }
                    }
                }
                temp.put(serial, details);
            }
            cursor.close();
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return temp;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                return ((ChildBucket) database).toString() + ", hidden list:" + ((ArrayList) context).size();
            // Only type url, status, prefix type and id go into this text; key values are never
            // printed.
            case 27: {
                KeysetProto keyset = toKeysetProto();
                MessageBuilder infoBuilder = KeysetInfoProto.newBuilder();
                int primaryId = keyset.getPrimaryKeyId();
                infoBuilder.copyOnWrite();
                ((KeysetInfoProto) infoBuilder.instance).setPrimaryKeyId(primaryId);
                for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
                    MessageBuilder keyInfoBuilder = KeyInfoProto.newBuilder();
                    String typeUrl = key.getKeyData().getTypeUrl();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto) keyInfoBuilder.instance).setTypeUrl(typeUrl);
                    KeyStatusType status = key.getStatus();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto) keyInfoBuilder.instance).setStatus(status);
                    OutputPrefixType prefixType = key.getOutputPrefixType();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto) keyInfoBuilder.instance).setOutputPrefixType(prefixType);
                    int keyId = key.getKeyId();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto) keyInfoBuilder.instance).setKeyId(keyId);
                    KeyInfoProto info = (KeyInfoProto) keyInfoBuilder.build();
                    infoBuilder.copyOnWrite();
                    ((KeysetInfoProto) infoBuilder.instance).addKeyInfo(info);
                }
                return ((KeysetInfoProto) infoBuilder.build()).toString();
            }
            default:
                return super.toString();
        }
    }

    public void insertStudyPlanOther(long time, String serial, String word) {
        final ContentValues values = new ContentValues();
        try {
            values.put("serial", serial);
            values.put("word", word.toUpperCase(Locale.ENGLISH));
            values.put("add_time", time);

            ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            try {
                if (!tableExists("new_study_plan_other")) {
                    ((SQLiteDatabase) context).execSQL("create table if not exists new_study_plan_other("
                            + "serial INTEGER PRIMARY KEY "
                            + ", word TEXT"
                            + " , add_time INTEGER NOT NULL)");
                    ((SQLiteDatabase) context).insertWithOnConflict("new_study_plan_other", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (Exception ignored) {
            }
            AppUtils.getStackTrace(e);
        }
    }

    public JSONArray queryOtenWords(String serialList) {
        JSONArray result = new JSONArray();
        try {
            String sql = "SELECT ot FROM oten WHERE serial IN (" + serialList + ") ";
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.put(cursor.getString(0));
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            AppUtils.getStackTrace(e);
            return result;
        }
    }

    /**
     * As importStudyPlan, but with serials taken from the other table.
     */
    public void importStudyPlanOther(JSONArray jsonArray) throws JSONException {
        JSONObject jsonObject;
        ArrayList<String> words = new ArrayList<>();
        int size0 = jsonArray.length();

        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            words.add(jsonObject.optString("w"));
        }
        final HashMap<String, String> wordsSerials = queryOtherSerials(words);

        size0 = jsonArray.length();
        for (int i = 0; i < size0; i++) {
            jsonObject = jsonArray.getJSONObject(i);
            final String word = jsonObject.optString("w");
            final String serial = wordsSerials.get(word);
            if (serial == null) {
                continue;
            }
            final long time = jsonObject.optLong("t");

            insertStudyPlanOther(time, serial, word);
        }

    }

    /**
     * Only the first entry marked primary is considered, and it must be ENABLED.
     */
    public KeysetEntry getPrimary() {
        for (KeysetEntry entry : (List<KeysetEntry>) holder) {
            if (entry != null && entry.primary) {
                if (entry.status == TypeTag.ENABLED) {
                    return entry;
                }
                StateErrors.fail("Keyset has primary which isn't enabled");
                return null;
            }
        }
        StateErrors.fail("Keyset has no valid primary");
        return null;
    }

    /**
     * word is the primary key of new_added; when the insert fails, the details of the existing row
     * are updated instead.
     */
    public void insertAdded(String word, String details) {
        try {

            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("details", details);

            ((SQLiteDatabase) context).insertOrThrow("new_added", null, values);

        } catch (Exception e) {
            try {
                ContentValues values = new ContentValues();
                values.put("details", details);
                ((SQLiteDatabase) context).update("new_added", values, "word = ?", new String[]{word});
            } catch (Exception e1) {
                AppUtils.getStackTrace(e1);
            }
        }
    }

    /**
     * Builds the wrapped primitive for this keyset, or for the handle in context when one is set.
     * It checks, in order:
     */
    public Object getPrimitive() throws GeneralSecurityException {
        List entries = (List) holder;
        DictionaryDb handle = (DictionaryDb) this.context;
        KeysetProto keyset = (handle == null ? this : handle).toKeysetProto();
        int primaryId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int index = 0;
        boolean allPublic = true;
        int enabledCount = 0;
        boolean hasPrimary = false;
        Object primitive = null;
        while (iterator.hasNext()) {
            KeyProto key = (KeyProto) iterator.next();
            // Keys with any status other than ENABLED are skipped by every check in this loop.
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                String message = String.format("key %d has no key data", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                String message = String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                String message = String.format("key %d has unknown status", Integer.valueOf(key.getKeyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.getKeyId() == primaryId) {
                if (hasPrimary) {
                    Immutables.fail("keyset contains multiple primary keys");
                    return null;
                }
                hasPrimary = true;
            }
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false;
            }
            enabledCount++;
        }
        if (enabledCount != 0) {
            if (!hasPrimary && !allPublic) {
                Immutables.fail("keyset doesn't contain a valid primary key");
                return null;
            }
            // Entry i is paired with keyset.getKey(i), so the entry list and the proto key list
            // must be in the same order.
            for (int i = 0; i < entries.size(); i++) {
                if (((KeysetEntry) entries.get(i)).parsingFailed || !isValidStatus(((KeysetEntry) entries.get(i)).protoStatus)) {
                    KeyProto key = keyset.getKey(i);
                    String message = TextUtil.startBuilder("Key parsing of key with index ", i, " and type_url ").append(key.getKeyData().getTypeUrl())
                            .append(" failed, unable to get primitive").toString();
                    throw new GeneralSecurityException(message);
                }
            }
            if (handle == null) {
                handle = this;
            }
            Annotations annotations = (Annotations) this.database;
            WrapperRegistry registry = (WrapperRegistry) WrapperRegistryHolder.shared.current.get();
            HashMap wrappers = registry.wrappers;
            if (wrappers.containsKey(MacPrimitive.class)) {
                WrapperKind wrapper = (WrapperKind) wrappers.get(MacPrimitive.class);
                PrimitiveFactory factory = new PrimitiveFactory(6, registry, wrapper);
                // wrapper.kind selects which primitive is assembled. The default branch groups
                // MacHandles by output prefix into a PrefixMap for the MAC wrapper.
                switch (wrapper.kind) {
                    case 0: {
                        HashMap prefixMap = new HashMap<>();
                        for (; index < ((List) handle.holder).size(); index++) {
                            KeysetEntry entry = handle.getEntry(index);
                            if (entry.status == TypeTag.ENABLED) {
                                TinkKey key = entry.getKey();
                                ByteArrayValue prefix;
                                if (key instanceof AeadKey) {
                                    prefix = ((AeadKey) key).outputPrefix();
                                } else {
                                    if (!(key instanceof RawProtoKey)) {
                                        String message = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(message);
                                    }
                                    prefix = ((RawProtoKey) key).outputPrefix();
                                }
                                AeadPrimitive aead = (AeadPrimitive) factory.create(entry);
                                AeadHandle aeadHandle = new AeadHandle(13);
                                byte[] prefixBytes = prefix.bytes;
                                // Output prefixes must be empty or exactly 5 bytes. This limit
                                // holds in every branch that groups keys by prefix.
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Immutables.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return primitive;
                                }
                                List list;
                                if (prefixMap.containsKey(prefix)) {
                                    list = (List) prefixMap.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    prefixMap.put(prefix, list);
                                }
                                list.add(aeadHandle);
                            }
                        }
                        if (!annotations.entries.isEmpty()) {
                            MonitoringHolder.shared.getClient();
                        }
                        AeadPrimitive primaryAead = (AeadPrimitive) factory.create(handle.getPrimary());
                        handle.getPrimary();
                        primitive = new AeadWrapper();
                        break;
                    }
                    case 1: {
                        KeysetEntry primaryEntry = handle.getPrimary();
                        HashMap prefixMap = new HashMap<>();
                        for (; index < ((List) handle.holder).size(); index++) {
                            KeysetEntry entry = handle.getEntry(index);
                            if (entry.status == TypeTag.ENABLED) {
                                StreamPrimitive stream = (StreamPrimitive) factory.create(entry);
                                TinkKey key = entry.getKey();
                                ByteArrayValue prefix;
                                if (key instanceof PrefixedKey) {
                                    prefix = ((PrefixedKey) key).outputPrefix();
                                } else {
                                    if (!(key instanceof RawProtoKey)) {
                                        String message = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(message);
                                    }
                                    prefix = ((RawProtoKey) key).outputPrefix();
                                }
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Immutables.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return primitive;
                                }
                                List list;
                                if (prefixMap.containsKey(prefix)) {
                                    list = (List) prefixMap.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    prefixMap.put(prefix, list);
                                }
                                list.add(stream);
                            }
                        }
                        StreamPrimitive primaryStream = (StreamPrimitive) factory.create(primaryEntry);
                        primitive = new StreamPrimitive();
                        break;
                    }
                    case 2: {
                        HashMap prefixMap = new HashMap<>();
                        for (; index < ((List) handle.holder).size(); index++) {
                            KeysetEntry entry = handle.getEntry(index);
                            if (entry.status == TypeTag.ENABLED) {
                                HybridPrimitive hybrid = (HybridPrimitive) factory.create(entry);
                                TinkKey key = entry.getKey();
                                ByteArrayValue prefix;
                                if (key instanceof PrefixedKey) {
                                    prefix = ((PrefixedKey) key).outputPrefix();
                                } else {
                                    if (!(key instanceof RawProtoKey)) {
                                        String message = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(message);
                                    }
                                    prefix = ((RawProtoKey) key).outputPrefix();
                                }
                                PrimitiveHandle primitiveHandle = new PrimitiveHandle(3);
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Immutables.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return primitive;
                                }
                                List list;
                                if (prefixMap.containsKey(prefix)) {
                                    list = (List) prefixMap.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    prefixMap.put(prefix, list);
                                }
                                list.add(primitiveHandle);
                            }
                        }
                        if (!annotations.entries.isEmpty()) {
                            MonitoringHolder.shared.getClient();
                        }
                        HybridPrimitive primaryHybrid = (HybridPrimitive) factory.create(handle.getPrimary());
                        handle.getPrimary();
                        primitive = new HybridPrimitive();
                        break;
                    }
                    case 3: {
                        if (!annotations.entries.isEmpty()) {
                            MonitoringHolder.shared.getClient();
                        }
                        SignPrimitive signer = (SignPrimitive) factory.create(handle.getPrimary());
                        int primaryKeyId = handle.getPrimary().id;
                        new PrimitiveHandle(signer, primaryKeyId);
                        primitive = new SignWrapper();
                        break;
                    }
                    default: {
                        HashMap prefixMap = new HashMap<>();
                        for (; index < ((List) handle.holder).size(); index++) {
                            KeysetEntry entry = handle.getEntry(index);
                            if (entry.status == TypeTag.ENABLED) {
                                MacPrimitive mac = (MacPrimitive) factory.create(entry);
                                TinkKey key = entry.getKey();
                                ByteArrayValue prefix;
                                if (key instanceof MacKey) {
                                    prefix = ((MacKey) key).outputPrefix();
                                } else {
                                    if (!(key instanceof RawProtoKey)) {
                                        String message = "Cannot get output prefix for key of class "
                                                + key.getClass().getName() + " with parameters " + key.getParameters();
                                        throw new GeneralSecurityException(message);
                                    }
                                    prefix = ((RawProtoKey) key).outputPrefix();
                                }
                                int keyId = entry.id;
                                MacHandle macHandle = new MacHandle(mac, keyId);
                                byte[] prefixBytes = prefix.bytes;
                                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                    Immutables.fail("PrefixMap only supports 0 and 5 byte prefixes");
                                    return primitive;
                                }
                                List list;
                                if (prefixMap.containsKey(prefix)) {
                                    list = (List) prefixMap.get(prefix);
                                } else {
                                    list = new ArrayList<>();
                                    prefixMap.put(prefix, list);
                                }
                                list.add(macHandle);
                            }
                        }
                        if (!annotations.entries.isEmpty()) {
                            MonitoringHolder.shared.getClient();
                        }
                        PrefixMap macsByPrefix = new PrefixMap(prefixMap);
                        primitive = new MacWrapper(macsByPrefix);
                        break;
                    }
                }
                return primitive;
            }
            ErrorLogger.failWithClass(MacPrimitive.class, "No wrapper found for ");
            return null;
        }
        Immutables.fail("keyset must contain at least one ENABLED key");
        return null;
    }

    /**
     * Same index handling as attachView. When attach-state listeners are registered, every added
     * child must be match_parent in both directions; this is checked only after the view has been
     * added.
     */
    public void addView(View child, int index, boolean hidden) {
        RecyclerView recyclerView = (RecyclerView) ((DelegatingCallback) holder).target;
        int offset;
        if (index < 0) {
            offset = recyclerView.getChildCount();
        } else {
            offset = getChildIndex(index);
        }
        ((ChildBucket) this.database).insert(offset, hidden);
        if (hidden) {
            addHiddenView(child);
        }
        recyclerView.addView(child, offset);
        RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
        RecyclerView.Adapter adapter = recyclerView.mAdapter;
        if (adapter != null && viewHolder != null) {
            adapter.onViewAttachedToWindow(viewHolder);
        }
        List listeners = recyclerView.mOnChildAttachStateListeners;
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                FullPageCheck check = (FullPageCheck) recyclerView.mOnChildAttachStateListeners.get(i);
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (layoutParams.width != -1 || layoutParams.height != -1) {
                    StateErrors.fail("Pages must fill the whole ViewPager2 (use match_parent)");
                    return;
                }
            }
        }
    }

    /**
     * Each row is [serial, perform_time, name, val, type, "0"], newest first.
     */
    public ArrayList<String[]> getScores() {
        ArrayList<String[]> arrayList = new ArrayList<>();
        try {

            String sql;

            sql = "SELECT serial,perform_time,name,val,type " +
                    "FROM  score ORDER BY perform_time DESC";

            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                arrayList.add(new String[]{
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        "0",
                });
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * Unlike the other writers, this one passes failures to the caller.
     */
    public long insertEng(String eng) {
        long insertedRowId;
        final ContentValues values = new ContentValues();
        values.put("word", eng);
        insertedRowId = ((SQLiteDatabase) context).insertOrThrow("eng", null, values);

        return insertedRowId;
    }

    /**
     * Same layout as getNewHistoryOther, read from new_study_plan_other.
     */
    public ArrayList<String[]> getStudyPlanOther(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM new_study_plan_other ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[2] = cursor.getString(2);
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM eng WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(1));
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }

    /**
     * If the insert fails, for instance because the serial already exists, the row is updated
     * instead.
     */
    public void insertOther(long serial, String definition, byte[] encodeBytes) {
        try {
            ContentValues values = new ContentValues();
            values.put("serial", serial);
            values.put("word", definition);
            values.put("ed", encodeBytes);
            ((SQLiteDatabase) context).insertOrThrow("other", null, values);
        } catch (Exception e) {
            updateOther(encodeBytes, Long.toString(serial), definition);
            AppUtils.getStackTrace(e);
        }
    }

    /**
     * Same layout as getNewHistory, read from new_study_plan.
     */
    public ArrayList<String[]> getStudyPlan(String sort) {
        ArrayList<String[]> arrayList = new ArrayList<>();

        try {
            String sql = String.format(Locale.ENGLISH, "SELECT serial,add_time,word FROM new_study_plan ORDER BY %s", sort);

            HashMap<String, String[]> temp = new HashMap<>();
            String storedIds = null;
            Cursor cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] array = new String[4];
                array[0] = cursor.getString(0);
                array[1] = AppUtils.lowerCaseIfNotBlank(cursor.getString(2));
                array[3] = cursor.getString(1);
                temp.put(array[0], array);
                arrayList.add(array);
                if (storedIds == null) {
                    storedIds = array[0];
                } else {
                    storedIds += "," + array[0];
                }
            }

            cursor.close();

            sql = "SELECT serial,word FROM other WHERE serial IN (" + storedIds + ")";

            cursor = ((SQLiteDatabase) database).rawQuery(sql, null);

            while (cursor.moveToNext()) {
                final String[] value = temp.get(cursor.getString(0));
                if (value != null) {
                    value[2] = cursor.getString(1);
                }
            }
            cursor.close();

        } catch (Exception e) {
            AppUtils.getStackTrace(e);
        }
        return arrayList;
    }
}
