package com.solvivex.pornblocker.database.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solvivex.pornblocker.database.room.entity.Incident;

import java.util.List;

// same queries as the old Realm store (database/RealmUtils); type 1 is an urge, type 2 a relapse
@Dao
public interface IncidentDao {
    @Query("SELECT * FROM incidents WHERE type = 2 ORDER BY time DESC LIMIT 1")
    LiveData<List<Incident>> getLatestIncidentRelapseAsync();

    @Query("SELECT * FROM incidents WHERE type = 2 ORDER BY time DESC LIMIT 1")
    List<Incident> getLatestIncidentRelapse();

    @Query("SELECT * FROM incidents ORDER BY time DESC")
    LiveData<List<Incident>> getAllIncidentsAsync();

    @Query("SELECT * FROM incidents ORDER BY time DESC")
    List<Incident> getAllIncidents();

    @Query("SELECT COUNT(*) FROM incidents WHERE type = :type")
    LiveData<Long> countAllByTypeAsync(int type);

    @Query("SELECT COUNT(*) FROM incidents WHERE type = :type")
    Long countAllByType(int type);

    @Query("SELECT * FROM incidents WHERE time BETWEEN :from AND :to ORDER BY time DESC")
    LiveData<List<Incident>> getIncidentsAsync(Long from, Long to);

    @Query("SELECT * FROM incidents WHERE time BETWEEN :from AND :to ORDER BY time DESC")
    List<Incident> getIncidents(Long from, Long to);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveIncident(Incident incident);

    @Query("DELETE FROM incidents WHERE id = :id")
    void deleteIncident(String id);
}
