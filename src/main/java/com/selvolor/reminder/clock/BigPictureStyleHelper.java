/*
 * Static pass-through helpers that give a platform Notification.BigPictureStyle its picture icon,
 * its collapsed-display flag and its accessibility content description, changing nothing else on
 * the style.
 */
package com.selvolor.reminder.clock;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {

    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean collapse) {
        style.showBigPictureWhenCollapsed(collapse);
    }

    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence contentDescription) {
        style.setContentDescription(contentDescription);
    }
}
