/*
 * Fills RecyclerView rows from the item_incident layout with TopIncident summaries. Each row shows
 * a count text, the summary's name, and a type label colored by getColor. updateData copies the
 * supplied items into the adapter's final list and redraws all rows. Tapping a row's repeat icon
 * passes that row's TopIncident to the registered OnClickRepeatListener, if one is set.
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
import com.solvivex.pornblocker.ui.main.mainStreak20.model.TopIncident;

import java.util.ArrayList;
import java.util.List;

public class TopIncidentsAdapter extends RecyclerView.Adapter<TopIncidentsAdapter.VH> {

    private final Context context;
    private final ArrayList<TopIncident> dataSource;
    private OnClickRepeatListener onClickRepeatListener;

    public TopIncidentsAdapter(Context context) {
        this.dataSource = new ArrayList<>();
        this.context = context;
    }

    /**
     * Copies the items instead of keeping the caller's list, so the data can only change through
     * this method.
     */
    public void updateData(List<TopIncident> data) {
        this.dataSource.clear();
        this.dataSource.addAll(data);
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

        private void populateData(TopIncident topIncident) {
            ((TextView) view.findViewById(R.id.tvDuplicateSum)).setText(topIncident.getNumberOfDuplication(view.getContext().getString(R.string.incident),view.getContext().getString(R.string.incident)+"s"));
            ((TextView) view.findViewById(R.id.tvName)).setText(topIncident.getName());
            ((TextView) view.findViewById(R.id.tvTypeInfo)).setTextColor(ContextCompat.getColor(view.getContext(), getColor(topIncident.getType())));
            // Only types 1 and 2 set the label text. Other types change only its color.
            if (topIncident.getType() == 1) {
                ((TextView) view.findViewById(R.id.tvTypeInfo)).setText(R.string.urge);
            } else if (topIncident.getType() == 2) {
                ((TextView) view.findViewById(R.id.tvTypeInfo)).setText(R.string.relapse);
            }
            // The listener and the adapter position are read when the click happens, so the item
            // passed matches the row's current position.
            view.findViewById(R.id.ivRepeat).setOnClickListener(v -> {
                if (onClickRepeatListener != null) {
                    onClickRepeatListener.onClick(dataSource.get(getAdapterPosition()));
                }
            });
        }


    }

    /**
     * Types 0, 1 and 2 map to their own colors, and every other value maps to
     * colorTypeBeforeStreak.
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
        void onClick(TopIncident item);
    }

}
