/*
 * Each options row gets one listener per view with its own code, and the paired codes let icon and
 * label share a branch. Contact, SMS and mail go to OptionsFragment. Calendar and browser build a
 * VIEW intent here and launch it only when some app can handle it.
 */
package com.selvolor.reminder.clock;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.selvolor.reminder.clock.postcall.MyApplication;

/**
 * The post-call options tab, icon and text of each row alike: 0/1 edit contact, 2/3 SMS, 4/5 mail,
 * 6/7 the calendar at the current time, 8/9 the web browser.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final OptionsFragment fragment;
    public final int code;

    public OptionClickListener(OptionsFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
            case 1:
                fragment.openContactEditor();
                return;
            case 2:
            case 3:
                fragment.sendSms();
                return;
            case 4:
            case 5:
                fragment.sendEmail();
                return;
            case 6:
            case 7: {
                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
                ContentUris.appendId(builder, System.currentTimeMillis());
                open(new Intent(Intent.ACTION_VIEW).setData(builder.build()));
                return;
            }
            // Codes 8, 9 and any other value open the web page.
            default:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")));
        }
    }

    private void open(Intent intent) {
        // With no matching app the tap does nothing: nothing is launched and ads stay on.
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            MyApplication.adsEnabled = false;
            fragment.startActivity(intent);
        }
    }
}
