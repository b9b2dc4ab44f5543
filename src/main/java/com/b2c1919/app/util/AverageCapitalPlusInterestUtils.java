package com.b2c1919.app.util;

import java.math.BigDecimal;

/**
 * Repayment by equal monthly instalments (average capital plus interest): each month pays
 * principal * rate * (1 + rate)^months / ((1 + rate)^months - 1), where rate is the monthly
 * interest rate. Amounts are rounded to cents.
 */
public class AverageCapitalPlusInterestUtils {

    /**
     * The sum of all instalments, principal and interest.
     */
    public static double getPrincipalInterestCount(double principal, double monthRate, int totalMonth) {
        if (totalMonth <= 0) {
            return round(principal);
        }
        if (monthRate == 0) {
            return round(principal);
        }
        double factor = Math.pow(1 + monthRate, totalMonth);
        double monthly = principal * monthRate * factor / (factor - 1);
        return round(monthly * totalMonth);
    }

    /**
     * The interest paid over all instalments.
     */
    public static double getInterestCount(double principal, double monthRate, int totalMonth) {
        return round(getPrincipalInterestCount(principal, monthRate, totalMonth) - principal);
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
