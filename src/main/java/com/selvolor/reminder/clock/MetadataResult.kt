package com.selvolor.reminder.clock

// ViewModelProvider.NewInstanceFactory's reflective create.
object MetadataResult {
    fun <T> createInstance(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}

// What AppInfoHelper's pool factory hands out.
class MetadataHolder
