/*
 * Shows the streak screen: a seven-column grid of recent days, the current streak in days, and the
 * top incidents, each fed by LiveData from MainStreak20ViewModel. The observers are attached
 * before the adapters exist. That works because LiveData only delivers to the view lifecycle owner
 * once it is started, which happens after onViewCreated has built the adapters. Each successful
 * log through LogIncidentDialog, and each "MESSAGE_RELOAD_STREAK" string on the EventBus, runs
 * loadData again. The streak number is computed here from the latest-relapse LiveData rather than
 * in the view model.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.BaseFragment;
import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.databinding.FragmentMainStreak20Binding;
import com.solvivex.pornblocker.ui.dialog.LogIncidentDialog;
import com.solvivex.pornblocker.ui.main.mainStreak20.adapter.GridDaysAdapter;
import com.solvivex.pornblocker.ui.main.mainStreak20.adapter.TopIncidentsAdapter;
import com.solvivex.pornblocker.ui.main.mainStreak20.model.TopIncident;
import com.solvivex.pornblocker.utils.AppUtils;
import com.solvivex.pornblocker.utils.CommonUtils;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainStreak20Fragment extends BaseFragment<FragmentMainStreak20Binding> {

    private MainStreak20ViewModel viewModel;
    /**
     * Package-private adapters, created in initGridDays and initTopIncidents and written to by the
     * observers set up in observeData.
     */
    GridDaysAdapter gridDaysAdapter;
    TopIncidentsAdapter topIncidentsAdapter;

    /**
     * The arguments Bundle is empty; nothing is read back from it.
     */
    public static MainStreak20Fragment newInstance() {
        Bundle args = new Bundle();
        MainStreak20Fragment fragment = new MainStreak20Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because all setup needs the created view and happens in onViewCreated.
     */
    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_main_streak20;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model and its executor survive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(MainStreak20ViewModel.class);
        observeData();
        viewDataBinding.btnLog.setOnClickListener(v -> {
            LogIncidentDialog logIncidentDialog = new LogIncidentDialog(v.getContext());
            // Passes how many top incidents are currently listed, between 0 and 3 as trimmed by
            // the view model.
            logIncidentDialog.setCurrentTopIncidentValue(viewModel.getTopIncidents().getValue().size());
            logIncidentDialog.setOnLogIncidentListener(new LogIncidentDialog.OnLogIncidentListener() {
                @Override
                public void onSuccess() {
                    showAlert(getString(R.string.request_added));
                    // Reloads the day grid and the top list; the streak number follows
                    // latestIncidentRelapse instead.
                    loadData();
                }

                @Override
                public void onFailure(Exception e) {
                    showAlert(e.getLocalizedMessage());
                }

                @Override
                public void onSelectFromPrevious() {
                    // Opens the see-all screen by simulating a tap on its link, so both paths
                    // share one listener.
                    viewDataBinding.tvSeeAllIncidents.performClick();
                }
            });
            logIncidentDialog.show();
        });
        viewDataBinding.tvLearnStreak.setOnClickListener(v -> {
           CommonUtils.openBrowser(v.getContext(),"https://docs.example/faq/detoxify#streak");
        });

        initGridDays();
        initTopIncidents();
        loadData();
        // Paired with the unregister in onDestroyView, so reload messages are only handled while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    private void observeData() {
        viewModel.getStreakDays().observe(getViewLifecycleOwner(), streakDays -> gridDaysAdapter.updateData(streakDays));
        viewModel.getTopIncidents().observe(getViewLifecycleOwner(), this::populateTopIncidentData);
        viewModel.latestIncidentRelapse.observe(getViewLifecycleOwner(), this::calculateAndShowStreak);
    }

    private void loadData() {
        viewModel.loadStreakData();
    }

    private void initTopIncidents() {
        RecyclerView rvTopIncidents = viewDataBinding.rvTopIncidents;
        rvTopIncidents.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvTopIncidents.setLayoutManager(linearLayoutManager);

        topIncidentsAdapter = new TopIncidentsAdapter(getContext());

        // Tapping repeat prefills the dialog with that incident's name and type; unlike the log
        // button, it does not pass the current top-incident count.
        topIncidentsAdapter.setOnClickRepeatListener(topIncident -> {
            LogIncidentDialog logIncidentDialog = new LogIncidentDialog(rvTopIncidents.getContext());
            logIncidentDialog.setEditText(topIncident.getName());
            logIncidentDialog.setRgIncidentType(topIncident.getType());
            logIncidentDialog.setOnLogIncidentListener(new LogIncidentDialog.OnLogIncidentListener() {
                @Override
                public void onSuccess() {
                    showAlert(getString(R.string.request_added));
                    loadData();
                }

                @Override
                public void onFailure(Exception e) {
                    showAlert(e.getLocalizedMessage());
                }

                @Override
                public void onSelectFromPrevious() {
                    viewDataBinding.tvSeeAllIncidents.performClick();
                }
            });
            logIncidentDialog.show();
        });

        rvTopIncidents.setAdapter(topIncidentsAdapter);
        viewDataBinding.tvSeeAllIncidents.setOnClickListener(view -> startActivity(new Intent(getActivity(), StreakSeeAllActivity.class)));
    }

    private void initGridDays() {
        RecyclerView recyclerView = viewDataBinding.rvDays;
        recyclerView.setHasFixedSize(true);

        gridDaysAdapter = new GridDaysAdapter(getContext());

        // Seven columns, so the seven days built by the view model fill exactly one row.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 7);
        viewDataBinding.rvDays.setLayoutManager(gridLayout);
        viewDataBinding.rvDays.setAdapter(gridDaysAdapter);
    }

    private void populateTopIncidentData(List<TopIncident> topIncidents) {
        // The whole section is hidden when there is nothing to rank, instead of showing an empty
        // list.
        viewDataBinding.llTopIncidents.setVisibility(topIncidents.isEmpty() ? View.GONE : View.VISIBLE);
        topIncidentsAdapter.updateData(topIncidents);
    }

    private void calculateAndShowStreak(List<Incident> incidents) {
        TextView tv = viewDataBinding.tvCurrentStreak;
        int streak;
        // The first element is taken as the latest relapse, relying on the order the repository
        // returns.
        if (!incidents.isEmpty())
            streak = getCurrentStreak(incidents.get(0));
        else
            streak = getCurrentStreak(null);

        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        formatter.setMaximumFractionDigits(0);

        tv.setText(String.format("%s", streak));
    }

    /**
     * Counts whole calendar days from the start day to today. For example, a relapse on Monday at
     * 23:50 checked on Wednesday at 00:10 gives 2, not the 1 that raw elapsed hours would give.
     */
    private int getCurrentStreak(Incident incidentRelapse) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        // Count from the latest relapse, or from the stored streak start when there is none
        if (incidentRelapse != null) {
            from.setTimeInMillis(incidentRelapse.time);
        }
        else{
            long streakTime = PreferenceUtil.getInstance().getLong("STREAK_START_TIME");
            from.setTimeInMillis(streakTime);
        }

        // Both ends are moved to midnight so only the day boundaries crossed matter, not the time
        // of day.
        AppUtils.setTimeToMidnight(from);
        AppUtils.setTimeToMidnight(to);

        long time = to.getTimeInMillis() - from.getTimeInMillis();
        return (int) Math.round((double) time / TimeUnit.DAYS.toMillis(1)); // a day across a clock change is 23 or 25 hours
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedData(String message) {
        // Any other string posted on the bus is ignored.
        switch (message) {
            case "MESSAGE_RELOAD_STREAK":
                loadData();
                break;
            default:
        }
    }
}
