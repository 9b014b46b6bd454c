package com.selvolor.reminder.clock

// ViewModelProvider.NewInstanceFactory's reflective create.
object MetadataResult {
    /**
     * Needs an accessible no-argument constructor, or the reflective call throws.
     */
    fun <T> createInstance(c: Class<T>): T = c.getDeclaredConstructor().newInstance()
}

// What AppInfoHelper's pool factory hands out.
class MetadataHolder
