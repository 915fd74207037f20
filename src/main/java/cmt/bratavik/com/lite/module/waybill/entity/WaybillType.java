/*
 * Lists the waybill display types, each with a label and an integer code; from does a linear
 * search by code and returns null, not NONE, when no code matches.
 */
package cmt.bratavik.com.lite.module.waybill.entity;

public enum WaybillType {
    CONFIRMING("待确认",6),
    SHIPPING("运输中",10),
    FINISHED("已完成",5),
    DISCARDED("已作废",7),
    NONE("不支持运单",-1);

    public String name;
    public int value;
    WaybillType(String name,int value) {
        this.name = name;
        this.value = value;
    }

    public static WaybillType from(int value) {
        for (WaybillType t:WaybillType.values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
