/*
 * Carries out one of eleven database or callback jobs on invoke, chosen by opcode and casting
 * first, second and the argument to suit. Six cases take a cw1 and pass it, together with second,
 * to B on first's b field. Case 1 removes a callback, and case 2 hands the argument on to a
 * completer. Cases 6 to 8 run SQL on workspec through a statement from U, closing it in a finally
 * block. Case 7 reads its rows twice. The first pass collects ids into two maps, the DAO is called
 * with those maps, and a second pass turns each row into a kr2 record.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class WorkDatabaseAction implements fi0 {

    public final int opcode;
    public final Object first;
    public final Object second;

    /**
     * The expected types of first and second depend on opcode, and a mismatch surfaces as a
     * ClassCastException inside invoke.
     */
    public WorkDatabaseAction(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        int opcode = this.opcode;
        // Cases with no value to return give back gg2.a.
        gg2 unit = gg2.a;
        Object second = this.second;
        Object first = this.first;
        switch (opcode) {
            case 0:
                w20 workSpecHolder = (w20) second;
                cw1 workDatabase = (cw1) o;
                // getClass() on the argument throws NullPointerException if no database was
                // passed; cases 3 to 9 and the default do the same.
                workDatabase.getClass();
                ((b30) first).b.B(workDatabase, workSpecHolder);
                return unit;
            case 1:
                gj0 runnable = (gj0) second;
                ((tl0) first).c.removeCallbacks(runnable);
                return unit;
            case 2:
                mu0 suspendContinuation = (o52) first;
                qk1 completer = (qk1) second;
                fw result = (fw) o;
                // d(null) is called on first before the argument is handed to k on the completer.
                suspendContinuation.d(null);
                completer.k(result);
                return unit;
            case 3:
                ij1 workSpecCallback = (ij1) second;
                cw1 workDatabase2 = (cw1) o;
                workDatabase2.getClass();
                ((jj1) first).b.B(workDatabase2, workSpecCallback);
                return unit;
            case 4:
                s82 workSpecListener = (s82) second;
                cw1 workDatabase3 = (cw1) o;
                workDatabase3.getClass();
                ((u82) first).b.B(workDatabase3, workSpecListener);
                return unit;
            case 5:
                dr2 workSpecStatus = (dr2) second;
                cw1 workDatabase4 = (cw1) o;
                workDatabase4.getClass();
                ((er2) first).b.B(workDatabase4, workSpecStatus);
                return unit;
            case 6:
                zq2 workState = (zq2) first;
                String str = (String) second;
                cw1 workDatabase5 = (cw1) o;
                workDatabase5.getClass();
                // The state is converted by ue3.C into parameter 1 and the id goes into parameter
                // 2. R executes the update, and the return value is dj3.K of the database, boxed.
                jw1 PreparedStatementExtensions2 = workDatabase5.U("UPDATE workspec SET state=? WHERE id=?");
                try {
                    PreparedStatementExtensions2.c(1, ue3.C(workState));
                    PreparedStatementExtensions2.L(2, str);
                    PreparedStatementExtensions2.R();
                    // The value is computed before the finally block runs, so the statement is
                    // closed only after it is read.
                    return Integer.valueOf(dj3.K(workDatabase5));
                } finally {
                    PreparedStatementExtensions2.close();
                }
            case 7:
                String str2 = (String) first;
                pr2 workNameDao = (pr2) second;
                cw1 workDatabase6 = (cw1) o;
                workDatabase6.getClass();
                // The getLong and getBlob indexes below follow this select list: for example,
                // index 14 is initial_delay and 22 is stop_reason.
                jw1 PreparedStatementExtensions = workDatabase6.U("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                try {
                    PreparedStatementExtensions.L(1, str2);
                    ff stringListMap = new ff(0);
                    ff stringListMap2 = new ff(0);
                    // The first pass reads only the id column and gives each distinct id an empty
                    // list in both maps, so a repeated id keeps a single list.
                    while (PreparedStatementExtensions.R()) {
                        String string = PreparedStatementExtensions.k(0);
                        if (!stringListMap.containsKey(string)) {
                            stringListMap.put(string, new ArrayList());
                        }
                        String string2 = PreparedStatementExtensions.k(0);
                        if (!stringListMap2.containsKey(string2)) {
                            stringListMap2.put(string2, new ArrayList());
                        }
                    }
                    // Rewinds the statement so the second loop walks the same rows after the two
                    // DAO calls have received the id-keyed maps.
                    PreparedStatementExtensions.reset();
                    workNameDao.b(workDatabase6, stringListMap);
                    workNameDao.a(workDatabase6, stringListMap2);
                    ArrayList arrayList = new ArrayList();
                    while (PreparedStatementExtensions.R()) {
                        String string3 = PreparedStatementExtensions.k(0);
                        zq2 state = ue3.t((int) PreparedStatementExtensions.getLong(1));
                        byte[] blob = PreparedStatementExtensions.getBlob(2);
                        o00 emptyData = o00.b;
                        o00 output = ie3.n(blob);
                        int runAttemptCount = (int) PreparedStatementExtensions.getLong(3);
                        int generation = (int) PreparedStatementExtensions.getLong(4);
                        long initialDelay = PreparedStatementExtensions.getLong(14);
                        long intervalDuration = PreparedStatementExtensions.getLong(15);
                        long flexDuration = PreparedStatementExtensions.getLong(16);
                        rh backoffPolicy = ue3.q((int) PreparedStatementExtensions.getLong(17));
                        long backoffDelayDuration = PreparedStatementExtensions.getLong(18);
                        long lastEnqueueTime = PreparedStatementExtensions.getLong(19);
                        int periodCount = (int) PreparedStatementExtensions.getLong(20);
                        long nextScheduleTimeOverride = PreparedStatementExtensions.getLong(21);
                        int stopReason = (int) PreparedStatementExtensions.getLong(22);
                        zc1 networkType = ue3.r((int) PreparedStatementExtensions.getLong(5));
                        tc1 networkRequest = ue3.F(PreparedStatementExtensions.getBlob(6));
                        // Columns 7 to 10 are stored as integers, and any non-zero value counts as
                        // true.
                        boolean requiresCharging = ((int) PreparedStatementExtensions.getLong(7)) != 0;
                        boolean requiresDeviceIdle = ((int) PreparedStatementExtensions.getLong(8)) != 0;
                        boolean requiresBatteryNotLow = ((int) PreparedStatementExtensions.getLong(9)) != 0;
                        boolean requiresStorageNotLow = ((int) PreparedStatementExtensions.getLong(10)) != 0;
                        long triggerContentUpdateDelay = PreparedStatementExtensions.getLong(11);
                        long triggerMaxContentDelay = PreparedStatementExtensions.getLong(12);
                        LinkedHashSet extractTriggers = ue3.f(PreparedStatementExtensions.getBlob(13));
                        bw networkConstraints = new bw(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, extractTriggers);
                        // Every id read in the second pass was added to both maps in the first
                        // pass. getClass() still throws if a lookup comes back null.
                        Object obj = u31.d0(stringListMap, PreparedStatementExtensions.k(0));
                        obj.getClass();
                        List list = (List) obj;
                        Object obj2 = u31.d0(stringListMap2, PreparedStatementExtensions.k(0));
                        obj2.getClass();
                        // The kr2 arguments follow a different order than the columns; for
                        // instance, runAttemptCount comes after the constraints.
                        arrayList.add(new kr2(string3, state, output, initialDelay, intervalDuration, flexDuration, networkConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, list, (List) obj2));
                    }
                    return arrayList;
                } finally {
                    PreparedStatementExtensions.close();
                }
            case 8:
                String str3 = (String) second;
                o00 data = (o00) first;
                cw1 workDatabase7 = (cw1) o;
                workDatabase7.getClass();
                jw1 PreparedStatementExtensions3 = workDatabase7.U("UPDATE workspec SET output=? WHERE id=?");
                try {
                    o00 emptyData2 = o00.b;
                    // The converted output goes in as parameter 1 through i, which takes the value
                    // before the index, unlike L.
                    PreparedStatementExtensions3.i(ie3.z(data), 1);
                    PreparedStatementExtensions3.L(2, str3);
                    PreparedStatementExtensions3.R();
                    return unit;
                } finally {
                    PreparedStatementExtensions3.close();
                }
            case 9:
                lr2 workProgressDao = (lr2) second;
                cw1 workDatabase8 = (cw1) o;
                workDatabase8.getClass();
                ((pr2) first).b.B(workDatabase8, workProgressDao);
                return unit;
            default:
                qr2 workTagEntry = (qr2) second;
                cw1 workDatabase9 = (cw1) o;
                workDatabase9.getClass();
                ((rr2) first).b.B(workDatabase9, workTagEntry);
                return unit;
        }
    }
}
