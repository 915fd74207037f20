package cmt.bratavik.com.lite.module.waybill.event;

/**
 * Posted on the EventBus after a waybill changed state (loaded, unloaded), so lists and the detail reload.
 */
public class WaybillUpdateEvent {
}
