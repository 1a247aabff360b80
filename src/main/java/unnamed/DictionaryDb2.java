/*
 * Multi-role helper whose three untyped slots, holder, database and context, plus a kind tag, are
 * filled by each constructor with whatever its role needs. Roles include RecyclerView child
 * bookkeeping, ConstraintLayout widget measuring, emoji matching and deletion in editable text,
 * androidx.startup initializer discovery, transport upload job scheduling, and field arithmetic on
 * 10-limb long arrays. Most of the rest is keyset handling: parsing and validating keysets from
 * protos or JSON, building AES, ECDSA and HMAC keys from staged parameters, and wrapping the
 * enabled keys into a primitive. No method checks kind, so each one simply casts the slots to the
 * types its role put there. The static helpers work only on their arguments.
 */
package unnamed;

// The library-internal members of DictionaryDb (androidx.startup, appcompat, recyclerview,
// constraintlayout, emoji2, core, material, Tink, datatransport, kotlin.text), moved here unchanged:
// nothing of the app calls them. Left out of the build (see the README).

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
 * Instances are set up for one role by their constructor, and each method assumes that role's
 * field types. Calling a method meant for another role throws ClassCastException or works on the
 * wrong data. toString is the only member that switches on kind.
 */
public final class DictionaryDb implements NavigationDelegate, ContentInfo, ButtonSize {

    /**
     * Kind 14, child helper for a RecyclerView wrapped in a DelegatingCallback. The ChildBucket
     * keeps one bit per raw child position, set when that child is hidden, and the list holds the
     * hidden views themselves.
     */
    public DictionaryDb(DelegatingCallback delegatingCallback) {
        this.kind = 14;
        this.holder = delegatingCallback;
        this.database = new ChildBucket();
        this.context = new ArrayList<>();
    }

    /**
     * Kind 11, measurer for a ConstraintLayout. holder collects the MATCH_CONSTRAINT widgets,
     * database is one MeasureSpecs reused for every measure call, and context is the root
     * container that measureContainer lays out.
     */
    public DictionaryDb(WidgetContainer constraintWidgetContainer) {
        this.kind = 11;
        this.holder = new ArrayList<>();
        this.database = new MeasureSpecs();
        this.context = constraintWidgetContainer;
    }

    /**
     * Kind 8, collector of values for later assignment. holder maps keys to grouped values that
     * are put into a map target, database maps reflected fields to values that are set on the
     * target, and context is that target.
     */
    public DictionaryDb(Object target) {
        this.kind = 8;
        this.holder = FieldMap.create();
        this.database = FieldMap.create();
        this.context = target;
    }

    /**
     * Converts a partial point into projective form. fromPartial casts holder, database and
     * context to long[] and writes into them, so the no-argument constructor must already have
     * stored three arrays there.
     */
    public DictionaryDb(PartialPoint partial) {
        this();
        fromPartial(this, partial);
    }

