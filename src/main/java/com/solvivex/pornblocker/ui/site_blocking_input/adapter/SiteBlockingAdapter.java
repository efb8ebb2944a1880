/*
 * Lists site names in a RecyclerView. Each row shows a name and a remove control, and tapping
 * remove reports the row's current adapter position to the listener, which decides whether and how
 * to delete. The adapter only reads the list it was given, so the owner changes that list and then
 * notifies the adapter.
 */
package com.solvivex.pornblocker.ui.site_blocking_input.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.databinding.ItemSiteBlockingBinding;

import java.util.List;

public class SiteBlockingAdapter extends RecyclerView.Adapter<SiteBlockingAdapter.ViewHolder> {

    private List<String> list;
    private OnItemClickRemoveListener onItemClickRemoveListener;

    public interface OnItemClickRemoveListener {
        void onClickRemove(int position);
    }

    public SiteBlockingAdapter(List<String> list, OnItemClickRemoveListener onItemClickRemoveListener) {
        this.list = list;
        this.onItemClickRemoveListener = onItemClickRemoveListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSiteBlockingBinding blockingBinding = ItemSiteBlockingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(blockingBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The remove listener is attached again on each bind, replacing the handler left from the
        // row's previous data.
        holder.setData(list.get(position), onItemClickRemoveListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemSiteBlockingBinding blockingBinding;

        ViewHolder(ItemSiteBlockingBinding itemView) {
            super(itemView.getRoot());
            blockingBinding = itemView;
        }

        void setData(String itemName, OnItemClickRemoveListener onItemClickRemoveListener) {
            blockingBinding.tvName.setText(itemName);
            blockingBinding.tvRemove.setOnClickListener(view -> {
                if (onItemClickRemoveListener != null) {
                    // The position is taken at click time. The owner uses it as an index into the
                    // same list it passed in, so the list and the adapter must be kept in step.
                    onItemClickRemoveListener.onClickRemove(getAdapterPosition());
                }
            });
        }
    }

}
