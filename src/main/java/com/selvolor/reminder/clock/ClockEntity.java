/*
 * Abstract subtype of BaseEntity that adds no members of its own.
 */
package com.selvolor.reminder.clock;

public abstract class ClockEntity extends BaseEntity {
}
