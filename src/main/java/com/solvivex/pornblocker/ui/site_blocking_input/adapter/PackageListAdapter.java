/*
 * Shows one pay button per billing product in a RecyclerView. Each button's text is built from the
 * product's currency code, price and a period suffix, and tapping it reports the row's adapter
 * position to the listener. The constructor stores the caller's list reference, so the caller must
 * notify the adapter after changing that list.
 */
package com.solvivex.pornblocker.ui.site_blocking_input.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.databinding.ItemPackageListBinding;

import java.util.List;

import org.json.JSONObject;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.ViewHolder> {

    private List<SkuDetails> list;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PackageListAdapter(List<SkuDetails> list, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPackageListBinding blockingBinding = ItemPackageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ViewHolder(blockingBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener is passed on every bind, so a recycled holder always gets a click handler
        // for its new row.
        holder.setData(list.get(position), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemPackageListBinding blockingBinding;

        ViewHolder(ItemPackageListBinding itemView) {
            super(itemView.getRoot());
            blockingBinding = itemView;
        }

        /**
         * Builds text such as "USD $4.99/mo": the currency code, a space, the formatted price,
         * then the period suffix.
         */
        void setData(SkuDetails skuDetails, OnItemClickListener onItemClickListener) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // The product id is read from the SKU's raw JSON. If parsing fails or the key is
                // missing, control jumps to the catch before anything is appended, and the button
                // is set to empty text.
                JSONObject jsonObject = new JSONObject(skuDetails.getOriginalJson());
                String productId = jsonObject.getString("productId");
                stringBuilder.append(skuDetails.getPriceCurrencyCode()).append(" ").append(skuDetails.getPrice());
                // Only this one id, matched ignoring case, gets the monthly suffix; every other
                // product id is labelled yearly.
                if (productId.equalsIgnoreCase("dtx_mon_sub_final_01"))
                    stringBuilder.append("/mo");
                else
                    stringBuilder.append("/yr");
            } catch (Exception e) {
                // The failure is reported through the app's exception hook and also logged, and
                // the row is still bound with whatever text was built.
                App.instance.catchException(e);
                e.printStackTrace();
            }
            blockingBinding.btnPay.setText(stringBuilder.toString());
            blockingBinding.btnPay.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // The position is read at click time, not bind time, so it reflects later
                    // inserts and removals. It can be NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

}
