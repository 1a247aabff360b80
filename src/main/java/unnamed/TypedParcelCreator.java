/*
 * Implements one Parcelable.Creator that rebuilds many different parcelable classes, choosing
 * which one by the integer passed to the constructor. For every type except 11, createFromParcel
 * asks ParcelReader for the object's end position and then loops: it reads one int header per
 * field, switches on the header's low 16 bits, and either hands the header to a typed ParcelReader
 * call or skips the field. After the loop it checks the end position with ensureAtEnd and passes
 * the collected values to the target class's constructor or fields. Type 11 reads a bare string
 * instead. newArray switches on the same type so each array matches the element class built for
 * that type.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.events.zzo;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.query.internal.zzd;
import com.google.android.gms.drive.zza;
import com.google.android.gms.drive.zzh;
import com.google.android.gms.drive.zzr;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.internal.drive.zzec;
import com.google.android.gms.internal.drive.zzei;
import com.google.android.gms.internal.drive.zzek;
import com.google.android.gms.internal.drive.zzem;
import com.google.android.gms.internal.drive.zzex;
import com.google.android.gms.internal.drive.zzff;
import com.google.android.gms.internal.drive.zzfh;
import com.google.android.gms.internal.drive.zzfj;
import com.google.android.gms.internal.drive.zzfl;
import com.google.android.gms.internal.drive.zzfn;
import com.google.android.gms.internal.drive.zzfp;
import com.google.android.gms.internal.drive.zzfr;
import com.google.android.gms.internal.drive.zzft;
import com.google.android.gms.internal.drive.zzfv;
import com.google.android.gms.internal.drive.zzfx;
import com.google.android.gms.internal.drive.zzfy;
import com.google.android.gms.internal.drive.zzga;
import com.google.android.gms.internal.drive.zzgo;
import com.google.android.gms.internal.vision.zzfz;
import com.google.android.gms.phenotype.ExperimentTokens;
import com.google.android.gms.vision.face.internal.client.zzf;

import java.util.ArrayList;

/**
 * Apart from the final type field this creator holds no state, and neither method changes that
 * field, so one instance per type value can be reused for any number of parcels.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Selects the wire layout and result class in both createFromParcel and newArray. Values 0
     * through 28 each pick a dedicated case. Any other int, such as 29 or -1, falls to the default
     * branch, which reads a single boolean and builds zzfx.
     */
    public final int type;

    /**
     * The value is stored without a range check, so an out-of-range type quietly behaves as the
     * default layout rather than failing here.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object at the parcel's current position and leaves the position just past it. The
     * caller must already have positioned the parcel at the object's header. For type 11, that
     * position must instead be at a plain string.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The returned end is the loop bound for this object. The first field header
                // starts at the position this call leaves behind.
                int end = ParcelReader.validateObjectHeader(parcel);
                // Unlike the other locals, the float starts at -1.0f. If field 7 is absent the
                // object carries -1.0f, while missing int fields stay 0 and missing flags stay
                // false.
                float floatValue = -1.0f;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                // Fields may arrive in any order, and the loop stops once the position reaches
                // end. If an id appears twice, the later value overwrites the earlier one; two
                // id-2 headers leave firstInt holding the second value.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the int header to char keeps only its low 16 bits as the field id.
                    // For example, 0x00040002 becomes id 2. The full header, upper bits included,
                    // is still passed to the reader, which decides how much to consume.
                    switch ((char) header) {
                        case 2:
                            firstInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            secondInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            thirdInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            floatValue = ParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            // Ids this layout does not list, including 1 and anything above 7, are
                            // passed over here. This keeps the loop moving instead of ending the
                            // read.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Called with the same end the loop used, after every field has been consumed, so
                // a reader that stopped short of or ran past the object's boundary can be detected
                // at this point.
                ParcelReader.ensureAtEnd(parcel, end);
                // This class is built with its no-argument constructor, and the six values are
                // then written straight into its fields. The mapping from field id to field is: 2
                // to f, 3 to g, 4 to h, 5 to i, 6 to j and 7 to k.
                zzf settings = new zzf();
                settings.f = firstInt;
                settings.g = secondInt;
                settings.h = thirdInt;
                settings.i = firstFlag;
                settings.j = secondFlag;
                settings.k = floatValue;
                return settings;
            }
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                // A Status read from a parcel with no field 1 gets code 0, and the other three
                // arguments stay null unless their ids appear.
                int statusCode = 0;
                ConnectionResult connectionResult = null;
                String statusMessage = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            statusMessage = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            // Nested objects are rebuilt by the platform's own
                            // PendingIntent.CREATOR. The cast assumes that creator returns a
                            // PendingIntent.
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Constructor arguments follow field ids 1 to 4 in order: code, message, pending
                // intent, connection result.
                return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                MetadataBundle metadataBundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Single-field layouts use an if instead of a switch. Only id 1 is kept, and
                    // every other id, such as 2, is skipped, so a parcel without id 1 yields a zzd
                    // holding null.
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        metadataBundle = (MetadataBundle) ParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzd(metadataBundle);
            }
            case 3: {
                // Defaults to false when field 1 is missing. This flag is declared before the
                // header is validated, which has no effect on the result.
                boolean discoverableCredential = false;
                int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        discoverableCredential = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AuthenticationExtensionsCredPropsOutputs(discoverableCredential);
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                byte[] bytes = null;
                String protocolVersion = null;
                // Kept as a raw ArrayList whose elements come from Transport.CREATOR. It stays
                // null, not empty, if field 4 never appears.
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            bytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            protocolVersion = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // Id 4 holds a typed list, so the reader builds each Transport element
                            // in turn through the given creator.
                            transports = ParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 4: version code, byte array, protocol version string,
                // transports list.
                return new KeyHandle(versionCode, bytes, protocolVersion, transports);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 carries the binder. Id 1, or any other id, is skipped, so the
                    // binder stays null if id 2 is absent.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = ParcelReader.readIBinder(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzec(binder);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                // The locals are declared in reverse order, but the mapping is fixed by field id:
                // id 2 goes to firstInt and f, id 3 to secondInt and g, id 4 to flag and h.
                int secondInt = 0;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            secondInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built with the no-argument constructor and filled by direct field writes, as in
                // type 0.
                zzei item = new zzei();
                item.f = firstInt;
                item.g = secondInt;
                item.h = flag;
                return item;
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                DriveId driveId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // DriveId values are rebuilt through DriveId.CREATOR. The same pattern
                            // appears in types 9, 13, 17 and 24.
                            driveId = (DriveId) ParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are the drive id from id 2, followed by the flag from id 3.
                return new zzek(driveId, flag);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // The list comes from id 2, but the constructor below takes the int
                            // first. Argument order here does not follow field id order.
                            list = ParcelReader.createTypedList(parcel, header, zzr.CREATOR);
                            break;
                        case 3:
                            intValue = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are intValue from id 3, then the list from id 2.
                return new zzem(intValue, list);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                DriveId driveId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is read. When id 2 is missing the result wraps a null DriveId.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        driveId = (DriveId) ParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzex(driveId);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                // Stays null when id 4 is absent. Its elements, when present, come from
                // DriveSpace.CREATOR.
                ArrayList spaces = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            intValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            spaces = ParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are ordered int, list, flag, while the wire ids run int 2, flag 3,
                // list 4. Keep this mapping when editing either side.
                return new zze(intValue, spaces, flag);
            }
            case 11: {
                // This type has no object header and no field loop. Its wire form is one string
                // read directly with readString, which ProtocolVersion.b converts to the result.
                try {
                    return ProtocolVersion.b(parcel.readString());
                } catch (UnknownProtocolException e) {
                    // The checked exception is recorded through ErrorLog and rethrown wrapped, so
                    // callers see an IllegalArgumentException with the original as its cause.
                    ErrorLog.record(e);
                    throw new IllegalArgumentException(e);
                }
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                com.google.android.gms.internal.clearcut.zzr loggerContext = null;
                int[] secondInts = null;
                String[] strings = null;
                int[] firstInts = null;
                byte[][] byteArrays = null;
                ExperimentTokens[] experimentTokens = null;
                byte[] bytes = null;
                // This flag defaults to true, unlike the false defaults elsewhere in this file. An
                // object written without id 8 is rebuilt with the flag set.
                boolean flag = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Fully qualified because the simple name zzr is already imported from
                            // the drive package. The same clash explains the qualified clearcut
                            // zze below.
                            loggerContext = (com.google.android.gms.internal.clearcut.zzr) ParcelReader.createParcelable(parcel, header, com.google.android.gms.internal.clearcut.zzr.CREATOR);
                            break;
                        case 3:
                            bytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            firstInts = ParcelReader.createIntArray(parcel, header);
                            break;
                        case 5:
                            strings = ParcelReader.createStringArray(parcel, header);
                            break;
                        case 6:
                            secondInts = ParcelReader.createIntArray(parcel, header);
                            break;
                        case 7:
                            // Id 7 holds an array of byte arrays, so it needs its own reader
                            // rather than createByteArray.
                            byteArrays = ParcelReader.createByteArrayArray(parcel, header);
                            break;
                        case 8:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // Id 9 is an array whose elements are built by
                            // ExperimentTokens.CREATOR. The cast depends on the reader returning
                            // an array of that element type.
                            experimentTokens = (ExperimentTokens[]) ParcelReader.createTypedArray(parcel, header, ExperimentTokens.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 2 through 9 in order. firstInts comes from id 4 and
                // secondInts from id 6, so swapping the two would silently exchange the data.
                return new com.google.android.gms.clearcut.zze(loggerContext, bytes, firstInts, strings, secondInts, byteArrays, flag, experimentTokens);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList driveIds = null;
                zza driveItem = null;
                boolean flag = false;
                DataHolder dataHolder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Id 2 carries the DataHolder. Ids 3 to 5 follow in the order the
                            // constructor takes them.
                            dataHolder = (DataHolder) ParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                            break;
                        case 3:
                            driveIds = ParcelReader.createTypedList(parcel, header, DriveId.CREATOR);
                            break;
                        case 4:
                            driveItem = (zza) ParcelReader.createParcelable(parcel, header, zza.CREATOR);
                            break;
                        case 5:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are dataHolder from id 2, driveIds from id 3, driveItem from id 4 and
                // the flag from id 5. Any absent object stays null.
                return new zzff(dataHolder, driveIds, driveItem, flag);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                Contents contents = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Contents comes from id 2 and the flag from id 3. Id 1 is not part of
                            // this layout and is skipped like any unknown id.
                            contents = (Contents) ParcelReader.createParcelable(parcel, header, Contents.CREATOR);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfh(contents, flag);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzei item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The nested zzei is read through its own CREATOR, embedded as id 2 of
                        // this object.
                        item = (zzei) ParcelReader.createParcelable(parcel, header, zzei.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfj(item);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // Both longs default to 0. Id 2 fills firstLong and id 3 fills secondLong, and the
                // constructor takes them in that order.
                long firstLong = 0;
                ArrayList list = null;
                int intValue = 0;
                long secondLong = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 3:
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            intValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            list = ParcelReader.createTypedList(parcel, header, zzh.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments are firstLong from id 2, secondLong from id 3, intValue from id 4 and
                // the list from id 5.
                return new zzfl(firstLong, secondLong, intValue, list);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                DriveId driveId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        driveId = (DriveId) ParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Built like types 0 and 6: a no-argument constructor, then the DriveId from id 2
                // written into field f.
                zzfn item = new zzfn();
                item.f = driveId;
                return item;
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // eventType defaults to 0. Each event slot stays null unless its id appears, so
                // usually only some of the six objects are set.
                int eventType = 0;
                ChangeEvent changeEvent = null;
                CompletionEvent completionEvent = null;
                zzo firstExtraEvent = null;
                zzb secondExtraEvent = null;
                zzv thirdExtraEvent = null;
                com.google.android.gms.drive.events.zzr fourthExtraEvent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 4 and 8 have no case here, so fields with those ids are skipped along
                    // with any other unlisted id.
                    switch ((char) header) {
                        case 2:
                            eventType = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            changeEvent = (ChangeEvent) ParcelReader.createParcelable(parcel, header, ChangeEvent.CREATOR);
                            break;
                        case 5:
                            completionEvent = (CompletionEvent) ParcelReader.createParcelable(parcel, header, CompletionEvent.CREATOR);
                            break;
                        case 6:
                            firstExtraEvent = (zzo) ParcelReader.createParcelable(parcel, header, zzo.CREATOR);
                            break;
                        case 7:
                            secondExtraEvent = (zzb) ParcelReader.createParcelable(parcel, header, zzb.CREATOR);
                            break;
                        case 9:
                            thirdExtraEvent = (zzv) ParcelReader.createParcelable(parcel, header, zzv.CREATOR);
                            break;
                        case 10:
                            fourthExtraEvent = (com.google.android.gms.drive.events.zzr) ParcelReader.createParcelable(parcel, header, com.google.android.gms.drive.events.zzr.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor receives all seven values in the order ids 2, 3, 5, 6, 7, 9 and
                // 10 appear in the switch.
                return new zzfp(eventType, changeEvent, completionEvent, firstExtraEvent, secondExtraEvent, thirdExtraEvent, fourthExtraEvent);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The file descriptor at id 2 is rebuilt through
                        // ParcelFileDescriptor.CREATOR. Without id 2 the result wraps null.
                        parcelFileDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfr(parcelFileDescriptor);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                DataHolder dataHolder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // The DataHolder from id 2 and the flag from id 3 are passed in that
                            // order.
                            dataHolder = (DataHolder) ParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzft(dataHolder, flag);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                DataHolder dataHolder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is read. A parcel holding just other ids yields a zzfv wrapping
                    // null.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        dataHolder = (DataHolder) ParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfv(dataHolder);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // The locals are declared in reverse, but ids 1 to 4 map to the first through
                // fourth ints and id 5 to the long. All default to 0.
                long longValue = 0;
                int fourthInt = 0;
                int thirdInt = 0;
                int secondInt = 0;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            thirdInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            fourthInt = ParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            longValue = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1 to 5 in order. This class comes from the vision package,
                // unlike the drive classes around it.
                return new zzfz(firstInt, secondInt, thirdInt, fourthInt, longValue);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                MetadataBundle metadataBundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-field shape as type 2, except the bundle sits at id 2 rather
                    // than id 1.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        metadataBundle = (MetadataBundle) ParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfy(metadataBundle);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // status is read from id 8, but the constructor takes it seventh, after
                // trackingTags. Declaration order here does not reflect either ordering.
                int status = 0;
                DriveId driveId = null;
                String accountName = null;
                ParcelFileDescriptor baseDescriptor = null;
                ParcelFileDescriptor modifiedDescriptor = null;
                MetadataBundle metadataBundle = null;
                ArrayList trackingTags = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            driveId = (DriveId) ParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                            break;
                        case 3:
                            accountName = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            // Both descriptors use the same creator and differ only by id. Id 4
                            // fills baseDescriptor and id 5 fills modifiedDescriptor, so a swapped
                            // id would swap the two files.
                            baseDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 5:
                            modifiedDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        case 6:
                            metadataBundle = (MetadataBundle) ParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                            break;
                        case 7:
                            // Id 7 is read as a list of strings. It stays null, not empty, when
                            // absent.
                            trackingTags = ParcelReader.createStringList(parcel, header);
                            break;
                        case 8:
                            status = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            binder = ParcelReader.readIBinder(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments in order: drive id (2), account name (3), base descriptor (4),
                // modified descriptor (5), bundle (6), tags (7), status (8), binder (9).
                return new CompletionEvent(driveId, accountName, baseDescriptor, modifiedDescriptor, metadataBundle, trackingTags, status, binder);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String value = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Fully qualified because the simple name zzf is already imported from the vision
                // package.
                return new com.google.android.gms.drive.query.internal.zzf(value, flag);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // The locals are declared in reverse. Id 1 fills firstBytes and id 2 fills
                // secondBytes, and the constructor takes them in that order.
                byte[] secondBytes = null;
                byte[] firstBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstBytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 2:
                            secondBytes = ParcelReader.createByteArray(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Qualified for the same reason as type 25: a different zzf is imported by simple
                // name.
                return new com.google.android.gms.fido.fido2.api.common.zzf(firstBytes, secondBytes);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // challenge comes from id 3 and appId from id 4. The constructor takes version
                // code, protocol version, challenge and appId, matching ids 1 to 4.
                byte[] challenge = null;
                String appId = null;
                int versionCode = 0;
                String protocolVersion = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            protocolVersion = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            challenge = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            appId = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterRequest(versionCode, protocolVersion, challenge, appId);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzgo item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The nested object at id 2 is built by zzgo.CREATOR, then wrapped in
                        // zzga.
                        item = (zzgo) ParcelReader.createParcelable(parcel, header, zzgo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzga(item);
            }
            // Handles every type not listed above, including negative values. It reads only a
            // boolean at id 2, which defaults to false.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzfx(flag);
            }
        }
    }

    /**
     * Returns a typed array of the requested size, with every element null. The size goes straight
     * to array creation, so a negative size fails there.
     */
    @Override
    public final Object[] newArray(int size) {
        // Must stay in step with the switch in createFromParcel. A new type added to one switch
        // but not the other would make newArray return zzfx arrays for objects of a different
        // class.
        switch (type) {
            case 0:
                return new zzf[size];
            case 1:
                return new Status[size];
            case 2:
                return new zzd[size];
            case 3:
                return new AuthenticationExtensionsCredPropsOutputs[size];
            case 4:
                return new KeyHandle[size];
            case 5:
                return new zzec[size];
            case 6:
                return new zzei[size];
            case 7:
                return new zzek[size];
            case 8:
                return new zzem[size];
            case 9:
                return new zzex[size];
            case 10:
                // Qualified to name the drive events zze, the same class that createFromParcel
                // builds for type 10 through its import.
                return new com.google.android.gms.drive.events.zze[size];
            // This returns ProtocolVersion arrays, matching what createFromParcel builds for this
            // type. Null elements can still be stored in them.
            case 11:
                return new ProtocolVersion[size];
            case 12:
                // The clearcut zze, which matches type 12 in createFromParcel.
                return new com.google.android.gms.clearcut.zze[size];
            case 13:
                return new zzff[size];
            case 14:
                return new zzfh[size];
            case 15:
                return new zzfj[size];
            case 16:
                return new zzfl[size];
            case 17:
                return new zzfn[size];
            case 18:
                return new zzfp[size];
            case 19:
                return new zzfr[size];
            case 20:
                return new zzft[size];
            case 21:
                return new zzfv[size];
            case 22:
                return new zzfz[size];
            case 23:
                return new zzfy[size];
            case 24:
                return new CompletionEvent[size];
            case 25:
                return new com.google.android.gms.drive.query.internal.zzf[size];
            case 26:
                return new com.google.android.gms.fido.fido2.api.common.zzf[size];
            case 27:
                return new RegisterRequest[size];
            case 28:
                return new zzga[size];
            default:
                // Matches the default branch of createFromParcel, so any out-of-range type yields
                // zzfx in both methods.
                return new zzfx[size];
        }
    }
}
