/*
 * Drives a lookup screen with three panels: a mobile number locator that queries a remote
 * numbering-plan service, and STD (city) and ISD (country) code lookups answered from a local
 * database. onCreateView inflates the layout and calls init(), which binds the views, loads the
 * city and country names into two autocomplete fields and then wires every listener in
 * clickEvent(). A number search runs CheckLocator(), then getData(), then GenerateResponseFirst,
 * whose callbacks either fill the result card or resend the request on a timeout using the
 * CountryISO, PhoneNumber and timeoutRetries fields. The city and country searches reuse the
 * databaseAccess reference assigned during init, so init must finish before any search runs.
 */
package com.dalverix.location.callerid.number.locator.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dalverix.location.callerid.number.locator.Admanager.LoadAds;
import com.dalverix.location.callerid.number.locator.Model.CityCode;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.countrypicker.Country;
import com.dalverix.location.callerid.number.locator.countrypicker.CountryPicker;
import com.dalverix.location.callerid.number.locator.countrypicker.listeners.OnCountryPickerListener;
import com.dalverix.location.callerid.number.locator.database.DatabaseAccess;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnCountryPickerListener so the country picker dialog opened from showPicker can hand
 * the chosen country back through onSelectCountry.
 */
public class FragmentNumber_locator extends Fragment implements OnCountryPickerListener {

    View rootView;
    ImageView iv_back;
    GifImageView loading;
    CardView card_isd_code, card_std_codes;
    LoadAds loadAds;
    /**
     * Assigned while init loads the name lists; getSTDCode and getISDCode open it only around
     * their single query and close it right after.
     */
    DatabaseAccess databaseAccess;
    /**
     * Raw rows read from the database. Only their names are copied into mCity and mCountry; the
     * code values are fetched again per search.
     */
    List<CityCode> mcityCodes, mCountryCodes;
    /**
     * Created with the fragment object rather than with its view, so each init() call appends to
     * the same lists. Each list serves both as the autocomplete source and as the set of names
     * that getSTDCode and getISDCode accept.
     */
    ArrayList<String> mCity = new ArrayList<>();
    ArrayList<String> mCountry = new ArrayList<>();
    /**
     * Looked up with the same ids as txtCity and txtCountry, so each pair of names refers to one
     * widget.
     */
    AutoCompleteTextView actv, actvCountry;
    String getCity, getCountry, getCityCode, getCountryCode;
    private CountryPicker countryPicker;
    LinearLayout lout_Isd, lout_std, lout_locator, l_result, l_result_city, l_result_Country;
    ProgressDialog progressDialog;

    EditText txtCity, txtCountry;
    TextView txtCityName, txtCountryName, txtCityCode, txtCountryCode, txtMobile, txtLocation, txtOperator, txt_Country, all_operation;
    Button btn_search_std, btn_search_country;

