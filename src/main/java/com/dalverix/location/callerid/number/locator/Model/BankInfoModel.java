/*
 * One parsed bank, filled field by field by BankInfoActivity.
 */
package com.dalverix.location.callerid.number.locator.Model;

/**
 * A bank with its balance-enquiry and customer-care numbers, read by BankDetailsAdapter.
 */
public class BankInfoModel {
    public String bankName, checkBalanceNumber, callCustomerNumber;
}
