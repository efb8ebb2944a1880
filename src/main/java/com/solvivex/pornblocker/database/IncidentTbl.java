/*
 * Realm entity for one recorded incident, keyed by a string id, with indexed name, time and
 * numeric type. The public getters and setters all go through the realmGet$ and realmSet$
 * accessors rather than the fields. A Realm-generated proxy subclass can override those accessors
 * to read and write the managed record, while a plain unmanaged instance just uses the fields.
 */
package com.solvivex.pornblocker.database;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_solvivex_pornblocker_database_IncidentTblRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class IncidentTbl extends RealmObject
        implements com_solvivex_pornblocker_database_IncidentTblRealmProxyInterface {
    /**
     * As the primary key, it makes copyToRealmOrUpdate in RealmUtils replace the row with the same
     * id instead of adding another one.
     */
    @PrimaryKey
    private String id;
    @Index
    private String name;
    @Index
    private Date time;
    /**
     * RealmUtils queries 1 for urges and 2 for relapses; being a boxed Integer, it may also be
     * null.
     */
    @Index
    private Integer type;

    public IncidentTbl() {
        // Only a proxy instance gets its object context injected; a plain new IncidentTbl skips
        // this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public IncidentTbl(String id, String name, Date time, Integer type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Setting through realmSet$ instead of the fields lets a proxy subclass receive the values
        // too.
        this.realmSet$id(id);
        this.realmSet$name(name);
        this.realmSet$time(time);
        this.realmSet$type(type);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public Date getTime() {
        return realmGet$time();
    }

    public void setTime(Date time) {
        this.realmSet$time(time);
    }

    public Integer getType() {
        return realmGet$type();
    }

    public void setType(Integer type) {
        this.realmSet$type(type);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Date realmGet$time() {
        return time;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$time(Date time) {
        this.time = time;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }
}
