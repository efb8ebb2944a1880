/*
 * Fills RecyclerView rows from the item_incident layout with Incident records. Each row shows the
 * incident's date as an abbreviated month and day, its name, and a type label colored by getColor.
 * setDataSource stores the caller's list as it is, without copying it, and then redraws every row.
 * Tapping a row's repeat icon passes that row's Incident to the registered OnClickRepeatListener,
 * if one is set.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.database.room.entity.Incident;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AllIncidentsAdapter extends RecyclerView.Adapter<AllIncidentsAdapter.VH> {

    private Context context;
    /**
     * This is the caller's list after setDataSource, so a later change the caller makes to it
     * shows only after the next notify.
     */
    private ArrayList<Incident> dataSource;
    private SimpleDateFormat simpleDateFormat;
    private OnClickRepeatListener onClickRepeatListener;

    public AllIncidentsAdapter(Context context) {
        this.dataSource = new ArrayList<>();
        this.context = context;
        // Built once and reused for every bind, so the date pattern and the device locale are
        // fixed when the adapter is created.
        simpleDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    }

    public void setDataSource(ArrayList<Incident> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public void setOnClickRepeatListener(OnClickRepeatListener onClickRepeatListener) {
        this.onClickRepeatListener = onClickRepeatListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View dashBoardTab = LayoutInflater.from(context).inflate(R.layout.item_incident, parent, false);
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

        private void populateData(Incident incident) {
            ((TextView) view.findViewById(R.id.tvDuplicateSum)).setText(simpleDateFormat.format(incident.time));
            ((TextView) view.findViewById(R.id.tvName)).setText(incident.name);
            ((TextView) view.findViewById(R.id.tvTypeInfo)).setTextColor(ContextCompat.getColor(view.getContext(), getColor(incident.type)));
            // Only types 1 and 2 set the label text. Any other type leaves the text as it is and
            // only changes its color.
            if (incident.type == 1) {
                ((TextView) view.findViewById(R.id.tvTypeInfo)).setText(R.string.urge);
            } else if (incident.type == 2) {
                ((TextView) view.findViewById(R.id.tvTypeInfo)).setText(R.string.relapse);
            }
            // The listener and the adapter position are both read when the click happens. A
            // listener registered after binding still gets clicks, and the item passed matches the
            // row's current position.
            view.findViewById(R.id.ivRepeat).setOnClickListener(v -> {
                if (onClickRepeatListener != null) {
                    onClickRepeatListener.onClick(dataSource.get(getAdapterPosition()));
                }
            });
        }

    }

    /**
     * Maps an incident type to a color resource. Types 0, 1 and 2 each get their own color, and
     * any other value falls back to colorTypeBeforeStreak.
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

    public interface OnClickRepeatListener {
        void onClick(Incident item);
    }

}
