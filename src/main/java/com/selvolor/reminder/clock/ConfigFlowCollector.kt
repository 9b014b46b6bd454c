/*
 * Loads the stored config preferences before collecting config updates, conflated so only the
 * newest pending value reaches the collector.
 */
package com.selvolor.reminder.clock

import kotlinx.coroutines.flow.conflate

suspend fun collectConfig(host: DataStoreSource) {
    (host.configHolder.preferences as ConfigPreferences).load()
    host.getConfig().updates.conflate().collect(MultiKindFlowCollector(host, 1))
}
