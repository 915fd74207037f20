/*
 * Empty class with no fields or methods.
 */
package cmt.bratavik.com.lite.module.password.fragment;

class QuestionFragmentStub {

}
