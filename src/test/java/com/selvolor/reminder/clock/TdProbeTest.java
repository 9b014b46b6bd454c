package com.selvolor.reminder.clock;

import com.selvolor.reminder.clock.view.activities.reminder.AddReminderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TdProbeTest {
    @Test
    public void probe() {
        for (int i = 0; i < 4; i++) {
            System.out.println("round " + i);
            Robolectric.buildActivity(AddReminderActivity.class).create().get();
        }
    }
    @Test
    public void probe2() {
        for (int i = 0; i < 4; i++) {
            System.out.println("round " + i);
            Robolectric.buildActivity(AddReminderActivity.class).setup().get();
        }
    }
}
