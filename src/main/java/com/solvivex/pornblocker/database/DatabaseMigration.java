/*
 * Declares schema version 1 and a Realm migration hook that changes nothing for any version step.
 */
package com.solvivex.pornblocker.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DatabaseMigration implements RealmMigration {
    public static final int REALM_DATABASE_VERSION = 1;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