    /**
     * Kind 20, emoji processor. The repository supplies the match tree, the span factory is kept
     * in holder and the glyph checker in context.
     */
    public DictionaryDb(EmojiRepository repository, EmojiSpanFactory spanFactory, GlyphChecker glyphChecker, Set exclusions) {
        this.kind = 20;
        this.holder = spanFactory;
        this.database = repository;
        this.context = glyphChecker;
        // Every excluded code-point sequence is run once through processEmoji with one emoji at
        // most and replaceAll true, so no glyph check is made. database is assigned above because
        // processEmoji reads the repository from it.
        if (!exclusions.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) exclusions) {
                String text = new String(codePoints, 0, codePoints.length);
                KeyOutputFormat callback = new KeyOutputFormat(text, 7);
                processEmoji(text, 0, text.length(), 1, true, callback);
            }
        }
    }

    /**
     * Kind 29, regex match result. The matcher is kept in holder, and the group collection gets
     * this instance so it can reach it.
     */
    public DictionaryDb(Matcher matcher, CharSequence input) {
        this.kind = 29;
        this.holder = matcher;
        this.database = new MatchGroupCollection(this);
    }

    /**
     * Kind 2, navigation delegate for a Toolbar. It saves the toolbar's current icon and
     * description so that getUpIndicator and setUpDescription(0) can give them back later.
     */
    public DictionaryDb(Toolbar toolbar) {
        this.kind = 2;
        this.holder = toolbar;
        this.database = toolbar.getNavigationIcon();
        this.context = toolbar.getNavigationContentDescription();
    }

    /**
     * Kind 27, keyset handle over parsed entries and annotations. When the
     * validateKeysetsOnParsing flag is on, a repeated key ID or a keyset with no primary entry is
     * rejected. For example, IDs 1, 2, 1 throw on the third entry.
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
        // A null context makes getPrimitive use this handle's own entries.
        this.context = null;
    }

    /**
     * Throws for the first key whose material type is UNKNOWN_KEYMATERIAL, SYMMETRIC or
     * ASYMMETRIC_PRIVATE. Keys of any other material type pass, and a keyset with no keys passes.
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
     * Deletes text around a collapsed cursor only when the range touches an EmojiMarkSpan. The
     * range is widened to cover each such span in full and deleted in one batch edit, and then
     * true is returned. A null editable, negative lengths, a selection that is not collapsed, bad
     * surrogates or no matching span all return false and leave the text alone.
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
                    // Walks backwards from the cursor, counting code points. A plain char counts
                    // as one. A low surrogate must sit right after a high surrogate, and the pair
                    // counts as one. A lone high surrogate, or a low surrogate with no high one
                    // before it, sets the start to -1. Example: for "a" plus one surrogate pair,
                    // cursor 3 and beforeLength 1, the start becomes 1.
                    findStart: {
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    if (--selectionStart < 0) {
                                        if (pendingLow) {
                                            break invalidStart;
                                        }
                                        // Running past the beginning with no pair left half read
                                        // stops at 0, so asking for more code points than exist is
                                        // clamped rather than failing.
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
                                        break invalidStart;
                                    }
                                    pendingLow = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    // Mirrors the backward walk going forwards. A high surrogate must be followed
                    // by a low surrogate, and a lone low surrogate, or a high one cut off at the
                    // end, sets end to -1. If the text ends first, end keeps the text length.
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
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
                    // Either walk meeting a broken surrogate pair makes the whole call decline, so
                    // no half pair is ever deleted.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char mode the range is only clamped to the text. For example, cursor 2
                    // with beforeLength 5 starts at 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Every span overlapping the range pulls the range out to that span's bounds. For
                // example, range [3,4) with a span at [2,6) deletes [2,6), so an emoji is never
                // cut apart.
                EmojiMarkSpan[] spans = editable.getSpans(selectionStart, end, EmojiMarkSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiMarkSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again so the widened bounds stay inside the editable before the
                    // delete.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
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
     * Status is valid only for ordinals 1, 2 and 3. Ordinal 0 and any higher ordinal are rejected
     * by getEntry and getPrimitive.
     */
    public static boolean isValidStatus(KeyStatusType status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Serializes a key through the serializer registered for its class in the current registry,
     * then builds a KeyProto from the result. The KeyData holds the type URL, value and material
     * type, and the KeyProto adds status, ID and output prefix type. copyOnWrite is called before
     * each setter so the builder never changes an instance it already handed out.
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
        // A key that demands a specific ID can only be stored under that ID. For example, a key
        // requiring 42 that is asked for ID 7 fails.
        Integer idRequirement = key.getIdRequirementOrNull();
        if (idRequirement != null && idRequirement.intValue() != id) {
            Immutables.fail("Wrong ID set for key with ID requirement");
            return null;
        }
        MessageBuilder keyBuilder = KeyProto.newBuilder();
        MessageBuilder keyDataBuilder = KeyDataProto.newBuilder();
        String typeUrl = serialization.typeUrl;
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
     * Handles a delete key press next to an emoji span. With no modifier keys and a collapsed
     * cursor, it deletes the whole span and returns true in three cases: forward delete at the
     * span start, backspace at the span end, or the cursor strictly inside the span. Example: with
     * a span at [4,6), backspace at 6 deletes [4,6), while backspace at 4 returns false.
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
     * Reads the whole JSON input, converts it to a keyset message, and closes the input in every
     * case. JSON format and state errors become IOException. The message bytes are then parsed
     * again as a KeysetProto, keysets holding secret key material are refused, and the rest is
     * built by fromKeyset.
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
     * Builds a keyset handle from a non-empty KeysetProto, keeping key order. A key that fails to
     * parse is rethrown when validation is on. Otherwise it is kept as a RawProtoKey marked
     * parsingFailed, and getEntry and getPrimitive reject that entry later. A key is marked
     * primary when its ID equals the keyset's primary key ID.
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
                entries.add(new KeysetEntry(parsed, key.getStatus(), id, id == keyset.getPrimaryKeyId(), parsingFailed, KeysetEntry.DEFAULT));
            }
            List unmodifiableEntries = Collections.unmodifiableList(entries);
            // The entry list is made unmodifiable before it goes into the handle. Duplicate IDs
            // and a missing primary are checked in that constructor.
            return new DictionaryDb(unmodifiableEntries, Annotations.EMPTY);
        }
        Immutables.fail("empty keyset");
        return null;
    }

    /**
     * Fills the point from a partial result: the first slot becomes X·T, the second Y·Z and the
     * third Z·T. X, Y and Z are the three arrays held by partial.xyz and T is partial.t. Every
     * product is taken through FieldMath.multiply.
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
     * When no parser is registered for the serialization's object identifier, the key is wrapped
     * as a RawProtoKey instead of failing. An unknown key type can therefore still sit in a
     * keyset.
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
     * A RAW output prefix means no ID requirement (null). Any other prefix type binds the key to
     * its own ID; for example, a TINK key with ID 5 gets requirement 5.
     */
    public static KeySerialization toSerialization(KeyProto key) {
        int id = key.getKeyId();
        Integer idRequirement = key.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(id);
        return KeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(),
                key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
    }

    /**
     * The index here is raw and counts hidden children too. getChildViewAtOffset is the version
     * that takes a visible index.
     */
    public View getChildViewAt(int index) {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildAt(index);
    }

    /**
     * The raw count includes hidden children. getVisibleChildCount subtracts them.
     */
    public int getChildCount() {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildCount();
    }

    /**
     * Re-attaches a detached child. A negative index appends at the end; any other index is
     * treated as a visible index and converted to a raw one. The hidden bit is inserted before the
     * hidden list is updated, so both agree. A child that is neither temporarily detached nor
     * ignored throws IllegalArgumentException.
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
     * Builds an AES-CMAC key from staged parts: holder holds the parameters, database a wrapper
     * around the key bytes, and context the optional ID requirement. It checks the key length and
     * that the parameters and the ID agree, then picks the output prefix by variant. NO_PREFIX
     * gets an empty prefix, LEGACY and CRUNCHY the legacy prefix, and TINK the Tink prefix. For
     * example, 16 key bytes against a 32-byte parameter size fail with a size mismatch.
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
     * Builds the parameters from staged parts: key size in holder, tag size in database and
     * variant in context. All three are required, and each missing one fails with its own message.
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
     * Same checks as the CMAC builder for EAX. Here only CRUNCHY uses the legacy prefix, and any
     * variant other than NO_PREFIX, CRUNCHY and TINK fails.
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
     * Caches the glyph check in the two low bits of metadata.state: 0 means not yet checked, 1
     * means no glyph and 2 means a glyph exists. Bit 4 is kept. Only the first call builds the
     * text and asks the paint. Example: state 4 with a glyph found becomes 6, and (6 & 3) == 2
     * returns true.
     */
    public boolean hasGlyph(CharSequence sequence, int start, int end, EmojiMetadata metadata) {
        if ((metadata.state & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.context;
            MetadataTable table = metadata.getMetadataItem();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            // One StringBuilder per thread, emptied on each use, collects the chars in [start,
            // end) without allocating a new builder per check.
            ThreadLocal builderCache = GlyphChecker.BUILDER;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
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
     * Same staged-key checks for AES-GCM. Variants NO_PREFIX_V1, CRUNCHY_V1 and TINK_V1 map to
     * empty, legacy and Tink prefixes; anything else fails.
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

    /**
     * Records the view in the hidden list, then tells its view holder it entered the hidden state.
     * Children without a view holder are only recorded.
     */
    public void addHiddenView(View child) {
        ((ArrayList) context).add(child);
        final DelegatingCallback delegatingCallback = (DelegatingCallback) holder;
        RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(child);
        if (viewHolder != null) {
            viewHolder.onEnteredHiddenState((RecyclerView) delegatingCallback.target);
        }
    }

    /**
     * Same staged-key checks for AES-GCM-SIV, with its own NO_PREFIX, CRUNCHY and TINK variants.
     */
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
     * Builds the name of every missing required property into one message. For example, with no
     * backend name and no priority the message ends " backendName priority". Extras in database
     * may be null.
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
     * Checks the token against the parent held in holder first, which recurses up to the root.
     * Then throws the error from context's factory only when the options are strict and the token
     * is not permitted. A non-strict parser accepts any token at this level.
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
     * Builds an ECDSA public key from parameters in holder, a point in database and an optional ID
     * in context. The point is checked to lie on the parameters' curve before the ID rules. LEGACY
     * and CRUNCHY get the legacy prefix.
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
     * Same staged-key checks for HMAC. The variants NO_PREFIX, LEGACY/CRUNCHY and TINK select the
     * prefix, and any other variant fails.
     */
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
     * Measures one widget through the reused MeasureSpecs. It fills in the widget's behaviours and
     * current size, lets the measurer write the measured values, copies them back to the widget,
     * and resets the strategy to 0. Returns whether the measurer asked for another solver pass.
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
        // An axis that is MATCH_CONSTRAINT with a positive ratio and a resolved default of 4 is
        // measured as FIXED. The current size on that axis is then taken as given.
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
     * Detaches the child at a visible index. The index is converted to raw and its bit is removed
     * from the bucket before the view is touched. A child already temporarily detached and not
     * ignored throws. Otherwise its holder gets flag 256 and the RecyclerView detaches that raw
     * position.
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
     * Finds emoji in [start, end) by walking code points through the repository's match tree,
     * calling the callback for each match found, up to maxEmojiCount. When replaceAll is false,
     * matches the paint can already draw are skipped. The callback stops the walk by returning
     * false. start must be a valid index, because its code point is read before any bounds check.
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
                // Outside a match, a child node starts a match at count 1; otherwise there is no
                // match. Inside a match, a child node extends it, and code point 65039 is taken
                // without moving. Code point 65038 and the case where the node has no data both
                // abandon the match. A single code point ends a match only when
                // useEmojiPresentation holds; longer matches always do.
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
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // After a match, current is not moved, so the code point that ended the
                        // match is read again as the start of the next attempt.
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
                // A failed attempt restarts one code point after its first code point, not after
                // current. Overlapping candidates are therefore tried again.
                current = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart;
                if (current < end) {
                    codePoint = Character.codePointAt(sequence, current);
                }
                continue nextEmoji;
            }
            // A match still open at the end of the range is completed under the same rules as
            // inside the loop, as long as the count and the callback still allow it.
            if (machine.state == 2 && machine.current.data != null && (machine.matchCount > 1 || machine.useEmojiPresentation())
                    && emojiCount < maxEmojiCount && keepGoing
                    && (replaceAll || !hasGlyph(sequence, emojiStart, current, machine.current.data))) {
                callback.handle(sequence, emojiStart, current, machine.current.data);
            }
            return callback.getResult();
        }
    }

    /**
     * Reads manifest metadata and collects each key whose value equals the startup marker string
     * and whose class is a StartupInitializer. Every collected class is then initialized, sharing
     * one cycle-detection set. A null bundle does nothing. A class name that cannot be loaded
     * becomes StartupFailure.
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
     * Groups values per field. The first value for a field fixes its type, and a later value of
     * another type fails Checks.check before it is added.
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
     * Initializes a component after its dependencies, depth first, caching each result in holder.
     * A component already cached is returned without running again. Example: if A depends on B and
     * B on A, initializing A adds A to the in-progress set, then B, then meets A again and throws
     * the cycle error. Any failure inside, including a cycle found in a dependency, is wrapped in
     * StartupFailure.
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
                    // The component leaves the in-progress set before it is cached, so a later
                    // request only finds it as finished.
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
     * Returns an entry only if its index is in range, its status is valid and it parsed. Each
     * failure has its own message; an index equal to the size is out of range.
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

    /**
     * The description goes through setUpDescription, so resource 0 puts back the description saved
     * when this was built.
     */
    @Override
    public void setUpIndicator(Drawable drawable, int contentDescription) {
        ((Toolbar) holder).setNavigationIcon(drawable);
        setUpDescription(contentDescription);
    }

    /**
     * Converts the visible index to a raw one first. An index past the visible children gives -1,
     * for which getChildAt returns null.
     */
    public View getChildViewAtOffset(int index) {
        index = getChildIndex(index);
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildAt(index);
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /**
     * Raw child count minus hidden views. For example, 10 children with 2 hidden gives 8.
     */
    public int getVisibleChildCount() {
        return ((RecyclerView) ((DelegatingCallback) holder).target).getChildCount() - ((ArrayList) context).size();
    }

    @Override
    public boolean isNavigationVisible() {
        return true;
    }

    /**
     * In this role holder holds the content URI, database the ClipDescription and context the link
     * URI.
     */
    @Override
    public Uri getContentUri() {
        return (Uri) holder;
    }

    /**
     * Schedules a JobScheduler job for one upload context. The job ID is derived so the same
     * backend, priority and extras always get the same ID. The start delay comes from the
     * settings, using the backend's stored next-request time and the attempt number. The network,
     * charging and idle constraints come from the priority's config. The attempt, backend,
     * priority and Base64 extras travel in the job's extras.
     */
    public void scheduleUpload(UploadContext uploadContext, int attemptNumber, boolean force) {
        SchedulerSettings settings = (SchedulerSettings) this.database;
        Context appContext = (Context) this.context;
        ComponentName componentName = new ComponentName(appContext, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The checksum covers the package name, the backend name, the priority as a 4-byte
        // big-endian int, and the extras when present. Contexts differing in any of these get
        // different IDs.
        Adler32 adler32 = new Adler32();
        adler32.update(appContext.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = uploadContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        UploadPriority priority = uploadContext.priority;
        adler32.update(buffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // Adler32 yields a value from 0 to 2^32-1. The int cast keeps its low 32 bits, so values
        // above Integer.MAX_VALUE become negative IDs.
        int jobId = (int) adler32.getValue();

        // Unless forced, a pending job with this ID whose stored attempt is at least the requested
        // one is left in place. The search stops at the first job with this ID, and a lower stored
        // attempt goes on to be rescheduled under the same ID.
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
            // No row for this backend and priority gives a next-request time of 0.
            timestamp = cursor.moveToNext() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
        long nextRequest = timestamp;

        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(settings.scheduleDelay(priority, nextRequest, attemptNumber));

        Set constraints = ((PriorityConfig) settings.configs.get(priority)).flags;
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
            bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT));
        }
        builder.setExtras(bundle);
        Object[] objects = {uploadContext, jobId, settings.scheduleDelay(priority, nextRequest, attemptNumber), timestamp, attemptNumber};
        String tag = LogUtil.tag("JobInfoScheduler");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    objects));
        }

        // Scheduling with an existing job ID replaces that job, so a retry takes over the earlier
        // pending one.
        jobScheduler.schedule(builder.build());
    }

    @Override
    public void requestPermission() {
    }

    /**
     * Reads the button's c0 value. -1 defers to the SizeSource in holder, 0 and -2 use the
     * button's measured height, and any other value is returned as is.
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
     * Refuses null through Failures.nullPointer. Any other name replaces the staged one.
     */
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
     * Accepts only 16 or 32 bytes. The error message gives the size in bits; for example, 24 is
     * reported as 192.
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
     * Tag sizes from 10 to 16 bytes inclusive are accepted; 9 or 17 throw.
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
     * The group list is created on first use and cached in context, so later calls return the same
     * object.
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
     * Applies the collected values in two passes. First, each key-grouped entry is put into the
     * target, so the target must be a Map when there are any. Then each field-grouped entry is set
     * on the target through its reflected field. Each value list goes through ValueLists.toValue
     * with its recorded type.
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
     * Sets the container's size with its minimums zeroed so they cannot change it. It then puts
     * the minimums back, clamping negative ones to 0 (for example -5 becomes 0), and lays out the
     * context container at the given optimization level.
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
     * Resource 0 puts back the description saved in the constructor. Any other value sets that
     * resource.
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
     * Opens the file held in database for writing. If the file in context exists, it is first
     * passed with holder's file to renameFile. When the open fails, the parent directories are
     * created and the open is tried once more. mkdirs returns false when it creates nothing,
     * including when the directories already exist, and that path ends in IoErrors.failFor.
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
     * Converts the projective point to affine x = X/Z and y = Y/Z, then encodes y as bytes with
     * the low bit of x in the top bit of the last byte.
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
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z9, t0, z);
        FieldMath.multiply(z11, z9, z2);
        FieldMath.square(t0, z11);
        // The chain builds exponents of the form 2^k-1. Here z^22·z^9 gives z^31 = z^(2^5-1). Five
        // squarings and a multiply give 2^10-1, and further steps reach 2^20-1, 2^40-1, 2^50-1,
        // 2^100-1, 2^200-1 and 2^250-1.
        FieldMath.multiply(z2_5_0, t0, z9);
        FieldMath.square(t0, z2_5_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z2_10_0, t0, z2_5_0);
        FieldMath.square(t0, z2_10_0);
        FieldMath.square(t1, t0);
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
        // Five more squarings give z^(2^255-32), and the multiply by z^11 gives z^(2^255-21).
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.multiply(zInverse, t1, z11);
        FieldMath.multiply(x, (long[]) holder, zInverse);
        FieldMath.multiply(y, (long[]) database, zInverse);
        byte[] encoded = FieldMath.toBytes(y);
        // Only bit 7 of byte 31 is changed. It carries whether x is odd, so the point can be
        // rebuilt from y.
        encoded[31] ^= (FieldMath.toBytes(x)[0] & 1) << 7;
        return encoded;
    }

    /**
     * Serializes entries in list order through toKeyProto. Each primary entry sets the primary key
     * ID, so with several primaries the last one wins here. A serialization failure is passed to
     * ErrorLogger.rethrow.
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
     * Reads the button's b0 value the same way getHeight reads c0. -1 defers to holder, 0 and -2
     * use the ViewSize in database, and any other value is returned as is.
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

    @Override
    public Context getThemedContext() {
        return ((Toolbar) holder).getContext();
    }

    /**
     * The view holder is told it left the hidden state only if the view was really in the hidden
     * list. A second removal therefore sends no second notice.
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
     * Turns a visible index into a raw one, skipping hidden positions marked in the bucket. i
     * minus the hidden count before i is the number of visible children before i; the gap to index
     * is jumped at once. At gap 0, hidden positions at i are skipped. Example: with raw 0 hidden,
     * visible index 2 goes i=2, then i=3, which is visible, so 3 is returned. A negative or
     * too-large index gives -1.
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
     * Rebuilds the list of children that are MATCH_CONSTRAINT on either axis. The container's
     * dependency graph is then marked invalid so the next layout rebuilds it.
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
     * A stored size of 0 becomes -2, which is ViewGroup.LayoutParams.WRAP_CONTENT. Any other width
     * or height is used as is.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.context;
        int width = button.b0;
        int height = button.c0;
        return new ViewGroup.LayoutParams(width == 0 ? -2 : width, height != 0 ? height : -2);
    }

    /**
     * Kind 14 prints the bucket and how many views are hidden. Kind 27 prints the keyset as info
     * protos carrying only the type URL, status, prefix type and ID of each key, never key values.
     * Any other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                return ((ChildBucket) database).toString() + ", hidden list:" + ((ArrayList) context).size();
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

    /**
     * Returns the first entry marked primary, and only if it is ENABLED; a disabled first primary
     * fails without looking further. A keyset with no primary fails.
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
     * Wraps the keyset into a primitive. The keys are validated on the serialized form of
     * context's handle, or of this handle when context is null. The registered wrapper for
     * MacPrimitive is then looked up, and its kind decides how the enabled entries are combined.
     * The keyset needs at least one ENABLED key, and every entry must have parsed with a valid
     * status.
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
            // Only ENABLED keys are checked and counted. Disabled or destroyed keys may lack key
            // data without failing.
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
            // Two enabled keys sharing the primary ID fail as multiple primaries.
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
            // A keyset whose enabled keys all hold public material is accepted without a primary.
            // Any other keyset needs one.
            if (!hasPrimary && !allPublic) {
                Immutables.fail("keyset doesn't contain a valid primary key");
                return null;
            }
            // Entry i is matched with key i of the serialized keyset, which follows the same list
            // order.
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
                switch (wrapper.kind) {
                    // Groups the enabled entries by output prefix. Keys of the same prefix are
                    // kept together in keyset order.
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
                                // Only empty or 5-byte prefixes are allowed. Any other length
                                // fails before the entry is grouped.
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
                        // The monitoring client is fetched only when the keyset carries
                        // annotations.
                        if (!annotations.entries.isEmpty()) {
                            MonitoringHolder.shared.getClient();
                        }
                        AeadPrimitive primaryAead = (AeadPrimitive) factory.create(handle.getPrimary());
                        handle.getPrimary();
                        primitive = new AeadWrapper();
                        break;
                    }
                    // The primary is fetched before the loop, so a keyset with no usable primary
                    // fails before any entry is grouped.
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
                    // Groups the enabled entries under their output prefixes with the same
                    // 0-or-5-byte prefix rule as the other cases.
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
                    // Only the primary key is used here. No per-prefix grouping is built.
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
                    // Builds a prefix map for MAC verification, holding each enabled MAC with its
                    // key ID under its output prefix. For example, two RAW keys share the
                    // empty-prefix list, while Tink-prefixed keys with IDs 1 and 2 fall into
                    // separate 5-byte-prefix lists.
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
     * Adds a new child at a visible index, or at the end for a negative index. The hidden bit and
     * hidden list are updated before the view is added, so both are already correct when the
     * RecyclerView's add callbacks run. The adapter is told the view is attached when both it and
     * the view holder exist.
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
            // The listeners are walked from last to first. For each, the child's layout params
            // must be -1 (MATCH_PARENT) in both width and height, or the add fails with the
            // match_parent message.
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
}
