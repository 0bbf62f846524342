/*
 * Shows eight operator cards and opens DetailUSSDActivity for whichever one is tapped.
 * onCreateView binds each card and registers the fragment itself as their shared click listener,
 * and onClick tells the cards apart by view id. Each branch passes the operator's display name
 * under the "Which" extra, and that name is the only thing that differs between the eight
 * launches.
 */
package com.dalverix.location.callerid.number.locator.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dalverix.location.callerid.number.locator.Activity.DetailUSSDActivity;
import com.dalverix.location.callerid.number.locator.R;

public class Fragment_USSD_codes extends Fragment implements View.OnClickListener {
    /**
     * One card per operator; each is wired to this fragment's onClick.
     */
    CardView card_airtel, card_idea, card_vodafone, card_telenor, card_aircel, card_docomo, card_bsnl, card_reliance;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ussd, container, false);
        card_airtel = view.findViewById(R.id.card_airtel);
        card_idea = view.findViewById(R.id.card_idea);
        card_vodafone = view.findViewById(R.id.card_vodafone);
        card_telenor = view.findViewById(R.id.card_telenor);
        card_aircel = view.findViewById(R.id.card_aircel);
        card_docomo = view.findViewById(R.id.card_docomo);
        card_bsnl = view.findViewById(R.id.card_bsnl);
        card_reliance = view.findViewById(R.id.card_reliance);

        // Registering the fragment itself, not separate listeners, routes all eight taps into the
        // single switch in onClick.
        card_airtel.setOnClickListener(this);
        card_idea.setOnClickListener(this);
        card_vodafone.setOnClickListener(this);
        card_telenor.setOnClickListener(this);
        card_aircel.setOnClickListener(this);
        card_docomo.setOnClickListener(this);
        card_bsnl.setOnClickListener(this);
        card_reliance.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Branches on the tapped view's id; an id with no matching case falls through, and nothing
        // is launched.
        switch (view.getId()) {
            case R.id.card_aircel:
                Intent intentAircel = new Intent(getActivity(), DetailUSSDActivity.class);
                // The extra's value is a display name rather than the view id, so the detail
                // screen receives text such as "Aircel".
                intentAircel.putExtra("Which", "Aircel");
                startActivity(intentAircel);
                break;
            case R.id.card_airtel:
                Intent intentAirtel = new Intent(getActivity(), DetailUSSDActivity.class);
                intentAirtel.putExtra("Which", "Airtel");
                startActivity(intentAirtel);
                break;
            case R.id.card_bsnl:
                Intent intentBSNL = new Intent(getActivity(), DetailUSSDActivity.class);
                intentBSNL.putExtra("Which", "BSNL");
                startActivity(intentBSNL);
                break;
            case R.id.card_docomo:
                Intent intentDocomo = new Intent(getActivity(), DetailUSSDActivity.class);
                // The label sent here is "Tata Docomo", fuller than the card's id name, and it is
                // the only value the detail screen gets for this operator.
                intentDocomo.putExtra("Which", "Tata Docomo");
                startActivity(intentDocomo);
                break;
            case R.id.card_idea:
                Intent intentIdea = new Intent(getActivity(), DetailUSSDActivity.class);
                intentIdea.putExtra("Which", "Idea");
                startActivity(intentIdea);
                break;
            case R.id.card_reliance:
                Intent intentReliance = new Intent(getActivity(), DetailUSSDActivity.class);
                // Reliance, Telenor and Aircel are not among the recharge form's SIM names; this
                // switch keeps its own separate set of operator labels.
                intentReliance.putExtra("Which", "Reliance");
                startActivity(intentReliance);
                break;
            case R.id.card_telenor:
                Intent intentTelenor = new Intent(getActivity(), DetailUSSDActivity.class);
                intentTelenor.putExtra("Which", "Telenor");
                startActivity(intentTelenor);
                break;
            case R.id.card_vodafone:
                Intent intentVodafone = new Intent(getActivity(), DetailUSSDActivity.class);
                intentVodafone.putExtra("Which", "Vodafone");
                startActivity(intentVodafone);
                break;
        }
    }
}
