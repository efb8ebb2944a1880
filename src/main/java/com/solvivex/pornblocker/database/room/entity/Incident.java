/*
 * Room entity for rows of the incidents table, keyed by a non-null String id.
 */
package com.solvivex.pornblocker.database.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "incidents")
public class Incident {

    @NonNull
    @PrimaryKey
    public String id;
    public Long time;
    public int type;
    public String name;
}
