/*
 * Annotation type with no elements; with no retention given, it is kept in class files only.
 */
package com.selvolor.reminder.clock;

public @interface MarkerAnnotation {
}
