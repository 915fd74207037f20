/*
 * Fills a table once, at class load, from each CornerTransformation.CornerType ordinal to a fixed
 * case number from 1 to 15, so a switch can use stable numbers instead of raw ordinals. Each
 * assignment has its own try block, so a constant that raises NoSuchFieldError leaves only its own
 * slot unset.
 */
package cmt.bratavik.com.lite.util;

/**
 * Maps each corner type to its case index in switch statements.
 */
class PositionSwitchMap {
    /**
     * Sized from the enum's value count at load time. Any slot not assigned stays 0, a number none
     * of the assignments below uses. Example: ALL always maps to 1 and TOP_LEFT to 2, whatever
     * their ordinals are.
     */
    static final int[] CORNER_TYPE_SWITCH_MAP = new int[CornerTransformation.CornerType.values().length];

    static {
        // The empty catch swallows the error, and the entry keeps its default 0.
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.TOP_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.BOTTOM_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.BOTTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.OTHER_TOP_LEFT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.OTHER_TOP_RIGHT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.OTHER_BOTTOM_LEFT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.OTHER_BOTTOM_RIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CORNER_TYPE_SWITCH_MAP[CornerTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
