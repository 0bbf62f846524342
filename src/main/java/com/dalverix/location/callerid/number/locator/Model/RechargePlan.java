/*
 * A plan parsed by RechargePlanActivity and ordered by amount.
 */
package com.dalverix.location.callerid.number.locator.Model;

/**
 * One recharge plan. Plans sort by amount, cheapest first.
 */
public class RechargePlan implements Comparable<RechargePlan> {
    public int amount;
    public String validity, description;

    @Override
    public int compareTo(RechargePlan other) {
        // Integer.compare avoids the overflow that subtracting could cause; 99 against 199 gives a
        // negative result.
        return Integer.compare(amount, other.amount);
    }
}
