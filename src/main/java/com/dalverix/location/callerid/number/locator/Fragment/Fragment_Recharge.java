/*
 * Shows a form with two dropdowns, one of operators and one of states, and opens
 * RechargePlanActivity with the chosen pair. Each spinner's selection listener copies the picked
 * entry into a field. The button's click handler reads those two fields at click time, so the
 * intent carries whatever was last selected instead of asking the spinners. The adapters and the
 * listeners index the same arrays, which keeps a position and its text in step.
 */
package com.dalverix.location.callerid.number.locator.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalverix.location.callerid.number.locator.Activity.RechargePlanActivity;
import com.dalverix.location.callerid.number.locator.R;

public class Fragment_Recharge extends Fragment {
    ImageView iv_back;
    Spinner spinnerLocation, spinnerCompany;
    Button btn_getPlan;
    /**
     * Last selected operator and state; as plain fields they stay null until the matching listener
     * first runs.
     */
    String txtSim, txtState;
    /**
     * Operator names for the company spinner; a selected position is used directly as an index
     * into this array, so it must stay the list the adapter shows.
     */
    String[] SIM = {"Airtel", "Vodafone","BSNL","Idea","Jio","MTNL","Tata DOCOMO"};
    /**
     * State names for the location spinner, indexed by selected position in the same way as SIM.
     */
    String[] State = {"Maharashtra","Goa","Gujarat","Andhra Pradesh","Arunachal Pradesh","Assam","Bihar",
            "Chattisgarh","Delhi","Haryana","Himachal Pradesh","Jammu and Kashmir","Jharkhand","Karnataka","Kerala",
            "Madhya Pradesh","Manipur","Meghalaya","Mizoram","Nagaland","Orissa","Punjab","Rajastan","Sikkim","Tamilnadu","Tripura",
            "Uttar Pradesh","Uttaranchal","West Bengal"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_recharge_detail, container, false);

        iv_back = view.findViewById(R.id.iv_back);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        spinnerCompany = view.findViewById(R.id.spinnerCompany);
        btn_getPlan = view.findViewById(R.id.btn_getPlan);



        // Both adapters use the platform's stock spinner row and dropdown layouts and are backed
        // by the arrays above, so position i in a spinner is element i of its array.
        ArrayAdapter simAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, SIM);
        simAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCompany.setAdapter(simAdapter);

        ArrayAdapter stateAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, State);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(stateAdapter);

        spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps straight into SIM: choosing the third row gives i = 2 and
                // txtSim = "BSNL".
                txtSim = SIM[i];

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtState = State[i];

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_getPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SName--)", " " + txtSim);
                Log.e("SLoaction--)", " " + txtState);
                Intent intent = new Intent(getActivity(), RechargePlanActivity.class);
                // The keys "Card" and "State" are the names the receiving activity must use to
                // read the operator and the state.
                intent.putExtra("Card", txtSim);
                intent.putExtra("State", txtState);
                startActivity(intent);
            }
        });

        return view;
    }
}
