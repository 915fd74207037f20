/*
 * An empty public class in the main module package, with no fields or methods.
 */
package cmt.bratavik.com.lite.module.main;

public class MainModuleStub {
}
