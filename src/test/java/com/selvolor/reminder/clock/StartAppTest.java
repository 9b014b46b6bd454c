package com.selvolor.reminder.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvolor.reminder.clock.view.activities.OnboardingActivity;
import com.selvolor.reminder.clock.view.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void firstLaunchGoesToOnboarding() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
