/*
 * Builds the map handed to MigrationContainer: Integer start versions map to a TreeMap of end
 * version to Migration, and String keys map directly to providers in the same map.
 */
package tech.talvodor.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Collects migrations and providers into a {@link MigrationContainer}.
 */
final public class MigrationRegistry {
    public final LinkedHashMap migrations;

    public MigrationRegistry() {
        super();
        this.migrations = new LinkedHashMap();
    }

    public void addMigration(final Migration migration) {
        // getClass throws NullPointerException on a null migration before any lookup.
        migration.getClass();
        final byte start = migration.start;
        final byte end = migration.end;
        final Integer startVersion = (int) start;
        Object o = this.migrations.get(startVersion);
        if (o == null) {
            o = new TreeMap();
            this.migrations.put(startVersion, o);
        }
        final TreeMap treeMap = (TreeMap)o;
        // Registering 1 to 2 twice logs a ROOM warning and keeps the second; the TreeMap keeps end
        // versions ascending.
        if (treeMap.containsKey((int) end)) {
            Log.w("ROOM", "Overriding migration " + treeMap.get((int) end) + " with " + migration);
        }
        treeMap.put((int) end, migration);
    }

    public void addProvider(final String s, final MigrationProvider provider) {
        if (provider != null) {
            this.migrations.put(s, provider);
            return;
        }
        // A null provider is reported through ParameterChecks and never stored.
        ParameterChecks.fail("provider");
    }

    public void registerProvider(final String s, final MigrationProvider provider) {
        this.addProvider(s, provider);
    }

    public MigrationContainer build() {
        return new MigrationContainer(this.migrations);
    }

    public MigrationRegistry(final int capacity) {
        super();
        this.migrations = LateInitParentContext.newLinkedHashMap(capacity);
    }
}
