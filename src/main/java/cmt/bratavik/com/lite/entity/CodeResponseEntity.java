/*
 * Status-only reply type that adds no fields beyond the inherited codes and messages.
 */
package cmt.bratavik.com.lite.entity;

public final class CodeResponseEntity extends ApiResponseBase {
}
