/*
 * Receives the Country tapped in CountryPicker's dialog, just before the dialog closes.
 */
package com.dalverix.location.callerid.number.locator.countrypicker.listeners;

import com.dalverix.location.callerid.number.locator.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
