/*
 * Adapts one untyped delegate object to many small callback interfaces. The constructor picks or
 * receives the delegate, and each method casts it to the one type that method needs, so an
 * instance only works for the methods that match its delegate; any other call fails at the cast.
 * The companion's lazily created singleton holds a ConcurrentHashMap, which r fills as services
 * are bound and q reads and empties as they are unbound. The companion also keeps shared provider
 * and pool constants and cached reflective GhostView lookups.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.Purchase
import com.eltefen.hi.OCRDepActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout
import com.google.api.services.drive.model.File
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import javax.crypto.NoSuchPaddingException

class CompatHelper : b71, qi, g71, dq, en, cy0, va0, kf1, dk0, az0, a12, m3 {
    /**
     * Set only by a constructor and read by every method through a cast; a delegate of the wrong
     * type, or null after the no-argument constructor, makes the cast throw.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * kind selects which delegate is built. kind 0, which getInstance passes, and any other value
     * not listed get a ConcurrentHashMap, the map that q and r use to track service connections.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            1 -> {
                // The protobuf factory is looked up reflectively; any exception, including a
                // missing class, falls back to DEFAULT_PROVIDER.
                val provider: v71 = try {
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as v71
                } catch (e: Exception) {
                    DEFAULT_PROVIDER
                }
                val d31 = d31()
                // The order is fixed: nj0.b comes first and the looked-up or fallback provider
                // second.
                d31.a = arrayOf<v71>(nj0.b, provider)
                // The value read here is discarded, so the statement only touches that class.
                cs0.a
                this.delegate = d31
            }
            2 -> {
                dl3.a
                // Puts v80.w and the shared SMALL_POOL into one array; kind 3 does the same with
                // oz3.m and LARGE_POOL.
                val pool = tg1(22, arrayOf<vp3>(v80.w, SMALL_POOL))
                ro3.a
                this.delegate = pool
            }
            3 -> {
                o04.a
                val pool = vk1(25, arrayOf<s14>(oz3.m, LARGE_POOL))
                i14.a
                this.delegate = pool
            }
            18 -> this.delegate = ww1()
            else -> this.delegate = ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Rejects null right away with a NullPointerException, so a only ever sees a real client.
     */
    constructor(delegate: ri) {
        Objects.requireNonNull(delegate)
        this.delegate = delegate
    }

    constructor(maxIdle: Int, keepAlive: Long) {
        this.delegate = dq1(t92.h, maxIdle, keepAlive)
    }

    constructor()

    /**
     * A result whose g is 0 makes the client request its remote service with its own scopes. Any
     * other result goes to the client's failure listener, and is dropped when zzl() returns null.
     */
    override fun a(connectionResult: ConnectionResult) {
        val client = this.delegate as ri
        if (connectionResult.g == 0) {
            client.getRemoteService(null, client.getScopes())
            return
        }
        if (client.zzl() != null) {
            client.zzl().onConnectionFailed(connectionResult)
        }
    }

    override fun b(viewGroup: ViewGroup?, view: View?) {
    }

    /**
     * Declared to return Nothing: if collect returns normally, the lt(0, 0) throw ends the call,
     * so callers never get a value back.
     */
    suspend fun c(collector: nd2): Nothing {
        (this.delegate as x52).collect(collector)
        throw lt(0, 0)
    }

    /**
     * Removes only the callbacks posted with this menu as their token, which cancels the delayed
     * runnable that h schedules.
     */
    override fun d(menu: d71, menuItem: MenuItem) {
        (this.delegate as zn).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Errors thrown while the activity handles the picked image are caught and passed to
     * AppUtils.getStackTrace, so they never reach the caller.
     */
    override fun e(data: Intent, resultCode: Int) {
        try {
            val activity = this.delegate as OCRDepActivity
            activity.handleImagePickResult(data, resultCode)
        } catch (e: Exception) {
            AppUtils.getStackTrace(e)
        }
    }

    /**
     * A ds1 source comes back unchanged. Any other source is wrapped with the negated k() of the
     * delegate; for example, k() = 3 gives l5(-3, source).
     */
    override fun f(source: mx): mx {
        if (source is ds1) {
            return source
        }
        return l5(-(this.delegate as w41).k(), source)
    }

    /**
     * Builds a POST upload request but does not execute it. The path comes from nt2.m with
     * "/upload/", client.c and "files". File metadata is optional, and the media content is
     * attached through a z51 uploader built from the request's settings.
     */
    fun g(file: File?, mediaContent: am): i60 {
        val client = this.delegate as l60
        val path = nt2.m(StringBuilder("/upload/"), client.c, "files")
        var fileContent: xu0? = null
        if (file != null) {
            val factory = client.e.b as fu
            fileContent = xu0(factory, file)
            // The metadata's e field is "data" only when the client's set c is non-empty, and null
            // otherwise.
            fileContent.e = if (!Collections.unmodifiableSet(client.e.c as HashSet<*>).isEmpty()) "data" else null
        }
        val request = i60(client, "POST", path, fileContent, File::class.java)
        val settings = request.c.a
        val urlBuilder = settings.b as xo0
        val requestFactory = settings.c as vo0
        val uploader = z51(mediaContent, urlBuilder, requestFactory)
        request.i = uploader
        val method = request.d
        // Only POST, PUT and PATCH may reach the uploader, so the check has to pass before the
        // method is copied to it.
        wy.i(method == "POST" || method == "PUT" || method == "PATCH")
        uploader.g = method
        val headers = request.f
        // Request headers are shared with the uploader only when the request has some.
        if (headers != null) {
            request.i.d = headers
        }
        return request
    }

    /**
     * First clears every pending callback, since a null token matches all of them. It then finds
     * the entry whose b is this menu and posts an xn for the entry after it, 200 ms past the
     * current uptime, with the menu as token so d can cancel it. For example, with 3 entries and a
     * match at index 2, next is null; with no match, nothing is posted.
     */
    override fun h(menu: d71, menuItem: h71) {
        val host = this.delegate as zn
        val handler = host.f
        handler.removeCallbacksAndMessages(null)
        val items = host.h
        val size = items.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (items.get(index) as yn).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next: yn? = if (index < items.size) items.get(index) as yn else null
        handler.postAtTime(xn(this, next, menuItem, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun i(menu: d71, menuItem: MenuItem): Boolean {
        val listener = (this.delegate as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as yl1).b as Toolbar
            // Iterates a copy-on-write snapshot, so entries added during the loop are not visited.
            val iterator = (toolbar.G.c as CopyOnWriteArrayList<*>).iterator()
            var handled = false
            while (true) {
                if (!iterator.hasNext()) {
                    val callback = toolbar.I
                    handled = if (callback != null) {
                        ((callback as vk1).b as vb2).l.onMenuItemSelected(0, menuItem)
                    } else {
                        false
                    }
                    break
                }
                if ((iterator.next() as bh0).a.p()) {
                    handled = true
                    break
                }
            }
            if (handled) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Passes name and a null second argument to the delegate's d. The checked exceptions are
     * declared so Java callers can catch them.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun l(name: String): Any? {
        return (this.delegate as fu).d(name, null)
    }

    /**
     * When none of the four flags is set, the insets pass through untouched. Otherwise the four
     * inset edges are stored in the layout's f, g, i and h fields before a() reapplies them. The
     * same insets object is always returned.
     */
    override fun m(view: View?, insets: aq2): aq2 {
        val layout = this.delegate as FloatingToolbarLayout
        if (!layout.a && !layout.c && !layout.b && !layout.d) {
            return insets
        }
        val systemInsets = insets.a.f(143)
        layout.f = systemInsets.d
        layout.g = systemInsets.b
        layout.i = systemInsets.c
        layout.h = systemInsets.a
        layout.a()
        return insets
    }

    fun n(billingResult: ak) {
        val responseCode = billingResult.a
        val purchase = this.delegate as Purchase
        if (responseCode == 0) {
            Objects.toString(purchase)
            return
        }
        Objects.toString(purchase)
    }

    /**
     * Forwards to the view's v callback only when one is set.
     */
    override fun o(menu: d71) {
        val callback = (this.delegate as ActionMenuView).v
        if (callback != null) {
            callback.o(menu)
        }
    }

    /**
     * Moves dialog.i to the next row before the bounds check. A row in range becomes a new yj
     * entry: field c takes row[0], and d and e take row[1] and row[3], in swapped order when t is
     * set. The view then shows background z; past the end it shows A. Either way it is made
     * visible (0 is View.VISIBLE). For example, with 2 rows and i at 1, i becomes 2 and A is
     * shown. Short rows and other failures are logged through getStackTrace.
     */
    fun p() {
        val dialog = this.delegate as gz0
        val view = dialog.o
        try {
            if (++dialog.i < dialog.e.size) {
                val row = dialog.e.get(dialog.i) as Array<String>
                val entry = yj(0.toByte(), 1)
                dialog.f = entry
                entry.c = row[0]
                val swapped = dialog.t
                entry.d = if (swapped) row[1] else row[3]
                entry.e = if (swapped) row[3] else row[1]
                // b is true only when row[2] is exactly "1".
                entry.b = "1" == row[2]
                view.setBackground(dialog.z)
            } else {
                view.setBackground(dialog.A)
            }
            view.setVisibility(0)
        } catch (e: Exception) {
            AppUtils.getStackTrace(e)
        }
    }

    /**
     * A connection recorded by r is unbound through its mapped value, and the finally block drops
     * the entry even if unbinding throws something not caught here. A uz3 or an untracked
     * connection is unbound directly. The three caught exception types are ignored.
     */
    fun q(context: Context, serviceConnection: ServiceConnection) {
        val connections = this.delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        if (serviceConnection !is uz3 && connections.containsKey(serviceConnection)) {
            try {
                val tracked = connections.get(serviceConnection)
                try {
                    context.unbindService(tracked)
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                } catch (e: NoSuchElementException) {
                }
            } finally {
                connections.remove(serviceConnection)
            }
            return
        }
        try {
            context.unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    /**
     * Does not bind to a package that the package manager reports as stopped. An unknown package
     * skips that check and binding goes ahead. Connections other than uz3 are recorded before
     * binding so q can find them later. On API 29 and above with an executor, the executor
     * overload is used.
     */
    fun r(context: Context, tag: String, intent: Intent, serviceConnection: ServiceConnection, i: Int, executor: Executor?): Boolean {
        val connections = this.delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        val componentName = intent.getComponent()
        if (componentName != null) {
            val packageName = componentName.getPackageName()
            "com.google.android.gms" == packageName
            try {
                // 2097152 marks a package in the stopped state
                if (((gs2.a(context).b as Context).getPackageManager().getApplicationInfo(packageName, 0).flags and 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                    return false
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        if (serviceConnection !is uz3) {
            // putIfAbsent keeps an earlier entry. The warning fires only when that earlier value
            // is an equal but different object.
            val previous = connections.putIfAbsent(serviceConnection, serviceConnection)
            if (previous != null && serviceConnection !== previous) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, tag, intent.getAction()))
            }
            val bindService = try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    context.bindService(intent, i, executor, serviceConnection)
                } else {
                    context.bindService(intent, serviceConnection, i)
                }
            } catch (th: Throwable) {
                // The two-argument remove deletes the entry only if it still maps to this
                // connection, so an earlier registration survives a failed bind.
                connections.remove(serviceConnection, serviceConnection)
                throw th
            }
            if (!bindService) {
                connections.remove(serviceConnection, serviceConnection)
                return false
            }
            return bindService
        } else if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, i, executor, serviceConnection)
        } else {
            return context.bindService(intent, serviceConnection, i)
        }
    }

    override fun s(typeface: Typeface?) {
        val fallback = this.delegate as cs
        // Calls l(false) only when t accepts the typeface.
        if (fallback.t(typeface)) {
            fallback.l(false)
        }
    }

    override fun setVisibility(i: Int) {
        (this.delegate as View).setVisibility(i)
    }

    companion object {
        /**
         * Volatile, so the unlocked first check in getInstance sees a fully built helper.
         */
        @Volatile
        @JvmField
        var instance: CompatHelper? = null
        /**
         * Each reflective handle has a Checked flag. loadGhostViewClass sets its flag after a
         * single attempt, even when the lookup fails, so a failed lookup leaves the handle null
         * and is not tried again.
         */
        @JvmField
        var ghostViewClass: Class<*>? = null
        @JvmField
        var ghostViewClassChecked: Boolean = false
        @JvmField
        var ghostViewAddMethod: Method? = null
        @JvmField
        var ghostViewAddChecked: Boolean = false
        @JvmField
        var ghostViewRemoveMethod: Method? = null
        @JvmField
        var ghostViewRemoveChecked: Boolean = false

        /**
         * The monitor that makes singleton creation happen once.
         */
        @JvmField
        val LOCK: Any = Any()
        @JvmField
        val DEFAULT_PROVIDER: nj0 = nj0(1)
        @JvmField
        val SMALL_POOL: kf3 = kf3(12)
        @JvmField
        val LARGE_POOL: kf3 = kf3(25)

        /**
         * Double-checked creation: threads that find instance set skip the lock. The helper is
         * built with kind 0, so its delegate is the connection map. The result is passed to a24.n
         * before it is returned.
         */
        @JvmStatic
        fun getInstance(): CompatHelper? {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = CompatHelper(0, false)
                    }
                }
            }
            val helper = instance
            a24.n(helper)
            return helper
        }

        @JvmStatic
        fun loadGhostViewClass() {
            // A failed lookup is logged at info level and leaves ghostViewClass null.
            if (!ghostViewClassChecked) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassChecked = true
            }
        }
    }
}
