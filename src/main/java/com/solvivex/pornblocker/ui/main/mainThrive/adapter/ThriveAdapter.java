/*
 * Shows a list of Thrive items in a RecyclerView. Each data-bound row gets its item, its position
 * and the current repeat listener, and a tap on the row's repeat icon is passed back to whoever
 * registered through setOnClickRepeatListener.
 */
package com.solvivex.pornblocker.ui.main.mainThrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.databinding.ItemThriveBinding;
import com.solvivex.pornblocker.model.Thrive;

import java.util.ArrayList;

public class ThriveAdapter extends RecyclerView.Adapter<ThriveAdapter.ThriveViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given, not copied, so getItemCount and binding read it
     * directly.
     */
    private ArrayList<Thrive> thrives;
    private OnClickRepeatListener onClickRepeatListener;

    public ThriveAdapter(Context context, ArrayList<Thrive> thrives) {
        this.context = context;
        this.thrives = thrives;
    }

    @NonNull
    @Override
    public ThriveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemThriveBinding itemThriveBinding = ItemThriveBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ThriveViewHolder(itemThriveBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ThriveViewHolder thriveViewHolder, int i) {
        // The listener is read from the field at bind time, so a listener set after a row is bound
        // reaches that row only when the row is bound again.
        thriveViewHolder.setThrive(i, thrives.get(i), onClickRepeatListener);
    }

    @Override
    public int getItemCount() {
        return thrives.size();
    }

    public class ThriveViewHolder extends RecyclerView.ViewHolder {

        private ItemThriveBinding itemThriveBinding;

        public ThriveViewHolder(@NonNull ItemThriveBinding itemThriveBinding) {
            super(itemThriveBinding.getRoot());
            this.itemThriveBinding = itemThriveBinding;
        }
        public void setThrive(int position, Thrive thrive, OnClickRepeatListener callBack){
            itemThriveBinding.setThrive(thrive);
            itemThriveBinding.setPosition(position);
            // Applies the new variables now rather than on the next frame, so a recycled row never
            // shows the previous item's values.
            itemThriveBinding.executePendingBindings();
            itemThriveBinding.ivRepeat.setOnClickListener(v -> {
                // The position passed is the one captured at binding, not the holder's current
                // adapter position.
                if (callBack != null)
                    callBack.onClick(position, thrive);
            });
        }

    }

    public interface OnClickRepeatListener{
        void onClick(int position, Thrive thrive);
    }

    public void setOnClickRepeatListener(OnClickRepeatListener callBack){
        this.onClickRepeatListener = callBack;
    }
}
