/*
 * Lists every logged incident and shows the total urge and relapse counts as two bars. The bar
 * heights split 238 dp in proportion to the counts, and a bold insight line is chosen by which
 * count is larger. The counts arrive as a ViewState from StreakSeeAllViewModel and the list from
 * its allIncidents LiveData. Tapping an incident reopens LogIncidentDialog prefilled from it, and
 * a "MESSAGE_RELOAD_STREAK" string on the EventBus recomputes the counts.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseActivity;
import com.solvivex.pornblocker.database.room.entity.Incident;
import com.solvivex.pornblocker.databinding.ActivityStreakSeeAllBinding;
import com.solvivex.pornblocker.ui.dialog.LogIncidentDialog;
import com.solvivex.pornblocker.ui.main.mainStreak20.adapter.AllIncidentsAdapter;
import com.solvivex.pornblocker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StreakSeeAllActivity extends BaseActivity<ActivityStreakSeeAllBinding> {

    private StreakSeeAllViewModel viewModel;
    AllIncidentsAdapter allIncidentsAdapter;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(StreakSeeAllViewModel.class);
        observeData();

        initAllIncidents();
        loadData();


        // Registered for the whole activity lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void observeData() {
        viewModel.viewState.observe(this, this::populateViewByState);
        viewModel.allIncidents.observe(this, incidents -> allIncidentsAdapter.setDataSource((ArrayList<Incident>) incidents));
    }

    private void populateViewByState(ViewState viewState) {
        long allUrges = viewState.allUrges;
        long allRelapses = viewState.allRelapses;

        // A bar row with a zero count is hidden rather than drawn with zero height.
        viewDataBinding.llUrge.setVisibility(allUrges == 0 ? View.GONE : View.VISIBLE);
        viewDataBinding.llRelapse.setVisibility(allRelapses == 0 ? View.GONE : View.VISIBLE);
        viewDataBinding.tvUrgeNumber.setText(String.format(Locale.US, "%d", allUrges));
        viewDataBinding.tvRelapseNumber.setText(String.format(Locale.US, "%d", allRelapses));

        // The non-zero guard also keeps the divisor positive. Example: 3 urges and 1 relapse give
        // 238*3/4 = 178 dp and 238*1/4 = 59 dp, since long division truncates.
        if (allUrges != 0) {
            ViewGroup.LayoutParams esrlUrge = viewDataBinding.esrlUrge.getLayoutParams();
            int value = (int) AppUtils.dpToPx(238 * allUrges / (allUrges + allRelapses), App.getInstance());
            esrlUrge.height = value;
            viewDataBinding.esrlUrge.setLayoutParams(esrlUrge);
        }
        if (allRelapses != 0) {
            ViewGroup.LayoutParams esrlRelapse = viewDataBinding.esrlRelapse.getLayoutParams();
            int value = (int) AppUtils.dpToPx(238 * allRelapses / (allUrges + allRelapses), App.getInstance());
            esrlRelapse.height = value;
            viewDataBinding.esrlRelapse.setLayoutParams(esrlRelapse);
        }

        String insight;
        // Equal counts, including both being zero, fall to the last message.
        if (allUrges > allRelapses) insight = getString(R.string.insight_urge_larger);
        else if (allUrges < allRelapses) insight = getString(R.string.insight_relapse_larger);
        else insight = getString(R.string.insight_all_urges);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(insight);
        // Bolds the first eight characters of whichever insight string was chosen.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewDataBinding.tvInsight.setText(spannableString);
    }

    private void loadData() {
        viewModel.loadData();
    }

    private void initAllIncidents() {
        RecyclerView view = findViewById(R.id.rvAllIncidents);
        view.setHasFixedSize(true);

        allIncidentsAdapter = new AllIncidentsAdapter(this);

        // User select an incident to craft a new defined incident.
        allIncidentsAdapter.setOnClickRepeatListener(incident -> {
            LogIncidentDialog logIncidentDialog = new LogIncidentDialog(view.getContext());
            logIncidentDialog.setEditText(incident.name);
            logIncidentDialog.setRgIncidentType(incident.type);
            logIncidentDialog.setOnLogIncidentListener(new LogIncidentDialog.OnLogIncidentListener() {
                @Override
                public void onSuccess() {
                    // Only an alert is shown; the counts on this screen refresh when a reload
                    // message is posted, and the list follows its LiveData.
                    showAlert(getString(R.string.request_added));
                }

                @Override
                public void onFailure(Exception e) {
                    showAlert(e.getLocalizedMessage());
                }

                @Override
                public void onSelectFromPrevious() {
                    // This screen already is the full list, so choosing from previous incidents
                    // just closes the dialog.
                    logIncidentDialog.dismiss();
                }
            });
            logIncidentDialog.show();
        });

        view.setAdapter(allIncidentsAdapter);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_streak_see_all;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedData(String message) {
        switch (message) {
            case "MESSAGE_RELOAD_STREAK":
                loadData();
                break;
            default:
        }
    }
}
