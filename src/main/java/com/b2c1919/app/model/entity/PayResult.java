/*
 * Extracts the status field from a semicolon-separated payment result string; every other part of
 * the string is ignored.
 */
package com.b2c1919.app.model.entity;

import android.text.TextUtils;

/**
 * The Alipay client's result string, "resultStatus={9000};memo={...};result={...}"; only the
 * status is read.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // For "resultStatus={9000};memo={}" the first part yields 9000. A later matching part
        // would overwrite it, and with no match or empty input the status stays null.
        for (String part : rawResult.split(";")) {
            String prefix = "resultStatus={";
            if (part.startsWith(prefix) && part.endsWith("}")) {
                resultStatus = part.substring(prefix.length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
