/*
 * Groups a color state list and a configuration with a theme. Only the theme's hash code is kept,
 * not the theme itself.
 */
package com.selvolor.reminder.clock;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ResourceCacheKey {

    public final ColorStateList csl;
    public final Configuration config;
    public final int themeHash;

    public ResourceCacheKey(ColorStateList csl, Configuration config, Resources.Theme theme) {
        this.csl = csl;
        this.config = config;
        // A null theme is recorded as hash 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
