/*
 * Declares an empty package-private class with no members.
 */
package cmt.bratavik.com.lite.component;

class Placeholder {
}
