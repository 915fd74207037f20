/*
 * Empty package-private class with no members or behavior.
 */
package cmt.bratavik.com.lite.service;

class ServiceStub {
}
