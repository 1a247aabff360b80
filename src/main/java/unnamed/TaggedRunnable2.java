/*
 * Runs one deferred step per type code: run() casts target to the class its type expects and
 * performs that step, and a target of the wrong class ends in ClassCastException. Type and target
 * are fixed at construction, so each instance plays one role for its whole life. Cases 1 and 23
 * post the same instance again to form frame or repeat loops, and case 25 loops on a worker thread
 * until the scheduler runs dry. Case 22 posts a type-21 wrapper of itself, so the operation's
 * completion runs on the operation's handler after begin() has run on the current thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalnotor.custom.keyboard.LatinKeyboardView;
import com.zalnotor.ui.NumberPicker;
import com.eltefen.hi.DictionaryActivity;
import com.eltefen.hi.FloatingViewAndClipboardService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

// Cases of TaggedRunnable.run() moved out of the build. Library internals: 1 androidx.core
// auto-scroll, 2 material bottom sheet, 3 and 20 constraintlayout, 4 androidx.activity, 6 7 13 14
// androidx.fragment, 9 drawerlayout, 10 appcompat drop-down, 11 recyclerview fast scroller,
// 15 Cronet-style connection, 18 LiveData, 19 material, 24 recyclerview, 25 okhttp, 26 material
// text field, 27 28 appcompat toolbar, default customview. App cases whose classes are not in the
// tree: 21/22 OperationRequest (AsyncOperation runs its work itself), 23
// com.zalnotor.ui.NumberPicker. TaggedRunnable.java keeps 0, 5, 8, 12, 16 and 17.
public final class TaggedRunnable implements Runnable {
    /**
     * Selects the branch of run(); any value without its own case falls to default, which treats
     * target as a DragHelper.
     */
    public final int type;
    /**
     * The object the chosen branch works on; its required class depends entirely on type.
     */
    public final Object target;

    public TaggedRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                // One animation frame of list auto-scrolling; the frame loop lasts only while
                // animating stays true and this instance keeps re-posting itself.
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                AutoScrollListView scrollView = autoScroller.view;
                ScrollRamp scroller = autoScroller.scroller;
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp: startTime and deltaTime become now,
                    // stopTime -1 marks "not stopping", and stopValue goes back to 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = scroller.startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Keeps going while no stop has been requested, or the ramp-down after
                    // stopTime has not yet run out, and shouldAnimate agrees; otherwise animating
                    // is cleared and no further frame is posted.
                    if ((scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL; it is sent once, through the
                            // needsCancel flag, so the view drops its current touch handling
                            // before the list starts moving under the finger.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        long lastDeltaTime = scroller.deltaTime;
                        // deltaTime holds the previous frame's time; it is 0 only if no start time
                        // was ever set, which the reset block above prevents once needsReset has
                        // been seen.
                        if (lastDeltaTime != 0) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.getValueAt(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - lastDeltaTime;
                            scroller.deltaTime = currentAnimationTimeMillis;
                            // The factor 4v(1 - v) peaks at v = 0.5: v 0.5 gives 1.0, v 0.25 gives
                            // 0.75 and v 1 gives 0. With 16 ms elapsed, factor 0.75 and velocity
                            // 2, scrollListBy receives (int) 24.0, so 24.
                            float factor = ((-4.0f) * value * value) + (4.0f * value);
                            autoScroller.listView.scrollListBy((int) (((float) elapsed) * factor * scroller.velocity));
                            WeakHashMap animatorMap = ViewHelper.animatorMap;
                            // Re-posts this same instance for the next frame; the loop ends only
                            // through the else branch above.
                            scrollView.postOnAnimation(this);
                        } else {
                            Immutables.fail("Cannot compute scroll delta before calling start()");
                        }
                    } else {
                        autoScroller.animating = false;
                    }
                }
                return;
            case 2:
                // One settling step of a bottom sheet; posted is cleared first so that a later
                // settle request can post a new step.
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                settlingTracker.posted = false;
                int targetState = settlingTracker.targetState;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.O;
                // When there is no drag helper or continueSettling reports that it has finished,
                // targetState is handed to J only if N equals 2; otherwise settleTo carries on
                // toward targetState.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.N == 2) {
                        bottomSheetBehavior.J(targetState);
                        return;
                    }
                    return;
                } else {
                    settlingTracker.settleTo(targetState);
                    return;
                }
            case 3:
                ((Carousel) this.target).p.setProgress(0.0f);
                return;
            case 4:
                try {
                    // Only two failures are swallowed: the state-loss IllegalStateException raised
                    // after onSaveInstanceState, and the NullPointerException about a missing
                    // FragmentHostCallback handler, each matched by its exact message. Every other
                    // exception is rethrown.
                    ComponentActivity.d((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e3) {
                    if (TextUtils.equals(e3.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e3;
                } catch (NullPointerException e4) {
                    if (TextUtils.equals(e4.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e4;
                }
            case 6:
                // The view transition is ended on the container before the listener is told the
                // step is complete.
                TransitionEndAction transitionEnd = (TransitionEndAction) this.target;
                transitionEnd.container.endViewTransition(transitionEnd.view);
                transitionEnd.listener.onComplete();
                return;
            case 7:
                BaseDialogFragment dialogFragment = (BaseDialogFragment) this.target;
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                return;
            case 9:
                // Peeks a drawer in from its edge; gravity 3 is Gravity.LEFT and 5 is
                // Gravity.RIGHT.
                androidx.drawerlayout.widget.b dragCallback = (androidx.drawerlayout.widget.b) this.target;
                DrawerLayout drawerLayout = dragCallback.l;
                int edgeSize = dragCallback.j.o;
                int gravity = dragCallback.i;
                boolean isLeft = gravity == 3;
                View drawer = isLeft ? drawerLayout.f(3) : drawerLayout.f(5);
                if (drawer != null) {
                    int width = isLeft ? drawer.getWidth() + 0 : 0;
                    // Left drawer: edgeSize minus its width, so with width 300 and edgeSize 20 its
                    // left lands on -280 and 20 px show. Right drawer: layout width minus
                    // edgeSize, so 1080 - 20 = 1060.
                    int targetLeft = isLeft ? edgeSize - width : drawerLayout.getWidth() - edgeSize;
                    // Only a drawer lying farther out than the peek position is moved, and only
                    // when i(drawer) returns 0.
                    if ((isLeft && drawer.getLeft() < targetLeft) || (!isLeft && drawer.getLeft() > targetLeft)) {
                        if (drawerLayout.i(drawer) == 0) {
                            DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                            dragCallback.j.u(drawer, targetLeft, drawer.getTop());
                            layoutParams.c = true;
                            drawerLayout.invalidate();
                            // The drawer on the opposite side is passed to c along with the moved
                            // one's peek.
                            View otherDrawer = drawerLayout.f(gravity == 3 ? 5 : 3);
                            if (otherDrawer != null) {
                                drawerLayout.c(otherDrawer, true);
                            }
                            // The q flag makes the cancel event go to all children only once;
                            // later peeks skip this block.
                            if (!drawerLayout.q) {
                                long uptimeMillis2 = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                                int childCount = drawerLayout.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent2);
                                }
                                cancelEvent2.recycle();
                                drawerLayout.q = true;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 10:
                AutoScrollListView listView = (AutoScrollListView) this.target;
                // Clearing hoverRunnable before refreshing the drawable state lets the list's
                // pressed and hover drawables be redrawn without the pending hover.
                listView.hoverRunnable = null;
                listView.drawableStateChanged();
                return;
            case 11:
                // Fades the scrollbar out. State 1 first cancels the running animation and state 2
                // goes straight to the fade; any other state leaves everything as it is.
                ScrollbarFader fader = (ScrollbarFader) this.target;
                ValueAnimator valueAnimator = fader.animator;
                int state = fader.animationState;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                fader.animationState = 3;
                // The fade starts from whatever value the animator currently shows, so a
                // half-shown bar fades from there to 0 over 500 ms, and state 3 marks the fade as
                // running.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 13:
                androidx.fragment.app.b fragmentHelper = (androidx.fragment.app.b) this.target;
                if (fragmentHelper.H != null) {
                    fragmentHelper.j();
                    return;
                }
                return;
            case 14:
                ((androidx.fragment.app.d) this.target).y(true);
                return;
            case 15:
                ConnectionController connectionController = (ConnectionController) this.target;
                // The pending connection becomes the active one and pending is cleared so it is
                // not promoted twice; the open notification is then scheduled as a task named
                // "fireOpenConnection".
                connectionController.activeConnection = connectionController.pendingConnection;
                connectionController.pendingConnection = null;
                ConnectionCallback connectionCallback = new ConnectionCallback(connectionController, 1);
                connectionController.schedule("fireOpenConnection", new ConnectionTask(connectionController, connectionCallback, 2));
                return;
            case 18:
                LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) this.target;
                Object lock = lifecycleRegistry.lock;
                Object pending;
                // Reading pendingValue and resetting it to NOT_SET happen together under the lock;
                // setValue is called only after the lock is released.
                synchronized (lock) {
                    pending = lifecycleRegistry.pendingValue;
                    lifecycleRegistry.pendingValue = LifecycleRegistry.NOT_SET;
                }
                lifecycleRegistry.setValue(pending);
                return;
            case 19:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 20:
                ((MotionLayout) this.target).u0.a();
                return;
            case 21:
                // The target here is the type-22 runnable that posted this one, so its own target
                // is the OperationRequest whose operation is completed.
                OperationRequest operationRequest = (OperationRequest) ((TaggedRunnable) this.target).target;
                operationRequest.operation.complete();
                return;
            case 22:
                OperationRequest operationRequest2 = (OperationRequest) this.target;
                AsyncOperation asyncOperation = operationRequest2.operation;
                // begin() runs on the current thread, and complete() is then posted to the
                // operation's handler through a type-21 wrapper that carries this runnable rather
                // than the request.
                asyncOperation.begin();
                ((Handler) asyncOperation.handler).post(new TaggedRunnable(21, this));
                return;
            case 23:
                // Auto-repeat of a held number picker button: each run moves current by one and
                // posts itself again after repeatDelay for as long as incrementing or decrementing
                // stays set. With repeatDelay 100 ms, a one-second hold gives about ten steps.
                NumberPicker numberPicker = (NumberPicker) this.target;
                Handler handler = numberPicker.handler;
                if (numberPicker.incrementing) {
                    numberPicker.changeCurrent(numberPicker.current + 1);
                    handler.postDelayed(this, numberPicker.repeatDelay);
                    return;
                } else if (numberPicker.decrementing) {
                    numberPicker.changeCurrent(numberPicker.current - 1);
                    handler.postDelayed(this, numberPicker.repeatDelay);
                    return;
                } else {
                    return;
                }
            case 24:
                ((StaggeredGridLayoutManager) this.target).D0();
                return;
            case 25:
                while (true) {
                    // A worker loop: each task is taken under the scheduler's lock, and a null
                    // task ends this worker.
                    TaskScheduler scheduler = (TaskScheduler) this.target;
                    ScheduledTask task;
                    synchronized (scheduler) {
                        task = scheduler.awaitNextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskGroup taskGroup = task.group;
                    // getClass() on the group throws NullPointerException when a task has no
                    // group.
                    taskGroup.getClass();
                    // Timing is measured only while FINE logging is enabled; otherwise nanoTime
                    // stays -1 and is never read.
                    boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                    long nanoTime = -1;
                    if (isLoggable) {
                        nanoTime = System.nanoTime();
                        Equality.log(task, taskGroup, "starting");
                    }
                    try {
                        scheduler.runTask(task);
                    } catch (Throwable th) {
                        try {
                            // Hand the remaining work to a fresh worker before rethrowing.
                            ((ThreadPoolExecutor) scheduler.backend.executor).execute(this);
                            throw th;
                        } finally {
                            if (isLoggable) {
                                Equality.log(task, taskGroup, Equality.withPrefix(Equality.formatDuration(System.nanoTime() - nanoTime), "failed a run in "));
                            }
                        }
                    }
                    if (isLoggable) {
                        Equality.log(task, taskGroup, Equality.withPrefix(Equality.formatDuration(System.nanoTime() - nanoTime), "finished run in "));
                    }
                }
            case 26:
                View endIconView = ((TextInputLayout) this.target).c.g;
                // The end icon is clicked from code, and jumpDrawablesToCurrentState then skips
                // the drawable state animation the click would otherwise start.
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            case 27:
                ((Toolbar) this.target).v();
                return;
            case 28:
                // Rebuilds a toolbar menu from the window callback.
                ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
                Window.Callback callback = menuHost.windowCallback;
                Menu menu = menuHost.getMenu();
                SuspendableMenu suspendableMenu = menu instanceof SuspendableMenu ? (SuspendableMenu) menu : null;
                if (suspendableMenu != null) {
                    // Updates are suspended while the menu is cleared and refilled, and resumed in
                    // the finally block even when a callback throws.
                    suspendableMenu.suspendUpdates();
                }
                try {
                    menu.clear();
                    // If either onCreatePanelMenu or onPreparePanel returns false, the menu is
                    // cleared again, so a refused menu ends up empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (suspendableMenu != null) {
                        suspendableMenu.resumeUpdates();
                    }
                }
            // Every type without its own case lands here and sets the drag state of a DragHelper
            // target to 0.
            default:
                ((DragHelper) this.target).setDragState(0);
                return;
        }
    }
}
