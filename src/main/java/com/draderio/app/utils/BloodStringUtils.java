/*
 * Turns a numeric state code from 1 to 5 into one of five localized strings, read from the app's
 * resources through the given Context; any other code gives an empty string.
 */
package com.draderio.app.utils;

import android.content.Context;

import com.draderio.app.R;

public class BloodStringUtils {

    /**
     * Callers get a non-null result for every input code, including ones outside 1 to 5.
     */
    public static String getBloodValue(Context context,int bloodstate) {
        String value = "";
        if (bloodstate == 1) {
            value = context.getResources().getString(R.string.blood_hypertension);
        } else if (bloodstate == 2) {
            value = context.getResources().getString(R.string.blood_lower);
        } else if (bloodstate == 3) {
            value = context.getResources().getString(R.string.blood_ideal);
        } else if (bloodstate == 4) {
            value = context.getResources().getString(R.string.blood_normal);
        } else if (bloodstate == 5) {
            value = context.getResources().getString(R.string.blood_higher);
        }
        return value;
    }

}
