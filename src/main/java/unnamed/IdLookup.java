/*
 * Resolves a glob string to a Long by running a LookupQuery through DbQueries on the held
 * database.
 */
package unnamed;

public final class IdLookup {
    public final LookupCache cache;
    public final AppDatabase database;

    public IdLookup(AppDatabase database) {
        this.database = database;
        this.cache = new LookupCache(1);
    }

    public final Long lookupId(String glob) {
        LookupQuery key = new LookupQuery(glob, 3);
        return (Long) DbQueries.runQuery(database, true, false, key);
    }
}
