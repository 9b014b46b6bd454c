package com.selvolor.reminder.clock;

// The platform implementations that ImplFactory chooses between: API 34 and later, or older.
public abstract class PlatformImpl {
}

/**
 * Has no members of its own; the subclass type alone carries the choice.
 */
final class ModernPlatformImpl extends PlatformImpl {
}

final class LegacyPlatformImpl extends PlatformImpl {
}
