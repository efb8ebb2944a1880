/*
 * Shows StreakDay entries as grid cells from the item_streak_day layout. Each cell has a
 * two-letter weekday label, a today marker and a circle tinted by the day's type. updateData
 * copies the given items into the adapter's own list. Later changes to the caller's list therefore
 * don't reach the grid until updateData runs again, and every cell is then redrawn.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.ui.main.mainStreak20.model.StreakDay;

import java.util.ArrayList;
import java.util.List;

public class GridDaysAdapter extends RecyclerView.Adapter<GridDaysAdapter.VH> {

    private final ArrayList<StreakDay> dataSource;
    private final Context context;

    public GridDaysAdapter(Context context) {
        this.dataSource = new ArrayList<>();
        this.context = context;
    }

    public void updateData(List<StreakDay> data) {
        // Clearing before addAll replaces the contents rather than appending. The final list can
        // then be kept while its elements change.
        this.dataSource.clear();
        this.dataSource.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View dashBoardTab = LayoutInflater.from(context).inflate(R.layout.item_streak_day, parent, false);
        return new VH(dashBoardTab);
    }


    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.populateData(dataSource.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        View view;

        public VH(View itemView) {
            super(itemView);
            view = itemView;
        }

        private void populateData(StreakDay streakDay) {
            ((TextView) view.findViewById(R.id.tvWeekDay)).setText(streakDay.getTimeStr());
            // INVISIBLE rather than GONE keeps the marker's space, so the other views in the cell
            // don't shift between today and other days.
            view.findViewById(R.id.tvToday).setVisibility(streakDay.isToday() ? View.VISIBLE : View.INVISIBLE);
            ((ImageView) view.findViewById(R.id.ivCircle)).setColorFilter(ContextCompat.getColor(view.getContext(), getColor(streakDay.getType())));
        }

    }

    /**
     * Uses the same type-to-color mapping as the incident adapters. Any value outside 0 to 2 tints
     * the circle with colorTypeBeforeStreak.
     */
    private int getColor(int type) {
        if (type == 0) {
            return R.color.colorTypeNormalStreak;
        } else if (type == 1) {
            return R.color.colorTypeUrgeStreak;
        } else if (type == 2) {
            return R.color.colorTypeRelapseStreak;
        } else {
            return R.color.colorTypeBeforeStreak;
        }

    }


}
