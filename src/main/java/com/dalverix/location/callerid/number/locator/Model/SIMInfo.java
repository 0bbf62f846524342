/*
 * A mutable holder of three strings, each set and read through its own getter and setter with no
 * checks; each field is null until it is set.
 */
package com.dalverix.location.callerid.number.locator.Model;

/**
 * One SIM code: what is shown (code, name) and what is dialed (call).
 */
public class SIMInfo {
    String code, name, call;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }
}
