package com.selvolor.reminder.clock

/**
 * Marks the post-call screen as the host of its tabs: ClipboardFragment hands the quick messages
 * the user picks or types to it (PostCallActivity.openSms).
 */
interface PostCallListener
