package com.selvolor.reminder.clock;

import static org.robolectric.Shadows.shadowOf;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TdProbeTest {
    @Test
    public void probe() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        System.out.println("active " + cm.getActiveNetwork() + " caps " + cm.getNetworkCapabilities(cm.getActiveNetwork()));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        System.out.println("caps " + cm.getNetworkCapabilities(cm.getActiveNetwork()));
        long t = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(56));
        System.out.println("dt " + (System.currentTimeMillis() - t));
        AddReminderActivity a = Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        System.out.println("children " + a.getBinding().adContainer.getChildCount() + " vis " + a.getBinding().adContainer.getVisibility());
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("mAds")) System.out.println(i.msg);
    }
}
