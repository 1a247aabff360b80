/*
 * Wraps a single payload and exposes it through one of several interfaces; type, set by the
 * constructor, records which role an instance plays and which class payload has to be. Most
 * methods only cast payload and either forward the call or read fields, so calling a method
 * outside the instance's role ends in ClassCastException. Two roles build their payload on first
 * use and keep it there: putAllEntries creates its multimap store, and loadRemoteCreator loads the
 * remote sign-in button creator. Shared instances live in static fields, one of them behind a
 * synchronized lazy getter.
 */
package unnamed;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.eltefen.hi.DictionaryActivity;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zax;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

// Members of TaggedWrapper moved out of the build: they serve only library internals (material,
// appcompat, protobuf, Tink, play-services sign-in button, datatransport, the GMA SDK, Guava-like
// multimap) whose types are not in this project. The app roles (16 overlay result, 26 letter-sort
// next word, purchases) stay in TaggedWrapper.java; the drawer handler is DictionaryActivity's
// onNavigationItemSelected. Nothing of the app calls the members below.
// Multipurpose wrapper: type selects the role an instance plays and how payload is interpreted.
public class TaggedWrapper
        implements RequestHandler, ContentInfoSource, DrawerCommand, IntentResultListener, SizeSpec, ValueProvider, Observer, PaddingInsetsListener, EngineFactory, InsetsListener, InitializationListener, OnSlotTouchListener, EventListener, MenuCallback {
    /**
     * A telemetry configuration with every numeric value 0 and both flags false.
     */
    public static final RootTelemetryConfiguration EMPTY_TELEMETRY_CONFIG = new RootTelemetryConfiguration(0, 0, 0, false, false);
    /**
     * A shared type-2 instance; createSignInButton uses it, so the creator cached in its payload
     * is loaded at most once per process.
     */
    public static final TaggedWrapper typeTwoInstance = new TaggedWrapper(2, false);
    public static final TaggedWrapper typeOneInstance = new TaggedWrapper(1, false);
    /**
     * Created lazily by getInstance as a type-0 wrapper with no payload.
     */
    public static TaggedWrapper instance;
    /**
     * Used as the second message-info factory whenever the protobuf descriptor factory cannot be
     * obtained by reflection.
     */
    public static final DefaultFactory fallbackFactory = new DefaultFactory(1);
    public final int type;
    public Object payload;


    /**
     * Sets the type only and leaves payload null; the flag argument is not read.
     */
    public TaggedWrapper(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Type 4 picks a sign-in button factory by API level (26 and up, or older). Type 24 keeps
     * payload null. Every other type gets a MessageInfoHolder whose factories are
     * DefaultFactory.INSTANCE first and then the reflected or fallback factory.
     */
    public TaggedWrapper(int type) {
        this.type = type;
        switch (type) {
            case 4:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.payload = new SignInButtonFactoryNewApi(this);
                    return;
                } else {
                    this.payload = new SignInButtonFactoryLegacy(this);
                    return;
                }
            case 24:
                payload = null;
                return;
            default: {
                MessageInfoFactory messageInfoFactory;
                try {
                    // Calls the static getInstance with a null receiver; any failure, such as the
                    // class being absent, falls back to fallbackFactory rather than propagating.
                    messageInfoFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke((Object) null);
                } catch (Exception unused) {
                    messageInfoFactory = fallbackFactory;
                }
                MessageInfoFactory messageInfoFactory2 = messageInfoFactory;
                MessageInfoHolder holder = new MessageInfoHolder();
                holder.factories = new MessageInfoFactory[]{DefaultFactory.INSTANCE, messageInfoFactory2};
                Charset charset = Utf8Constants.UTF_8;
                payload = holder;
                return;
            }
        }
    }

    /**
     * Type 19 holds a kind-24 TextWatcherHolder over the given field.
     */
    public TaggedWrapper(EditText localeDisplayNames) {
        this.type = 19;
        this.payload = new TextWatcherHolder(localeDisplayNames, 24);
    }

    public TaggedWrapper(ProtoWriter writer) {
        this.type = 11;
        Charset charset = UniqueConstants.UTF_8;
        payload = writer;
        // The back link lets writeGroup hand the writer's wrapper on to the schema.
        writer.wrapper = this;
    }

    public FallbackHelper getFallbackHelper(final int viewId) {
        return null;
    }

    /**
     * Both the static synchronized modifier and the inner block lock TaggedWrapper.class, so only
     * the first caller creates the type-0 instance and every later caller receives that same one.
     */
    public static synchronized TaggedWrapper getInstance() {
        TaggedWrapper taggedwrapper;
        synchronized (TaggedWrapper.class) {
            if (instance == null) {
                instance = new TaggedWrapper(0, false);
            }
            taggedwrapper = instance;
        }
        return taggedwrapper;
    }

    /**
     * Any failure, including a failure to load the remote creator, is wrapped in a
     * SignInButtonException whose message names the requested size and color.
     */
    public static View createSignInButton(Context context, int size, int color) throws SignInButtonException {
        TaggedWrapper factory = typeTwoInstance;
        try {
            zax config = new zax(1, size, color, null);
            ButtonContext wrappedContext = new ButtonContext(context);
            return (View) ButtonContext.unwrap(((SignInButtonCreator) factory.loadRemoteCreator(context)).createButton(wrappedContext, config));
        } catch (Exception e) {
            throw new SignInButtonException(StringUtil.join(size, "Could not get button with size ", color, " and color "), e);
        }
    }

    /**
     * A null binder gives null. A binder whose local interface is already a SignInButtonCreator is
     * used directly; any other binder is wrapped in a new SignInButtonCreator proxy under the same
     * descriptor.
     */
    public static SignInButtonCreator asSignInButtonCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
        return queryLocalInterface instanceof SignInButtonCreator ? (SignInButtonCreator) queryLocalInterface : new SignInButtonCreator(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator", 0);
    }

    public boolean handleTransact(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    @Override
    public ClipData getClip2() {
        // These ContentInfo getters are valid only for type 13, whose payload is the ContentInfo.
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public void apply(MenuBuilder menuBuilder, boolean allMenusClosing) {
        // A submenu first closes the root menu of its parent (close(false)); the call then goes on
        // to the presenter's own handler, when one is set.
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        RequestHandler requestHandler = ((androidx.appcompat.widget.b) this.payload).e;
        if (requestHandler != null) {
            requestHandler.apply(menuBuilder, allMenusClosing);
        }
    }

    public FallbackHelper getOptionalHelper(final int viewId) {
        return null;
    }

    @Override
    public boolean closeDrawerIfOpen(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.payload;
        // Returns false without changes when DrawerLayout.m rejects the view or i(view) returns 2;
        // otherwise the view is passed to c and true is returned.
        if (!DrawerLayout.m(view) || drawerLayout.i(view) == 2) {
            return false;
        }
        drawerLayout.c(view, true);
        return true;
    }


    @Override
    public int getMeasuredHeight2() {
        return ((ExtendedFloatingActionButton) this.payload).getMeasuredHeight();
    }

    @Override
    public int getShadowWidth() {
        return ((ExtendedFloatingActionButton) this.payload).S;
    }

    @Override
    public Object get() {
        switch (type) {
            case 14:
                // Type 14 builds a DictionaryDb from the held context with completion listeners of
                // kinds 17 and 12.
                return new DictionaryDb((Context) ((ContextHolder) this.payload).context, new CompletionListener(17), new CompletionListener(12), 16);
            default: {
                // Every other type expects payload to be another ValueProvider that yields a
                // Context, and returns that context's package name; a null name is reported
                // through reportNull and then returned as null.
                String packageName = ((Context) ((ValueProvider) payload).get()).getPackageName();
                if (packageName == null) {
                    RuntimeChecks.reportNull("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            }
        }
    }

    @Override
    public int getShadowHeight() {
        return ((ExtendedFloatingActionButton) this.payload).R;
    }

    @Override
    public boolean onNavigationItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returns false when the NavigationView has no item listener, otherwise whatever that
        // listener returns.
        NavigationListener onNavigationItemSelectedListener = ((NavigationView) this.payload).j;
        if (onNavigationItemSelectedListener == null) {
            return false;
        }
        return onNavigationItemSelectedListener.onNavigationItemSelected(menuItem);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetsHelper relativePadding) {
        BottomAppBar bottomAppBar = (BottomAppBar) this.payload;
        // Each of the bottom, left and right insets is recorded only while its own flag is set.
        if (bottomAppBar.j0) {
            bottomAppBar.q0 = windowInsetsCompat.getSystemWindowInsetBottom();
        }
        boolean leftChanged;
        if (bottomAppBar.k0) {
            leftChanged = bottomAppBar.s0 != windowInsetsCompat.getSystemWindowInsetLeft();
            bottomAppBar.s0 = windowInsetsCompat.getSystemWindowInsetLeft();
        } else {
            leftChanged = false;
        }
        boolean rightChanged = false;
        if (bottomAppBar.l0) {
            rightChanged = bottomAppBar.r0 != windowInsetsCompat.getSystemWindowInsetRight();
            bottomAppBar.r0 = windowInsetsCompat.getSystemWindowInsetRight();
        }
        if (leftChanged || rightChanged) {
            Animator animator = bottomAppBar.a0;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = bottomAppBar.W;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.I();
            bottomAppBar.H();
        }
        return windowInsetsCompat;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.payload;
    }

    @Override
    public Object getCipherProvider(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherProviderFactory cipherProviderFactory = (CipherProviderFactory) this.payload;
        // Tries the named providers in order, GmsCore_OpenSSL first and then AndroidOpenSSL,
        // skipping any that are not installed. The first getInstance that succeeds wins; a failure
        // only moves on to the next provider.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList arrayList = new ArrayList();
        for (int index = 0; index < 2; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception firstFailure = null;
        while (it.hasNext()) {
            try {
                return cipherProviderFactory.getInstance(algorithm, (Provider) it.next());
            } catch (Exception failure) {
                if (firstFailure == null) {
                    firstFailure = failure;
                }
            }
        }
        // Reached when no listed provider is installed or every one failed; the earliest failure
        // is kept but not thrown, and the lookup is made once more with a null provider.
        return cipherProviderFactory.getInstance(algorithm, null);
    }

    @Override
    public WindowInsetsCompat onCollapsingInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.payload;
        // Insets are kept only while the layout fits system windows, otherwise null; a layout pass
        // is requested only when the stored value changes. The returned insets always have their
        // system window part consumed.
        WindowInsetsCompat windowInsetsCompat2 = collapsingToolbarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
        if (!Objects.equals(collapsingToolbarLayout.E, windowInsetsCompat2)) {
            collapsingToolbarLayout.E = windowInsetsCompat2;
            collapsingToolbarLayout.requestLayout();
        }
        return windowInsetsCompat.impl.consumeSystemWindowInsets();
    }

    @Override
    public int getCollapsedWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.payload;
        // The width without padding plus both shadow sizes: measured 200, padding 16 on each side
        // and R and S of 8 each give 200 - 16 - 16 + 8 + 8 = 184.
        return (extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.R + extendedFloatingActionButton.S;
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
    }

    @Override
    public void onInitializeSuccess() {
        ads_mobile_sdk.o01 continuation = (ads_mobile_sdk.o01) (ContinuationHolder) payload;
        // getAndSet lets only the first call through, so the continuation is resumed at most once
        // even when the success callback fires again.
        if (continuation.b.getAndSet(true)) {
            return;
        }
        continuation.a.resumeWith(new ads_mobile_sdk.hv0(Unit.INSTANCE));
    }

    @Override
    public boolean canHandle(MenuBuilder menuBuilder) {
        androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.payload;
        // The presenter's own root menu is never handled here; for a submenu, its item id is
        // recorded on the presenter before the presenter's handler, when set, decides.
        if (menuBuilder != presenter.c) {
            presenter.y = ((SubMenuBuilder) menuBuilder).item.id;
            RequestHandler requestHandler = presenter.e;
            if (requestHandler != null) {
                return requestHandler.canHandle(menuBuilder);
            }
            return false;
        }
        return false;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void showDialogContent(Object object) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) object;
        DialogFragmentBase fragment = (DialogFragmentBase) this.payload;
        // Acts only when a lifecycle owner is present and the fragment shows a dialog. A view with
        // no parent becomes the dialog's content, when a dialog exists; a view that already has a
        // parent fails instead.
        if (lifecycleOwner != null && fragment.showsDialog) {
            View view = fragment.requireView();
            if (view.getParent() == null) {
                if (fragment.dialog != null) {
                    if (androidx.fragment.app.d.H(3)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.dialog);
                    }
                    fragment.dialog.setContentView(view);
                    return;
                }
                return;
            }
            ChaCha20Poly1305Serializer.fail("DialogFragment can not be attached to a container view");
        }
    }

    public TaggedWrapper(ContentInfo contentInfo) {
        this.type = 13;
        // getClass() makes a null contentInfo throw NullPointerException at construction.
        contentInfo.getClass();
        this.payload = contentInfo;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 13:
                // Only type 13 gets the ContentInfoCompat text; every other type uses
                // Object.toString.
                return "ContentInfoCompat{" + this.payload + "}";
            default:
                return super.toString();
        }
    }

    public void putAllEntries(Object key, Object... remappingParts) {
        final Object[] elements = remappingParts;
        Iterable<?> values = Arrays.asList(elements);
        // A null key throws NullPointerException with all values listed: a null key with values a
        // and b gives "null key in entry: null=[a, b]".
        if (key == null) {
            StringBuilder message = new StringBuilder("null key in entry: null=");
            Iterator<?> valueIterator = values.iterator();
            StringBuilder joined = new StringBuilder("[");
            boolean first = true;
            while (valueIterator.hasNext()) {
                if (!first) {
                    joined.append(", ");
                }
                joined.append(valueIterator.next());
                first = false;
            }
            throw new NullPointerException(message.append(joined.append(']').toString()).toString());
        }
        Iterator iterator = values.iterator();
        // An empty value list stores nothing and does not create the store.
        if (iterator.hasNext()) {
            // A new collection for a key is sized for at least 4 values; its table size comes from
            // chooseTableSize.
            int expectedSize = 4;
            MultimapStore store = (MultimapStore) this.payload;
            if (store == null) {
                store = MultimapStore.create();
                payload = store;
            }
            ValueCollection collection = (ValueCollection) store.get(key);
            if (collection == null) {
                if (values instanceof Set) {
                    expectedSize = Math.max(4, ((Set) values).size());
                }
                int tableSizeLimit = CollectionsUtil.MAX_TABLE_SIZE;
                DataSerializer.checkNonnegative(expectedSize, "expectedSize");
                HashValueCollection newCollection = new HashValueCollection(expectedSize);
                collection = newCollection;
                newCollection.hashTable = new Object[CollectionsUtil.chooseTableSize(expectedSize)];
                MultimapStore store2 = (MultimapStore) this.payload;
                if (store2 == null) {
                    store2 = MultimapStore.create();
                    payload = store2;
                }
                store2.put(key, collection);
            }
            do {
                Object next = iterator.next();
                // Each value is checked before it is added, so a null value in the middle throws
                // after the earlier values have already been added.
                DataSerializer.checkEntryNotNull(key, next);
                collection.add(next);
            } while (iterator.hasNext());
        }
    }

    public void writeGroup(int i, Object obj, MessageSchema schema) {
        ProtoWriter protoWriter = (ProtoWriter) this.payload;
        ProtoMessage protoMessage = (ProtoMessage) obj;
        // Protobuf wire types 3 and 4 are the start-group and end-group tags, and both carry the
        // same field number around the group's body.
        protoWriter.writeTag(i, 3);
        schema.writeTo(protoMessage, protoWriter.wrapper);
        protoWriter.writeTag(i, 4);
    }

    public void writeMessage(int fieldNumber, Object obj, MessageSchema schema) {
        ProtoMessage abstractMessageLite = (ProtoMessage) obj;
        ProtoWriter protoWriter = (ProtoWriter) this.payload;
        // Wire type 2 is length-delimited: the varint size comes before the body, so
        // getSerializedSize must match exactly what schema.writeTo then writes.
        protoWriter.writeTag(fieldNumber, 2);
        protoWriter.writeVarint(abstractMessageLite.getSerializedSize(schema));
        schema.writeTo(abstractMessageLite, this);
    }

    public Object loadRemoteCreator(Context context) throws SignInButtonException {
        // The creator is loaded once and then kept in payload; later calls return it straight
        // away.
        SignInButtonCreator creator = (SignInButtonCreator) payload;
        if (creator == null) {
            ArgumentChecks.requireNonNull(context);
            int versionCode = PlayServicesInfo.VERSION_CODE;
            Context remoteContext = null;
            try {
                // Flags 3 are CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY, which let the Play
                // services class loader load its classes here; if the package is missing, the null
                // context is reported just below.
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException e) {
                // reported below as a missing remote context
            }
            if (remoteContext == null) {
                throw new SignInButtonException("Could not get remote context.");
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
                // The assignment stores the freshly wrapped creator in payload and returns it in
                // the same step.
                return payload = asSignInButtonCreator((IBinder) classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance());
            } catch (ClassNotFoundException e) {
                throw new SignInButtonException("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new SignInButtonException("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new SignInButtonException("Could not access creator.", e);
            }
        }
        return creator;
    }


}
