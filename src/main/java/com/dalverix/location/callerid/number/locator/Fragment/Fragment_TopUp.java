/*
 * Lists the top-up plans from the static RechargePlanActivity.mTopup in a vertical list, or shows
 * a no-data panel when there are none. The shared list is sorted in place each time the view is
 * created, so the order persists for other readers of that list.
 */
package com.dalverix.location.callerid.number.locator.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.location.callerid.number.locator.Activity.RechargePlanActivity;
import com.dalverix.location.callerid.number.locator.Adapter.RechargeAdapter;
import com.dalverix.location.callerid.number.locator.R;

import java.util.Collections;

public class Fragment_TopUp extends Fragment {
    RecyclerView recycle_Recharge;
    RechargeAdapter rechargeAdapter;
    RelativeLayout relNoData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_topup holds the recycler and the relNoData panel toggled below.
        View view = inflater.inflate(R.layout.fragment_topup, container, false);
        recycle_Recharge = view.findViewById(R.id.recyle_Recharge);
        relNoData = view.findViewById(R.id.relNoData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycle_Recharge.setLayoutManager(linearLayoutManager);
        // Sorts by the elements' natural ordering through their compareTo.
        Collections.sort(RechargePlanActivity.mTopup);
        // Logs the list size at error level under the tag "Size_Topup--)" on every view creation.
        Log.e("Size_Topup--)", " " + RechargePlanActivity.mTopup.size());
        rechargeAdapter = new RechargeAdapter(getActivity(), RechargePlanActivity.mTopup);

        // An empty list leaves the recycler without an adapter and reveals relNoData.
        if (RechargePlanActivity.mTopup.size() > 0) {
            recycle_Recharge.setAdapter(rechargeAdapter);
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
