/*
 * Declares an empty package-private class with no fields or methods.
 */
package cmt.bratavik.com.lite.module.welcome;

class WelcomePlaceholder {
}
