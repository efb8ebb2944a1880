/*
 * Lists SystemApp entries, each with an icon, a label and an on/off switch. A switch change writes
 * the new state into the matching list item, then reports the position and state to the CallBacks
 * listener, so the list given to the constructor carries the toggled states.
 */
package com.solvivex.pornblocker.ui.setting_lock_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivex.pornblocker.databinding.ItemLockedAppBinding;
import com.solvivex.pornblocker.ui.setting_lock_app.model.SystemApp;
import com.solvivex.pornblocker.utils.CallBacks;

import java.util.List;

public class SelectLockedAppAdapter extends RecyclerView.Adapter<SelectLockedAppAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is not copied, so toggles change the SystemApp objects in the caller's list.
     */
    private List<SystemApp> list;
    private CallBacks.OnClickSystemAppListener onClickSystemAppListener;

    public SelectLockedAppAdapter(Context context, List<SystemApp> list, CallBacks.OnClickSystemAppListener onClickSystemAppListener) {
        this.list = list;
        this.context = context;
        this.onClickSystemAppListener = onClickSystemAppListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemLockedAppBinding itemLockedAppBinding = ItemLockedAppBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ViewHolder(itemLockedAppBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.setData(list, i);
        // The holder reads its listener field only when the switch changes, so setting it after
        // setData still takes effect.
        holder.setOnClick(onClickSystemAppListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemLockedAppBinding itemLockedAppBinding;
        CallBacks.OnClickSystemAppListener onClickSystemAppListener;

        public ViewHolder(@NonNull ItemLockedAppBinding itemLockedAppBinding) {
            super(itemLockedAppBinding.getRoot());
            this.itemLockedAppBinding = itemLockedAppBinding;
        }

        public void setData(List<SystemApp> list, int position) {
            // The old listener is cleared first so that setChecked on a recycled row does not fire
            // it. Otherwise it would write a state and report a toggle the user never made.
            itemLockedAppBinding.switchOnOff.setOnCheckedChangeListener(null);

            SystemApp systemApp = list.get(position);
            itemLockedAppBinding.ivIcon.setImageDrawable(systemApp.getIcon());
            itemLockedAppBinding.tvName.setText(systemApp.getName());
            itemLockedAppBinding.switchOnOff.setChecked(systemApp.isSelected());
            // A disabled switch, such as one for an app forced on by the future-apps rule, cannot
            // be toggled by tap, but it still shows isSelected.
            itemLockedAppBinding.switchOnOff.setClickable(!systemApp.isDisableSwitch());
            itemLockedAppBinding.switchOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Uses the holder's adapter position at the moment of the change, not the position
                // at binding, so items inserted or moved since binding do not send the write to
                // another item.
                list.get(getAdapterPosition()).setSelected(isChecked);
                if (onClickSystemAppListener != null)
                    onClickSystemAppListener.onToggleItem(getAdapterPosition(), isChecked);
            });
        }

        public void setOnClick(CallBacks.OnClickSystemAppListener onClickSystemAppListener) {
            this.onClickSystemAppListener = onClickSystemAppListener;
        }
    }

}
