/*
 * Empty abstract base class with no fields, methods or constructor of its own.
 */
package com.selvolor.reminder.clock;

public abstract class BaseModel {
}
