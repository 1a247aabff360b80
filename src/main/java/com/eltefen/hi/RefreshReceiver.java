/*
 * Handles broadcasts in one of two ways: the dismissal action rebuilds the status-bar notification
 * right away, and any other action, or a null intent, runs a RefreshTask on a new thread while
 * goAsync keeps the broadcast open.
 */
package com.eltefen.hi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;
import unnamed.RefreshTask;

public class RefreshReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if ("com.eltefen.hi.RefreshReceiver.ACTION_DISMISSED".equals(action)) {
            try {
                AppUtils.updateStatusBarNotification(context, true);
            } catch (Exception e) {
               AppUtils.getStackTrace(e);
            }
            return;
        }
        Context app = context.getApplicationContext();

        // The pending result is handed to the task; when goAsync gives null, the task runs on the
        // calling thread instead.
        final BroadcastReceiver.PendingResult result = goAsync();
        Runnable runnable = new RefreshTask(9, app, result);
        if (result == null) {
            runnable.run();
        } else {
            new Thread(runnable, "RefreshReceiver").start();
        }
    }
}
