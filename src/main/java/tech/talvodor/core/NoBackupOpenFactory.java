/*
 * Builds a database open helper from an OpenConfig's name and settings using the stored context,
 * logging an error and returning null when the name is missing.
 */
package tech.talvodor.core;

import android.content.Context;

public final class NoBackupOpenFactory implements OpenHelperFactory {
    public final Context context;

    public NoBackupOpenFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public OpenHelper create(OpenConfig configuration) {
        String databaseName = (String)configuration.databaseName;
        // Unchecked casts: a configuration field of another type throws ClassCastException.
        DatabaseSettings databaseSettings = (DatabaseSettings)configuration.configuration;
        SupportDatabaseOpener supportDatabaseOpener;
        // Null and empty names both take this path, so callers of create must handle a null
        // result.
        if(databaseName == null || databaseName.length() == 0) {
            Logger2.error("Must set a non-null database name to a configuration that uses the no " + "backup" + " directory.");
            supportDatabaseOpener = null;
        }
        else {
            supportDatabaseOpener = new SupportDatabaseOpener(this.context,
                    databaseName,
                    databaseSettings,
                    true,
                    true);
        }

        return supportDatabaseOpener;
    }
}
