/*
 * Binds one RechargePlan to one row of item_recharge_layout. The view holder looks up the three
 * text views once per inflated row, and onBindViewHolder fills them for each position. The adapter
 * keeps the list it was given, not a copy, so the row count follows that list's size.
 */
package com.dalverix.location.callerid.number.locator.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Model.RechargePlan;
import com.dalverix.location.callerid.number.locator.R;

import java.util.List;

/**
 * Lists recharge plans: amount, validity and description.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyviewHolder> {
    /**
     * Read on every bind and count, so it must not be null.
     */
    List<RechargePlan> mPlans;

    public RechargeAdapter(Activity activity, List<RechargePlan> plans) {
        this.mPlans = plans;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        RechargePlan plan = mPlans.get(position);
        // Example: an amount of 199 shows as "Rs 199".
        holder.txtAmount.setText("Rs " + plan.amount);
        holder.txtValidity.setText(plan.validity);
        holder.txtDescription.setText(plan.description);
    }

    @Override
    public int getItemCount() {
        return mPlans.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView txtAmount, txtValidity, txtDescription;

        public MyviewHolder(View itemView) {
            super(itemView);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtValidity = itemView.findViewById(R.id.txtValidity);
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }
}
