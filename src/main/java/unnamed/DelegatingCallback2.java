// Library roles of DelegatingCallback, moved here unchanged (GUIDE "Merged classes"): nothing of the app
// calls them and they need the libraries' internal types. Left out of the build.
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One adapter implementing many unrelated callback interfaces. Each instance wraps a single target
 * object. Every method casts that target to the one type its role needs, so only the methods
 * matching the way the instance was built work. Calling any other method fails with a
 * ClassCastException. The kind tag, set by the constructor, is the only thing that steers a method
 * between roles, and only onActivityResult reads it.
 */
public final class DelegatingCallback implements QuerySelectionListener, ConnectionFailureListener, ActivityStarter, ResultContract, MenuCallback, InsetsListener, InstallDiagnostics, ChannelSource, UserMessagingPlatform.OnConsentFormLoadFailureListener, MessageFactory, Continuation, Producer {

    /**
     * The wrapped object. Its runtime type must match the method being called: MessageFactory[]
     * for create and isSupported, ProtoOutput for the write methods, Toolbar for the menu
     * callbacks, ParcelFileDescriptor for openChannel, and so on.
     */
    public final Object target;
    /**
     * Role tag fixed at construction. The constructors shown set 8, 21 or 23. In onActivityResult,
     * 10 selects the speech path and every other value selects the billing path.
     */
    public final int kind;

