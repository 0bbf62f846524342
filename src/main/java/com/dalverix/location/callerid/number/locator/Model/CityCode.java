/*
 * A name and a code, built by DatabaseAccess from each row of its city and country queries;
 * CountryPicker copies the country rows into Country.
 */
package com.dalverix.location.callerid.number.locator.Model;

/**
 * One row of the STD table (a city and its code) or of the ISD table (a country and its code).
 */
public class CityCode {
    String cityName, code;

    public CityCode(String cityName, String code) {
        this.cityName = cityName;
        this.code = code;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }
}
