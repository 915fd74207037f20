package cmt.bratavik.com.lite.module.waybill.event;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;

/**
 * Posted on the EventBus after a waybill was rated; carries the rated waybill.
 */
public class WaybillScoreEvent {

    public final Waybill waybill;

    public WaybillScoreEvent(Waybill waybill) {
        this.waybill = waybill;
    }
}
