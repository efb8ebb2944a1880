/*
 * Reads and writes stored incidents through the DAO of the shared app database, and offers most
 * reads both as LiveData and as a blocking list. The LiveData for all incidents and for the latest
 * relapse are fetched once in the constructor and handed out as the same objects each time. Other
 * reads call the DAO anew on every call. Inserts and deletes are posted to the database's shared
 * write executor, so they return before the write runs.
 */
package com.solvivex.pornblocker.database.room.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.solvivex.pornblocker.database.room.AppDatabase;
import com.solvivex.pornblocker.database.room.dao.IncidentDao;
import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncidentRepository {

    private final IncidentDao incidentDao;
    public LiveData<List<Incident>> allIncidents;

    private LiveData<List<Incident>> latestIncidentRelapse;

    public IncidentRepository(Application application) {

        AppDatabase db = AppDatabase.getDatabase(application);
        incidentDao = db.incidentDao();
        // Both LiveData objects are built once here and shared by every caller, so each caller
        // observes the same query object instead of starting its own.
        latestIncidentRelapse = incidentDao.getLatestIncidentRelapseAsync();
        allIncidents = incidentDao.getAllIncidentsAsync();
    }

    public List<Incident> getAllIncidents() {
        return incidentDao.getAllIncidents();
    }

    public LiveData<List<Incident>> getLatestIncidentRelapseAsync() {
        return latestIncidentRelapse;
    }

    public List<Incident> getLatestIncidentRelapse() {
        return incidentDao.getLatestIncidentRelapse();
    }

    public LiveData<Long> countAllByTypeAsync(int type) {
        return incidentDao.countAllByTypeAsync(type);
    }

    public Long countAllByType(int type) {
        return incidentDao.countAllByType(type);
    }

    public LiveData<List<Incident>> get7DaysIncidentsAsync() {

        Date current = Calendar.getInstance().getTime();

        Calendar cal = Calendar.getInstance();
        // The lower bound is the calendar after setTimeToMidnight, pushed back 7 days.
        // Calendar.DATE arithmetic rolls across month ends, so March 3 minus 7 days becomes
        // February 24 in a non-leap year.
        AppUtils.setTimeToMidnight(cal);
        cal.add(Calendar.DATE, -7);
        Date past = cal.getTime();

        // Both bounds are epoch milliseconds. The upper bound is fixed at the moment of the call,
        // so incidents stamped later fall outside this LiveData's window even while it is still
        // observed.
        return incidentDao.getIncidentsAsync(past.getTime(), current.getTime());
    }

    public List<Incident> get7DaysIncidents() {

        Date current = Calendar.getInstance().getTime();

        Calendar cal = Calendar.getInstance();
        AppUtils.setTimeToMidnight(cal);
        cal.add(Calendar.DATE, -7);
        Date past = cal.getTime();

        return incidentDao.getIncidents(past.getTime(), current.getTime());
    }

    public LiveData<List<Incident>> getIncidentsAsync(Long pastTime, Long currentTime) {
        return incidentDao.getIncidentsAsync(pastTime, currentTime);
    }

    public List<Incident> getIncidents(Long pastTime, Long currentTime) {
        return incidentDao.getIncidents(pastTime, currentTime);
    }

    /**
     * Runs on the write executor with no callback, so a read made right after this call may not
     * see the new row yet.
     */
    public void insert(Incident incident) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            incidentDao.saveIncident(incident);
        });
    }

    public void delete(String incidentId) {
        AppDatabase.databaseWriteExecutor.execute(() -> {
            incidentDao.deleteIncident(incidentId);
        });
    }
}
