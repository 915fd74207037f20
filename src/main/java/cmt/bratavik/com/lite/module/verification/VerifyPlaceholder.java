/*
 * Package-private class with no fields, methods or behaviour.
 */
package cmt.bratavik.com.lite.module.verification;

class VerifyPlaceholder {
}
