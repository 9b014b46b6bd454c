// Stand-in for firebase-abt AbtRegistrar; a(container) is its component factory, which has no A/B testing here.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) { return null; }
}
