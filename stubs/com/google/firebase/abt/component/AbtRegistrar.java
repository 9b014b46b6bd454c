// Stand-in for firebase-abt AbtRegistrar; a(container) is its component factory, which here makes an empty A/B-testing component.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) { return new Object(); }
}
