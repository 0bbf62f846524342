/*
 * Built by DetailUSSDActivity from each entry of an operator's array in SIMInfo.json and handed to
 * USSDAdapter in a list.
 */
package com.dalverix.location.callerid.number.locator.Model;

/**
 * One USSD code of an operator: its name and the code that is dialed.
 */
public class USSD {
    String uname, ucode;

    public USSD(String uname, String ucode) {
        this.uname = uname;
        this.ucode = ucode;
    }

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }
}
