/*
 * Shows a list of bank names, one card per BankInfoModel entry, and opens BankInfoDetailActivity
 * when a card is tapped. The adapter keeps a reference to the list it was constructed with and
 * reads it for every count, bind and click, so the list's contents at each call decide what is
 * shown and what is sent to the detail screen.
 */
package com.dalverix.location.callerid.number.locator.Adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Activity.BankInfoDetailActivity;
import com.dalverix.location.callerid.number.locator.Model.BankInfoModel;
import com.dalverix.location.callerid.number.locator.R;

import java.util.List;

public class BankDetailsAdapter extends RecyclerView.Adapter<BankDetailsAdapter.MyViewHolder> {
    Context mContext;
    List<BankInfoModel> arrBankInfo;

    /**
     * An Application context is not an Activity, which is why the click handler must add
     * FLAG_ACTIVITY_NEW_TASK before starting the detail screen from it.
     */
    public BankDetailsAdapter(Application application, List<BankInfoModel> list) {
        this.mContext = application;
        this.arrBankInfo = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_layout, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
holder.txtBankName.setText(arrBankInfo.get(position).bankName);

// The handler reads the list at the position captured during this bind, at the moment of the tap,
// and copies three fields of that entry into the intent.
holder.card_Bank.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, BankInfoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are found by exact key string, so these three keys must match the ones read by
        // BankInfoDetailActivity, spelling included.
        intent.putExtra("bBalnace", arrBankInfo.get(position).checkBalanceNumber);
        intent.putExtra("bName", arrBankInfo.get(position).bankName);
        intent.putExtra("bCustomer", arrBankInfo.get(position).callCustomerNumber);
        mContext.startActivity(intent);

    }
});
    }

    @Override
    public int getItemCount() {
        return arrBankInfo.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBankName;
        CardView card_Bank;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtBankName = itemView.findViewById(R.id.txtBankname);
            card_Bank = itemView.findViewById(R.id.card_Bank);
        }
    }
}
