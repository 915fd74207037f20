/*
 * Empty package-private class: it declares no fields, constructors or methods.
 */
package cmt.bratavik.com.lite.ui.view;

class EmptyPlaceholder {
}
