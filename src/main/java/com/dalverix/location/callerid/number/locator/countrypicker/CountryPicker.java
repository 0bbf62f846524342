/*
 * Built through Builder, which writes the context, listener and search flag straight into one
 * picker. showDialog reads every country row from DatabaseAccess, wraps each one as a Country, and
 * shows them in a Dialog list. A tap passes the tapped Country to the listener and closes the
 * dialog. Typing in the search field rebuilds the shown list from the full country list.
 */
package com.dalverix.location.callerid.number.locator.countrypicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalverix.location.callerid.number.locator.Model.CityCode;
import com.dalverix.location.callerid.number.locator.R;
import com.dalverix.location.callerid.number.locator.countrypicker.listeners.OnCountryPickerListener;
import com.dalverix.location.callerid.number.locator.database.DatabaseAccess;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing the countries of the ISD table. A tap hands the country to the listener and
 * closes the dialog; with canSearch set, a search field filters the list by name.
 */
public class CountryPicker {
    private Context context;
    private OnCountryPickerListener listener;
    private boolean canSearch;

    /**
     * context and listener must be set through the Builder first: context opens the database and
     * listener receives the tap.
     */
    public void showDialog(Activity activity) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        // The database is opened only for this one query and closed before the dialog is built.
        databaseAccess.open();
        final List<Country> countries = new ArrayList<>();
        for (CityCode row : databaseAccess.getCountry()) {
            countries.add(new Country(row.getCityName(), row.getCode()));
        }
        databaseAccess.close();

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.country_picker_dialog);
        final ListView listView = dialog.findViewById(R.id.country_list);
        // The adapter gets its own copy because clear() and add() change the list an ArrayAdapter
        // holds; countries stays whole for later searches.
        final ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(countries));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the filtered list, so the tapped row's Country is passed even
                // after a search.
                listener.onSelectCountry(adapter.getItem(position));
                dialog.dismiss();
            }
        });

        EditText search = dialog.findViewById(R.id.country_search);
        // With canSearch false the field is hidden, so its watcher never fires and the full list
        // stays.
        search.setVisibility(canSearch ? View.VISIBLE : View.GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank query matches every name, since every string contains "";
                // "IND" and "ind" match the same names.
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                adapter.clear();
                for (Country country : countries) {
                    if (country.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        adapter.add(country);
                    }
                }
            }
        });
        dialog.show();
    }

    public static class Builder {
        private final CountryPicker picker = new CountryPicker();

        public Builder with(Context context) {
            picker.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            picker.listener = listener;
            return this;
        }

        /** This picker has one look, so the theme number changes nothing. */
        public Builder theme(int theme) {
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            picker.canSearch = canSearch;
            return this;
        }

        public CountryPicker build() {
            return picker;
        }
    }
}
