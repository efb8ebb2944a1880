/*
 * Builds the data for the streak screen on one background thread: a seven-day list of StreakDay
 * states and the three most frequent incident name-and-type pairs, both posted to MutableLiveData
 * for the fragment. latestIncidentRelapse comes straight from IncidentRepository and is not
 * touched by loadStreakData. Because the executor has a single thread, overlapping calls run one
 * after another, and onCleared shuts it down.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.database.room.repository.IncidentRepository;
import com.solvivex.pornblocker.ui.main.mainStreak20.model.StreakDay;
import com.solvivex.pornblocker.ui.main.mainStreak20.model.TopIncident;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainStreak20ViewModel extends AndroidViewModel {
    PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
    private final IncidentRepository incidentRepository;
    LiveData<List<Incident>> latestIncidentRelapse;

    private final MutableLiveData<List<StreakDay>> streakDays;
    private final MutableLiveData<List<TopIncident>> topIncidents;

    /**
     * A single thread keeps repository reads and the two postValue calls of one load from
     * interleaving with another load.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    public MainStreak20ViewModel(@NonNull Application application) {
        super(application);
        incidentRepository = new IncidentRepository(application);
        latestIncidentRelapse = incidentRepository.getLatestIncidentRelapseAsync();

        streakDays = new MutableLiveData<>(Collections.emptyList());
        topIncidents = new MutableLiveData<>(Collections.emptyList());
    }

    public void loadStreakData() {
        executorService.execute(() -> {
            ArrayList<StreakDay> streakDayArrayList = new ArrayList<>();
            ArrayList<TopIncident> shortTopIncident = new ArrayList<>();

            // Days whose midnight is not after this moment are marked as before the streak.
            long streakStartTime = preferenceUtil.getLong("STREAK_START_TIME");
            List<Incident> sevenDaysIncidents = incidentRepository.get7DaysIncidents();
            if (sevenDaysIncidents == null) sevenDaysIncidents = new ArrayList<>();

            // Day states: 0 unspecified, 2 relapsed, 3 before the streak started
            Map<Date, Integer> dates = new HashMap<>();
            Calendar calendar = Calendar.getInstance();
            AppUtils.setTimeToMidnight(calendar);
            // Today is always 0, even if the streak started today.
            dates.put(calendar.getTime(), 0);

            for (int i = 1; i < 7; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // Example: if the streak started yesterday at 10:00, yesterday's midnight is
                // earlier, so yesterday gets 3; the day after a start gets 0.
                if (calendar.getTimeInMillis() - streakStartTime > 0)
                    dates.put(calendar.getTime(), 0);
                else dates.put(calendar.getTime(), 3);
            }

            for (Incident incident : sevenDaysIncidents) {
                Calendar incidentDay = Calendar.getInstance();
                incidentDay.setTimeInMillis(incident.time);
                AppUtils.setTimeToMidnight(incidentDay);
                // Keys are the seven midnight Dates, so only incidents on those days match.
                if (!dates.containsKey(incidentDay.getTime())) {
                    // The incident isn't in 7 days
                    continue;
                }

                int incidentType = incident.type;
                Integer state = dates.get(incidentDay.getTime());
                // A relapsed day keeps 2. Any other state, including 3, is replaced by the
                // incident's type, so a type 2 incident upgrades a day already set to 1.
                if (state == null || state == 2)
                    // The day had been relapsed. Do nothing.
                    continue;

                dates.put(incidentDay.getTime(), incidentType);
            }

            for (Date date : dates.keySet()) {
                Integer state = dates.get(date);
                if (state == null) state = 0;
                streakDayArrayList.add(new StreakDay(date, state));
            }
            // HashMap order is unspecified, so the days are sorted oldest first with today last.
            streakDayArrayList.sort((lhs, rhs) -> Long.compare(lhs.getTime().getTime(), rhs.getTime().getTime()));

            // postValue is used because this runs on the executor thread, not the main thread.
            streakDays.postValue(streakDayArrayList);

            Map<String, Integer> incidentCounts = new HashMap<>();
            List<Incident> allIncidents = incidentRepository.getAllIncidents();
            if (allIncidents == null) allIncidents = new ArrayList<>();
            for (Incident incident : allIncidents) {
                // Name and type are joined into one key, so the same name logged with two types is
                // counted as two entries.
                String key = incident.name + "______________" + incident.type;

                int value = incidentCounts.getOrDefault(key, 0);
                incidentCounts.put(key, ++value);
            }
            ArrayList<TopIncident> topIncidentsList = new ArrayList<>();
            for (String key : incidentCounts.keySet()) {
                String[] split = key.split("______________");
                String name = split[0];
                int type = Integer.parseInt(split[1]);
                topIncidentsList.add(new TopIncident(incidentCounts.get(key), name, type));
            }
            // Sorted by count, highest first; List.sort is stable, so tied entries keep their
            // HashMap order.
            topIncidentsList.sort((lhs, rhs) -> rhs.getNumberOfDuplication() - lhs.getNumberOfDuplication());
            int count = 0;
            // Takes the first min(3, size) entries: 0 incidents give an empty list, and 5 give the
            // top 3.
            while (count < 3
                    && topIncidentsList.size() >= count + 1) {
                shortTopIncident.add(topIncidentsList.get(count));
                count++;
            }
            topIncidents.postValue(shortTopIncident);
        });
    }

    public LiveData<List<StreakDay>> getStreakDays() {
        return streakDays;
    }

    public LiveData<List<TopIncident>> getTopIncidents() {
        return topIncidents;
    }

    @Override
    protected void onCleared() {
        executorService.shutdown();
    }
}
