package com.selvolor.reminder.clock

/** A one-argument screen callback (kotlin Function1), such as UiActionHandler or an adapter's row callback. */
typealias Action = (Any?) -> Unit
