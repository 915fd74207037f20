/*
 * Empty package-private class; its only member is a no-argument constructor.
 */
package com.bratavik.android.fragment;

class PlaceholderHolder {
    PlaceholderHolder() {
    }
}