    /**
     * Kind 8 for a view. From API 30 the view is wrapped in an InsetsControllerHolder with its
     * view field set. Below that, an IndexedPickerListener gets the same view and the same first
     * argument, 6.
     */
    public DelegatingCallback(View view) {
        this.kind = 8;
        // WindowInsetsController exists only from API level 30, so older devices take the other
        // wrapper.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerHolder holder = new InsetsControllerHolder(6, view);
            holder.view = view;
            this.target = holder;
        } else {
            this.target = new IndexedPickerListener(6, view);
        }
    }

    /**
     * Asks the first two factories in the target array in order and builds the descriptor with the
     * first that supports the class. Index 0 therefore wins when both support it. If neither does,
     * ErrorLog.fail is called and null is returned if that call returns.
     */
    @Override
    public final MessageDescriptor create(Class cls) {
        // The bound is fixed at 2. Entries past index 1 are never consulted, and an array shorter
        // than 2 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = ((MessageFactory[]) this.target)[i];
            if (factory.isSupported(cls)) {
                return factory.create(cls);
            }
        }
        ErrorLog.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    /**
     * Uses the same two factories in the same order as create. A true result here means create
     * will find a factory for the class.
     */
    @Override
    public final boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) this.target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 10 treats the target as a SpeechController and the result as a text-to-speech check.
     * Every other kind treats the target as a billing proxy activity.
     */
    @Override
    public void onActivityResult(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 10:
                {
                    ActivityResult result = (ActivityResult) o;
                    try {
                        SpeechController controller = (SpeechController) target;
                        // A result code of 1 creates a TextToSpeech with the controller as its
                        // init listener, so the controller must implement
                        // TextToSpeech.OnInitListener. Any other code calls onVoiceDataMissing.
                        // Failures in either branch, or in the casts, are reported and swallowed,
                        // so this callback never throws.
                        int resultCode = result.a;
                        try {
                            if (resultCode == 1) {
                                controller.textToSpeech = new TextToSpeech(controller.context, controller);
                            } else {
                                controller.onVoiceDataMissing();
                            }
                        } catch (Exception e) {
                            CrashLogger.report(e);
                        }
                    } catch (Exception e) {
                        CrashLogger.report(e);
                    }
                    return;
                }
            default:
                {
                    // Reads the billing response code from the result intent. It forwards that
                    // code and the intent extras to the activity's ResultReceiver when one is set.
                    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
                    ActivityResult result = (ActivityResult) o;
                    Intent data = result.b;
                    int responseCode = BillingLog.resultFromIntent(data, "ProxyBillingActivityV2").a;
                    ResultReceiver receiver = activity.y;
                    if (receiver != null) {
                        // A null result intent sends a null bundle rather than failing on
                        // getExtras.
                        receiver.send(responseCode, data == null ? null : data.getExtras());
                    }
                    int resultCode = result.a;
                    // A warning is logged unless the activity result is -1 (Activity.RESULT_OK)
                    // and the billing response code is 0. For example, a cancelled dialog (result
                    // 0) is logged even when the response code is 0.
                    if (resultCode != -1 || responseCode != 0) {
                        BillingLog.warn("ProxyBillingActivityV2",
                                "External offer dialog finished with resultCode: " + resultCode
                                + " and billing's responseCode: " + responseCode);
                    }
                    // The proxy activity finishes on every path, whether or not a receiver was
                    // set.
                    activity.finish();
                    return;
                }
        }
    }

    /**
     * Fills the search field with the chosen suggestion and runs the search on it. Any exception
     * is reported instead of propagated.
     */
    @Override
    public void onQuerySelected(String query) {
        SearchScreen screen = (SearchScreen) target;
        try {
            // updatingQuery is set before the text changes and cleared only after runSearch
            // returns. The flag therefore stays true for the whole programmatic update.
            screen.updatingQuery = true;
            screen.querySelected = true;
            screen.resultSwitcher.setDisplayedChild(0);
            screen.showingResults = true;
            screen.searchInput.setText(query);
            AppCompatAutoCompleteTextView input = screen.searchInput;
            // Moves the cursor to the end of the text that was just set.
            input.setSelection(input.length());
            screen.runSearch(query, false, true);
            screen.updatingQuery = false;
            return;
        } catch (Exception e) {
            CrashLogger.report(e);
            return;
        }
    }

    /**
     * Hands the intent and request code to the ResultLauncherHost target. A failure is reported
     * and not rethrown.
     */
    @Override
    public void startForResult(Intent intent, int requestCode) {
        try {
            ((ResultLauncherHost) target).launch(intent, requestCode);
            return;
        } catch (Exception e) {
            CrashLogger.report(e);
            return;
        }
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns a profile-install result code into its name and logs it, then stores the code as the
     * receiver's result code. Codes without a name (0, 9, 12 and above) log an empty message. For
     * example, code 7 logs RESULT_IO_EXCEPTION at error level.
     */
    @Override
    public void onInstallResult(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for them data must
        // be a Throwable or null. Every other code logs at debug level and data is ignored.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    @Override
    public final Object getValue() {
        return this.target;
    }

    /**
     * Forwards the selection to the MenuCallback held by the toolbar. Returns false when that
     * callback is null.
     */
    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        MenuCallback callback = ((Toolbar) target).O;
        return callback != null && callback.onItemSelected(menu, item);
    }

    /**
     * Opens a FileChannel on the descriptor through an auto-closing stream. Closing that stream or
     * its channel also closes the descriptor.
     */
    @Override
    public FileChannel openChannel() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) target;
        // A stat size of -1 means the descriptor is not a regular file. In that case the
        // descriptor is closed and ChaCha20Poly1305Serializer.raise is called instead of returning
        // a channel.
        if (descriptor.getStatSize() != -1L) {
            return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
        }
        descriptor.close();
        ChaCha20Poly1305Serializer.raise("Not a file: ".concat(String.valueOf(descriptor)));
        return null;
    }

    /**
     * Removes the child at a raw index. An existing child is first passed to the RecyclerView's o
     * method and has its animation cleared. removeViewAt runs even when getChildAt returned null.
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.o(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Writes a length-delimited field: a tag with wire type 2, then the body size as a varint,
     * then the body. The size has to be known before the body is written, so it comes first. For
     * example, a 5-byte message in field 3 becomes tag, 5, then 5 bytes.
     */
    public void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws ProtoWriteException {
        ProtoOutput output = (ProtoOutput) target;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        int size = message.cachedSize();
        // -1 means the size has not been computed. It is computed once through the schema and
        // cached on the message, so later writes reuse it.
        if (size == -1) {
            size = schema.serializedSize(message);
            message.setCachedSize(size);
        }
        output.writeVarint(size);
        // The writer passed to the schema is the DelegatingCallback the kind-23 constructor
        // installed on this output.
        schema.writeTo(message, output.writer);
    }

    /**
     * Copies the inset edges into the layout's Rect, creating the Rect on first use, and passes
     * the insets on to the layout. It then posts a redraw and returns the insets with their system
     * window insets consumed.
     */
    @Override
    public WindowInsetsSnapshot onApplyInsets(View view, WindowInsetsSnapshot insets) {
        ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) target;
        Rect rect = layout.b;
        if (rect == null) {
            rect = new Rect();
            layout.b = rect;
        }
        int left = insets.left();
        InsetsImpl impl = insets.impl;
        rect.set(left, insets.top(), insets.right(), insets.bottom());
        layout.e(insets);
        // Drawing is switched off when there are no system window insets or when the layout's a
        // field is null. Otherwise the layout stays drawable.
        layout.setWillNotDraw(impl.systemWindowInsets().equals(InsetValues.NONE) || layout.a == null);
        layout.postInvalidateOnAnimation();
        return impl.consumeSystemWindowInsets();
    }

    /**
     * Writes a byte slice as a length-delimited field: tag with wire type 2, the slice size, then
     * exactly size bytes starting at the slice's offset.
     */
    public void writeBytes(int fieldNumber, ByteSlice slice) throws ProtoWriteException {
        ProtoOutput output = (ProtoOutput) target;
        output.writeTag(fieldNumber, 2);
        output.writeVarint(slice.size());
        output.writeRaw(slice.bytes, slice.offset(), slice.size());
    }

    /**
     * Refreshes the menu after a change, then passes the change on to the toolbar's MenuCallback
     * if it has one.
     */
    @Override
    public void onMenuChanged(MenuModel menu) {
        Toolbar toolbar = (Toolbar) target;
        androidx.appcompat.widget.b presenter = toolbar.a.t;
        // Each registered menu provider prepares the menu only when the presenter is null or its
        // m() returns false. The CopyOnWriteArrayList lets providers change the list while it is
        // being iterated.
        if (presenter == null || !presenter.m()) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.G.c) {
                entry.manager.prepareMenu();
            }
        }
        MenuCallback callback = toolbar.O;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((ConnectionCallbacksHandler) target).onConnectionFailed(result);
    }

    /**
     * A consent form that fails to load is passed to the dismissal listener with the same error,
     * so both outcomes end in one handler.
     */
    @Override
    public void onConsentFormLoadFailure(FormError e) {
        ((ConsentForm.OnConsentFormDismissedListener) target).onConsentFormDismissed(e);
    }

    /**
     * Writes a group: a start tag (wire type 3), the body with no length prefix, then an end tag
     * (wire type 4) with the same field number. The end tag is what marks where the body stops.
     */
    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws ProtoWriteException {
        ProtoOutput output = (ProtoOutput) target;
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Continuation for an app-set-ID task. Successful and cancelled tasks, and failures not
     * wrapped in a StatusException, are returned unchanged.
     */
    @Override
    public Object then(Task task) {
        AppSetIdSource source = (AppSetIdSource) target;
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException) exception).status.statusCode;
                // Status codes 43001, 43002, 43003 and 17 retry through the fallback source's
                // getAppSetIdInfo. 43000 and 15 are replaced by failed tasks with retry-later
                // messages.
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return ((AppSetIdSource) source.fallback).getAppSetIdInfo();
                }
                if (statusCode == 43000) {
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode == 15) {
                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        // Any other status code falls through, and the original failed task is returned.
        return task;
    }

    /**
     * Kind 21. The item list itself becomes the target.
     */
    public DelegatingCallback(ItemSource source, ArrayList items) {
        this.kind = 21;
        this.target = items;
    }


    /**
     * Kind 23. The output becomes the target, and this instance is installed as the output's
     * writer.
     */
    public DelegatingCallback(ProtoOutput output) {
        this.kind = 23;
        Charset charset = ProtoEncoding.CHARSET;
        this.target = output;
        // writeMessage and writeGroup pass output.writer to the schema. Setting it here makes
        // nested writes go back through this same instance.
        output.writer = this;
    }


    /**
     * Kind 8 for an already obtained WindowInsetsController. The holder gets the controller
     * directly and no view.
     */
    public DelegatingCallback(WindowInsetsController controller) {
        this.kind = 8;
        InsetsControllerHolder holder = new InsetsControllerHolder(6, null);
        holder.controller = controller;
        this.target = holder;
    }
}
