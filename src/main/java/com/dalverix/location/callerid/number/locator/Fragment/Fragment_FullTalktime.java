/*
 * Lists the entries of the shared static RechargePlanActivity.mTalktime in a vertical
 * RecyclerView, sorted first, or shows a no-data panel when that list is empty. All of this work
 * is done once in onCreateView, so a change to mTalktime made later is not shown until the view is
 * created again.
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

public class Fragment_FullTalktime extends Fragment {

    RecyclerView recycle_Recharge;
    RelativeLayout relNoData;
    RechargeAdapter rechargeAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup, container, false);
        recycle_Recharge = view.findViewById(R.id.recyle_Recharge);
        relNoData = view.findViewById(R.id.relNoData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycle_Recharge.setLayoutManager(layoutManager);
        // Sorts the shared static list in place by its elements' natural ordering, before the
        // adapter is built, so any other reader of mTalktime sees the sorted order.
        Collections.sort(RechargePlanActivity.mTalktime);
        rechargeAdapter = new RechargeAdapter(getActivity(), RechargePlanActivity.mTalktime);

        // The adapter is attached only when there are entries. With none, the list stays without
        // an adapter and the no-data panel becomes visible.
        if (RechargePlanActivity.mTalktime.size() > 0) {
            recycle_Recharge.setAdapter(rechargeAdapter);
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
