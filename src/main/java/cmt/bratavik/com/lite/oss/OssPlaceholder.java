package cmt.bratavik.com.lite.oss;

/**
 * Empty class with no members or behavior.
 */
class OssPlaceholder {
}
