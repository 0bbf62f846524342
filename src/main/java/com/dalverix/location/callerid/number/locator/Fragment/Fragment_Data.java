/*
 * Lists the entries of the shared static RechargePlanActivity.mData in a vertical RecyclerView,
 * sorted first, or shows a no-data panel when that list is empty. Everything happens once in
 * onCreateView, so a change to mData made later is not reflected until the view is created again.
 */
package com.dalverix.location.callerid.number.locator.Fragment;

import android.os.Bundle;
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

public class Fragment_Data extends Fragment {

    RecyclerView recycle_Recharge;
    RelativeLayout relNoData;
    RechargeAdapter rechargeAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup, container, false);
        recycle_Recharge = view.findViewById(R.id.recyle_Recharge);
        relNoData = view.findViewById(R.id.relNoData);

        // Sorts the shared static list in place by its elements' natural ordering, so any other
        // code reading mData sees the new order too.
        Collections.sort(RechargePlanActivity.mData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycle_Recharge.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeAdapter(getActivity(), RechargePlanActivity.mData);

        // The adapter is attached only when there are entries. With none, the RecyclerView is left
        // without an adapter and the no-data panel is shown instead.
        if (RechargePlanActivity.mData.size() > 0) {
            recycle_Recharge.setAdapter(rechargeAdapter);
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
