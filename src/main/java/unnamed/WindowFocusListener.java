/*
 * On every window focus change, reads a fresh value through state.a() and compares it with the
 * stored field b. Only on a difference does it store the value and, when flag a is set, pass it on
 * and notify any listener in c.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
   public final void onWindowFocusChanged(boolean hasFocus) {
      ads_mobile_sdk.i72.a();
      ads_mobile_sdk.m6 state = ads_mobile_sdk.m6.d;
      boolean current = state.a();
      // Repeated focus events that give the same value change nothing.
      if (state.b != current) {
         state.b = current;
         if (state.a) {
            state.a(current);
            StateListener listener = state.c;
            if (listener != null) {
               listener.onStateChanged(current);
            }
         }
      }

   }
}
