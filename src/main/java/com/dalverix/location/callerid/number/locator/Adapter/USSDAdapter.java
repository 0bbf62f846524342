/*
 * Lists USSD entries as rows showing a name and a code, and dials the shown code when a row's call
 * icon is tapped. Rows use the same item layout and view IDs as the SIM list; binding sets the
 * texts and a click handler that builds a tel: URI from the entry at the bound position.
 */
package com.dalverix.location.callerid.number.locator.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Model.USSD;
import com.dalverix.location.callerid.number.locator.R;

import java.util.List;

public class USSDAdapter extends RecyclerView.Adapter<USSDAdapter.MyviewHolder> {
    Context mContext;
    List<USSD> mUSSD;

    public USSDAdapter(Context mContext, List<USSD> arrUSSD) {
        this.mContext = mContext;
        this.mUSSD = arrUSSD;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ussd_layout, null));
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        holder.txtUSSD_Detail.setText(mUSSD.get(position).getUname());
        // Selecting the name view is what lets a TextView whose layout sets ellipsize to marquee
        // scroll long names.
        holder.txtUSSD_Detail.setSelected(true);
        holder.txtUSSD_code.setText(mUSSD.get(position).getUcode());

        holder.call_ussd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The flag lets startActivity work when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uri.encode turns '#' into %23 so it reaches the dialer instead of being cut off
                // as a fragment, for example "*99#" becomes "*99%23".
                intent.setData(Uri.parse("tel:" + Uri.encode(mUSSD.get(position).getUcode())));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUSSD.size();
    }


    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView txtUSSD_Detail;
        TextView txtUSSD_code;
        ImageView call_ussd;
        public MyviewHolder(View itemView) {
            super(itemView);
            txtUSSD_Detail = itemView.findViewById(R.id.txtUSSD_Detail);
            txtUSSD_code = itemView.findViewById(R.id.txtUSSD_code);
            call_ussd = itemView.findViewById(R.id.call_ussd);
        }
    }
}
