package cmt.bratavik.com.lite.module.verification.entity;

/**
 * Merge logic from target object
 *
 */
interface Mergeable
{
    /**
     * Copies data from obj into this object, which is the one that changes.
     */
    void mergeFrom(Mergeable obj);
}
