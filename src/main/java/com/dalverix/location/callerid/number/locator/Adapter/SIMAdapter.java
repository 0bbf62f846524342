/*
 * Lists SIMInfo entries as rows showing a name and a code, and places a phone call when a row's
 * call icon is tapped. Binding fills the two texts and attaches a click handler; the handler reads
 * the entry again at the bound position, encodes its call string into a tel: URI and starts
 * ACTION_CALL from the stored context.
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

import com.dalverix.location.callerid.number.locator.Model.SIMInfo;
import com.dalverix.location.callerid.number.locator.R;

import java.util.List;

public class SIMAdapter extends RecyclerView.Adapter<SIMAdapter.MyviewHolder> {
    Context mContext;
    List<SIMInfo> mSIM;

    public SIMAdapter(Context mContext, List<SIMInfo> arrSIMInfo) {
        this.mContext = mContext;
        this.mSIM = arrSIMInfo;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ussd_layout, null));
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        holder.txtUSSD_Detail.setText(mSIM.get(position).getName());
        holder.txtUSSD_code.setText(mSIM.get(position).getCode());

        holder.call_ussd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly instead of opening the dialer, and needs
                // the CALL_PHONE permission granted at run time.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The flag lets startActivity work when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The dialed string comes from getCall, not the displayed getCode. Uri.encode
                // escapes '#' so it is not read as a URI fragment, for example "*123#" becomes
                // "*123%23".
                intent.setData(Uri.parse("tel:" + Uri.encode(mSIM.get(position).getCall())));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSIM.size();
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