    /**
     * Captured in onAttach so the HTTP callbacks can reach the input method service and the
     * current focus through a stored reference.
     */
    protected Activity mActivity;
    ScrollView scrollAll;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; any other context leaves mActivity unset.
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
    }

    public FragmentNumber_locator() {
    }

    /**
     * CountryISO and PhoneNumber keep the last query so a timed-out request can be resent
     * unchanged. mobile keeps the full typed number for the result card, and timeoutRetries counts
     * timeouts for the current search.
     */
    String CountryISO, PhoneNumber, mobile;
    int timeoutRetries;

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_number_locator, container, false);

        init();

        return rootView;
    }

    public void init() {
        loading = rootView.findViewById(R.id.loading);

        lout_Isd = rootView.findViewById(R.id.lout_Isd);
        lout_std = rootView.findViewById(R.id.lout_std);
        lout_locator = rootView.findViewById(R.id.lout_locator);

        card_std_codes = rootView.findViewById(R.id.card_std_codes);
        card_isd_code = rootView.findViewById(R.id.card_isd_code);
        country_iso = rootView.findViewById(R.id.country_iso);

        btn_search_mobile = rootView.findViewById(R.id.btn_search_mobile);
        inputMobile_number = rootView.findViewById(R.id.mobile_number);
        iv_back = rootView.findViewById(R.id.iv_back);

        txtMobile = rootView.findViewById(R.id.txtMobile);
        txtLocation = rootView.findViewById(R.id.txtLocation);
        txtOperator = rootView.findViewById(R.id.txtOperator);
        l_result = rootView.findViewById(R.id.l_result);
        txt_Country = rootView.findViewById(R.id.txtCountry);
        rel_mobile_locator = rootView.findViewById(R.id.rel_mobile_locator);
        rel_std_code = rootView.findViewById(R.id.rel_std_code);
        rel_isd_code = rootView.findViewById(R.id.rel_isd_code);

        scrollAll = rootView.findViewById(R.id.scrollAll);

        txtCity = rootView.findViewById(R.id.txtCity);
        btn_search_std = rootView.findViewById(R.id.btn_search_city);
        l_result_city = rootView.findViewById(R.id.l_result_city);
        txtCityName = rootView.findViewById(R.id.txtCityName);
        txtCityCode = rootView.findViewById(R.id.txtCityCode);

        btn_search_country = rootView.findViewById(R.id.btn_search_country);
        txtCountry = rootView.findViewById(R.id.txtCountryAuto);
        l_result_Country = rootView.findViewById(R.id.l_result_country);
        txtCountryName = rootView.findViewById(R.id.txtCountryName);
        txtCountryCode = rootView.findViewById(R.id.txtCountryCode);

        all_operation = rootView.findViewById(R.id.all_operation);

        actv = rootView.findViewById(R.id.txtCity);
        actvCountry = rootView.findViewById(R.id.txtCountryAuto);

        loadAds = LoadAds.getInstance(getActivity(), 1);

        // ADJUST_PAN pans the window instead of resizing the layout when the soft keyboard
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both loaders must run before clickEvent wires the search handlers, because they assign
        // databaseAccess and fill the name lists that those searches check against.
        getCitySTDdata();
        getCountryISDdata();

        clickEvent();
    }

    public void clickEvent() {
        country_iso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker();
            }
        });

        // Posting the scroll defers it until after the current touch is handled. Returning false
        // lets the field still receive the touch, so it gains focus and the cursor moves as usual.
        inputMobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollAll.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                return false;
            }
        });

        // Same deferred scroll to the bottom as the mobile field, so the city field and its result
        // stay in view.
        txtCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollAll.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                return false;
            }
        });

        // Same deferred scroll for the country field.
        txtCountry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollAll.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                return false;
            }
        });

        // Scrolls on any editor action, but only the keyboard's Search action runs the lookup.
        // Returning true consumes that action, so the keyboard does not also handle it.
        inputMobile_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CheckLocator();
                    return true;
                }
                return false;
            }
        });

        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSTDCode();
                    return true;
                }
                return false;
            }
        });

        txtCountry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getISDCode();
                    return true;
                }
                return false;
            }
        });

        btn_search_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckLocator();
            }
        });

        btn_search_std.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSTDCode();
            }
        });

        btn_search_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getISDCode();
            }
        });

        // Each code card shows its own panel and hides the other two. It highlights its own tab
        // and resets the other two tabs to white.
        card_std_codes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_operation.setText("STD Codes");
                rel_mobile_locator.setVisibility(View.GONE);
                rel_isd_code.setVisibility(View.GONE);
                rel_std_code.setVisibility(View.VISIBLE);
                lout_locator.setBackgroundColor(getResources().getColor(R.color.white));
                lout_Isd.setBackgroundColor(getResources().getColor(R.color.white));
                lout_std.setBackgroundColor(getResources().getColor(R.color.tab_selected_color));
            }
        });

        card_isd_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all_operation.setText("ISD Codes");
                rel_mobile_locator.setVisibility(View.GONE);
                rel_std_code.setVisibility(View.GONE);
                rel_isd_code.setVisibility(View.VISIBLE);
                lout_locator.setBackgroundColor(getResources().getColor(R.color.white));
                lout_Isd.setBackgroundColor(getResources().getColor(R.color.tab_selected_color));
                lout_std.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    //Check Locator
    private void CheckLocator() {
        // Requires non-blank input longer than seven characters. The length test counts the
        // untrimmed text, so surrounding spaces count toward it.
        mobile = inputMobile_number.getText().toString();
        if (!mobile.trim().isEmpty() && mobile.length() > 7) {
            loading.setVisibility(View.VISIBLE);
            inputMobile_number.requestFocus();
            // A dial code such as "+91" becomes "91". Text without a leading "+" leaves CountryISO
            // as an earlier search set it, or null before any search has set it.
            String isdText = country_iso.getText().toString();
            if (isdText.startsWith("+")) {
                CountryISO = isdText.substring(1);
            }
            mobile = inputMobile_number.getText().toString();
            // Only the first four characters go to the server as the prefix: "9876543210" sends
            // "9876". The full number stays in mobile for display.
            PhoneNumber = mobile.substring(0, 4);
            // Reset here so each new search starts with its own three timeout retries.
            timeoutRetries = 0;
            getData(CountryISO, PhoneNumber);
        } else {
            Toast.makeText(getActivity(), "Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
        }
    }

    //Get City Code
    private void getSTDCode() {
        getCity = txtCity.getText().toString();
        if (!getCity.trim().isEmpty()) {
            txtCity.requestFocus();
            // The keyboard is hidden before the name is validated, so it closes for both accepted
            // and rejected names.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            // List.contains compares with equals, so the text must match a stored name exactly,
            // including case and spaces. For example, "Pune " with a trailing space is rejected
            // even though the blank check trims it.
            if (mCity.contains(getCity)) {
                loadAds.showFullAd(1);
                scrollAll.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                l_result_city.setVisibility(View.VISIBLE);
                // The database is opened only for this one query and closed right after, on the
                // reference that init assigned.
                databaseAccess.open();
                getCityCode = databaseAccess.getCityCode(getCity);
                databaseAccess.close();
                txtCityName.setText(getCity);
                txtCityCode.setText(getCityCode);
            } else {
                Toast.makeText(getActivity(), "Enter Valid City Name", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Fill the City Name", Toast.LENGTH_SHORT).show();
        }
    }

    //Get Country Code
    private void getISDCode() {
        getCountry = txtCountry.getText().toString();
        if (!getCountry.trim().isEmpty()) {
            txtCountry.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            // Mirrors getSTDCode: an exact match against mCountry, then a single getCountryCode
            // query between open and close.
            if (mCountry.contains(getCountry)) {
                loadAds.showFullAd(1);
                scrollAll.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                l_result_Country.setVisibility(View.VISIBLE);
                databaseAccess.open();
                getCountryCode = databaseAccess.getCountryCode(getCountry);
                databaseAccess.close();
                txtCountryName.setText(getCountry);
                txtCountryCode.setText(getCountryCode);
            } else {
                Toast.makeText(getActivity(), "Enter Valid Country Name", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Fill the Country Name", Toast.LENGTH_SHORT).show();
        }
    }

    //Get Data from Database
    private void getCitySTDdata() {
        // Both loaders assign databaseAccess; the value from the later call in init is the one
        // that the searches use.
        databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        mcityCodes = databaseAccess.getCity();
        databaseAccess.close();
        // Names are appended in the order the database returns them. The adapter below is built on
        // mCity itself, so that order is the order of the suggestions.
        for (int i = 0; i < mcityCodes.size(); i++) {
            mCity.add(mcityCodes.get(i).getCityName());
        }
        ArrayAdapter cityAdapter = new ArrayAdapter<String>(getActivity(), R.layout.auto_complete_layout, R.id.cityName, mCity);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        actv.setThreshold(1);
        actv.setAdapter(cityAdapter);
        actv.setTextColor(Color.BLACK);
        // Picking a suggestion only fills the field and hides the keyboard. The lookup still waits
        // for the Search key or the button.
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        });
    }

    private void getCountryISDdata() {
        databaseAccess = DatabaseAccess.getInstance(getActivity());
        databaseAccess.open();
        mCountryCodes = databaseAccess.getCountry();
        databaseAccess.close();
        for (int i = 0; i < mCountryCodes.size(); i++) {
            // Country rows use the same CityCode model, so their names are read through
            // getCityName.
            mCountry.add(mCountryCodes.get(i).getCityName());
        }
        ArrayAdapter countryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.auto_complete_layout, R.id.cityName, mCountry);

        actvCountry.setThreshold(1);
        actvCountry.setAdapter(countryAdapter);
        actvCountry.setTextColor(Color.BLACK);
        actvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        });
    }

    EditText inputMobile_number;
    Button btn_search_mobile;
    TextView country_iso;
    RelativeLayout rel_mobile_locator, rel_std_code, rel_isd_code;

    /**
     * A new picker is built on each tap with this fragment as its listener, so the choice arrives
     * in onSelectCountry.
     */
    private void showPicker() {
        CountryPicker.Builder builder = new CountryPicker.Builder().with(getActivity())
                .listener(this);
        builder.theme(1);
        builder.canSearch(true);
        countryPicker = builder.build();
        countryPicker.showDialog(getActivity());
    }

    String change_country;

    @Override
    public void onSelectCountry(Country country) {
        // The dial code written here is what CheckLocator later reads and strips of its leading
        // "+".
        change_country = country.getDialCode();
        country_iso.setText(change_country);
    }

    /**
     * The server filter selects rows whose cc equals countryCode and whose prefix matches the
     * regex "^" + phoneNumber. For example, cc "91" with "^9876" matches prefixes starting with
     * 9876. Other characters, such as "(" or "+", are escaped to stand for themselves.
     */
    public void getData(String countryCode, String phoneNumber) {
        // Each non-word character gets a backslash placed before it, so "98(7" becomes "^98\(7".
        // JSONObject.quote then escapes that backslash again so the pattern survives inside the
        // JSON string.
        String limitPlus = "^" + phoneNumber.replaceAll("\\W", "\\\\$0");
        AsyncHttpClient client = new AsyncHttpClient();
        // The filter JSON is URL-encoded so its quotes, braces and "$" survive as one query
        // parameter.
        // The service's base address is a setting, so runs and tests can point it elsewhere.
        client.get(System.getProperty("numbering_plan.url", "https://api.mlab.com") + "/api/1/databases/numbering_plan/collections/tbl_numbering_plan?apiKey=YOUR_API_KEY&q="
                + URLEncoder.encode("{\"cc\":\"" + countryCode + "\",\"prefix\": {\"$regex\": " + JSONObject.quote(limitPlus) + "}}"), null, new GenerateResponseFirst());
    }

    /**
     * An inner class, so it reads and writes the fragment's views and fields directly. It also
     * depends on mActivity, which onAttach set.
     */
    public class GenerateResponseFirst extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The spinner is hidden in its own try block, so a failure there cannot stop the
                // result handling below.
                loading.setVisibility(View.GONE);
            } catch (Exception e) {

            }
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);

            try {
                // The result card is shown before parsing, and the catch hides it again if parsing
                // fails. The scroll waits 500 ms so it happens after the card has been made
                // visible.
                loadAds.showFullAd(1);
                scrollAll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollAll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 500);
                l_result.setVisibility(View.VISIBLE);
                String responseString = new String(responseBody);
                // The body must be a JSON array, and only its first element is used. An empty
                // array makes getJSONObject(0) throw, as does a missing "location", "operator" or
                // "cn" key; each of these lands in the catch and shows "Try Again".
                JSONArray jsonArray = new JSONArray(responseString);

                JSONObject jsonObject = jsonArray.getJSONObject(0);

                String locationString = jsonObject.getString("location");
                String operatorString = jsonObject.getString("operator");
                String countryName = jsonObject.getString("cn");

                Log.e("String--)", " " + locationString);
                // Shows the full number the user typed, not the four-character prefix that was
                // queried.
                txtMobile.setText(mobile);
                txtOperator.setText(operatorString);
                txtLocation.setText(locationString);
                txt_Country.setText(countryName);

            } catch (Exception f) {
                l_result.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                error) {
            // The whole message must equal "Read timed out"; a null message is no timeout. The
            // retry reads the CountryISO and PhoneNumber fields, so it uses the most recent search
            // values. Any other failure, or a fourth timeout, hides the spinner and says so.
            Log.e("Error----)", " " + error.getMessage());
            // a read timeout is retried with the same query, up to three times
            if ("Read timed out".equals(error.getMessage()) && timeoutRetries++ < 3) {
                // Because && checks the message first, failures other than a timeout never advance
                // timeoutRetries. The post-increment lets the counts 0, 1 and 2 through, so the
                // request is resent three times.
                getData(CountryISO, PhoneNumber);
            } else {
                loading.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }


}
