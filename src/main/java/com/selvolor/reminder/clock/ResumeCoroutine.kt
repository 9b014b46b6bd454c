/*
 * Returns a suspend lambda that calls repository.load() each time it is invoked.
 */
package com.selvolor.reminder.clock

fun resumeCoroutine(repository: Repository): suspend () -> Any? = {
    repository.load()
}
