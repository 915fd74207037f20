/* Stand-in for the freight-tracking location SDK com.hdgq.locationlib (not served by the
   registry): reports nothing to any platform. It records what the app tells it (the init
   parameters, the shipping notes being tracked) so a run can read it back, and answers every call
   with onSuccess. */
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationOpenApi {
    private static String appId;
    private static String appSecurity;
    private static String enterpriseSenderCode;
    private static String environment;
    private static final List<ShippingNoteInfo> tracking = new ArrayList<>();

    private LocationOpenApi() {
    }

    public static synchronized void init(Context context, String appId, String appSecurity,
                                         String enterpriseSenderCode, String environment,
                                         OnResultListener listener) {
        LocationOpenApi.appId = appId;
        LocationOpenApi.appSecurity = appSecurity;
        LocationOpenApi.enterpriseSenderCode = enterpriseSenderCode;
        LocationOpenApi.environment = environment;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static synchronized void start(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        for (ShippingNoteInfo note : notes) {
            remove(note);
            tracking.add(note);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static synchronized void stop(Context context, ShippingNoteInfo[] notes, OnResultListener listener) {
        for (ShippingNoteInfo note : notes) {
            remove(note);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Read-back for a run: the notes started and not stopped since, in start order. */
    public static synchronized List<ShippingNoteInfo> getTrackingNotes() {
        return new ArrayList<>(tracking);
    }

    /** Read-back for a run: the parameters of the last init. */
    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized String getAppSecurity() {
        return appSecurity;
    }

    public static synchronized String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public static synchronized String getEnvironment() {
        return environment;
    }

    /** A note is the same note when its number and serial number match. */
    private static void remove(ShippingNoteInfo note) {
        for (Iterator<ShippingNoteInfo> it = tracking.iterator(); it.hasNext(); ) {
            ShippingNoteInfo kept = it.next();
            if (same(kept.getShippingNoteNumber(), note.getShippingNoteNumber())
                    && same(kept.getSerialNumber(), note.getSerialNumber())) {
                it.remove();
            }
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
