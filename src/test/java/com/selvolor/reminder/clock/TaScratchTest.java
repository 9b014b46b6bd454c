package com.selvolor.reminder.clock;

import static org.robolectric.Shadows.shadowOf;
import android.media.MediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaScratchTest {
    @Test
    public void t() throws Exception {
        System.out.println("DBG main=" + kotlinx.coroutines.Dispatchers.getMain());
        MediaPlayer mp = new MediaPlayer();
        mp.setVolume(0.5f, 0.5f);
        System.out.println("DBG vol=" + shadowOf(mp).getLeftVolume());
    }
}
