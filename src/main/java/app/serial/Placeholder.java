/*
 * Declares an empty package-private class with no members.
 */
package app.serial;

class Placeholder {
}
