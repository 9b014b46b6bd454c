/*
 * AppPrefs subclass naming the preferences file and the key for the fragment sampling percentage.
 */
package com.selvolor.reminder.clock;

public final class FragmentSamplingConfig extends AppPrefs {

    public static FragmentSamplingConfig instance;

    @Override
    public final String getPrefsName() {
        return "com.google.firebase.perf.FragmentSamplingRate";
    }

    @Override
    public final String getKeyName() {
        return "fragment_sampling_percentage";
    }
}
