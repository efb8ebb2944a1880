/*
 * Supplies the see-all screen with the repository's full incident LiveData and an urge and relapse
 * count pair computed on one background thread. The constructor already runs one count, so the
 * starting zero ViewState is replaced soon after creation, and the activity's own loadData call
 * queues a second run.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.database.room.repository.IncidentRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StreakSeeAllViewModel extends AndroidViewModel {
    private final IncidentRepository incidentRepository;
    private final ExecutorService executorService;

    MutableLiveData<ViewState> viewState;
    LiveData<List<Incident>> allIncidents;

    public StreakSeeAllViewModel(@NonNull Application application) {
        super(application);
        viewState = new MutableLiveData<>(new ViewState(0, 0));

        incidentRepository = new IncidentRepository(application);
        executorService = Executors.newSingleThreadExecutor();

        allIncidents = incidentRepository.allIncidents;

        loadData();
    }

    void loadData() {
        executorService.execute(() -> {
            // Type 1 is an urge, type 2 a relapse
            Long urges = incidentRepository.countAllByType(1);
            Long relapses = incidentRepository.countAllByType(2);

            // A null count from the repository is treated as zero, so the activity always gets
            // numbers.
            long allUrges = urges != null ? urges : 0;
            long allRelapses = relapses != null ? relapses : 0;
            // postValue because this runs on the executor thread.
            viewState.postValue(new ViewState(allUrges, allRelapses));
        });
    }

    @Override
    protected void onCleared() {
        executorService.shutdown();
    }
}
