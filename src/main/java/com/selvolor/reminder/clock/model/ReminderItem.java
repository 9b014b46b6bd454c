/*
 * Gives list rows a common base type. Header holds only a display title. Reminder is a Room row of
 * the "reminder" table: id, category type, time, title, sound URI and vibrate flag. Every field is
 * final and set only through a constructor, so changing a reminder means building a new object
 * with the same id.
 */
package com.selvolor.reminder.clock.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the reminders list: a section Header or a stored Reminder. Reminders also travel
 * between screens and receivers as Gson JSON (extra "reminder").
 */
public abstract class ReminderItem {

    public static final class Header extends ReminderItem {
        private final String title;

        public Header(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** type is the category (1 birthday .. 8 exercise, the carousel position + 1). */
    @Entity(tableName = "reminder")
    public static final class Reminder extends ReminderItem {
        /**
         * With autoGenerate on a primitive long, Room treats 0 as unset, so inserting a Reminder
         * with id 0 gets a fresh id.
         */
        @PrimaryKey(autoGenerate = true)
        private final long reminderId;
        /**
         * type and vibrate are boxed, so they may be null and can fail with a NullPointerException
         * when unboxed by callers.
         */
        private final Integer type;
        private final long time;
        private final String title;
        private final String soundUri;
        private final Boolean vibrate;

        public Reminder(long reminderId, Integer type, long time, String title, String soundUri, Boolean vibrate) {
            this.reminderId = reminderId;
            this.type = type;
            this.time = time;
            this.title = title;
            this.soundUri = soundUri;
            this.vibrate = vibrate;
        }

        public long getReminderId() {
            return reminderId;
        }

        public Integer getType() {
            return type;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getSoundUri() {
            return soundUri;
        }

        public Boolean getVibrate() {
            return vibrate;
        }

        @Override
        public String toString() {
            // The string lists every field in constructor order; a null title or soundUri prints
            // as "null".
            return "Reminder(reminderId=" + reminderId + ", type=" + type + ", time=" + time + ", title=" + title
                    + ", soundUri=" + soundUri + ", vibrate=" + vibrate + ")";
        }
    }
}
