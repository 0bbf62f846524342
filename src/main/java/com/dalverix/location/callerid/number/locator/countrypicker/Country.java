/*
 * An immutable pair of a name and a dial code. toString is what CountryPicker's ArrayAdapter shows
 * in each row, so a name with "+91" reads "Name (+91)".
 */
package com.dalverix.location.callerid.number.locator.countrypicker;

/**
 * A country and its dial code, such as "+91".
 */
public class Country {
    private final String name, dialCode;

    public Country(String name, String dialCode) {
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    @Override
    public String toString() {
        return name + " (" + dialCode + ")";
    }
}
