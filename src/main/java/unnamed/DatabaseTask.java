/*
 * Runs one of two event-store queries for a transport key, chosen by type. Type 0 answers whether
 * any event exists for the key. Any other type returns the Iterable produced by a StoreQuery that
 * runs inside the store's own transaction. Both branches cast provider.store to EventStore, so the
 * provider must hold one.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements DbWork {
    public final int type;
    public final StoreProvider provider;
    public final TransportKey transportKey;

    public DatabaseTask(StoreProvider provider, TransportKey transportKey, int type) {
        this.type = type;
        this.provider = provider;
        this.transportKey = transportKey;
    }

    @Override
    public final Object execute() {
        int type = this.type;
        final TransportKey transportKey = this.transportKey;
        final StoreProvider provider = this.provider;
        switch (type) {
            case 0:
                {
                    EventStore store = (EventStore) provider.store;
                    SQLiteDatabase database = store.getDatabase();
                    // The context-id lookup and the existence check share one transaction.
                    // endTransaction in finally closes it even when a query throws, and
                    // setTransactionSuccessful is reached only if both steps succeed.
                    database.beginTransaction();
                    Boolean hasEvents;
                    try {
                        Long contextId = EventStore.getTransportContextId(database, transportKey);
                        // A key with no stored context id can have no events, so the answer is
                        // false without a query.
                        if (contextId == null) {
                            hasEvents = Boolean.FALSE;
                        } else {
                            // SELECT 1 with LIMIT 1 stops at the first match, so moveToNext is
                            // true only if at least one row came back.
                            Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                            try {
                                hasEvents = cursor.moveToNext();
                            } finally {
                                cursor.close();
                            }
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return hasEvents;
                }
            default:
                {
                    EventStore store = (EventStore) provider.store;
                    // getClass throws NullPointerException here if the store is null, before any
                    // query is built.
                    store.getClass();
                    return (Iterable) store.inTransaction(new StoreQuery(7, store, transportKey));
                }
        }
    }
}
