package cmt.bratavik.com.lite.module.waybill.event;

/**
 * Posted on the EventBus after the driver cancelled a waybill.
 */
public class WaybillCancelEvent {
}
