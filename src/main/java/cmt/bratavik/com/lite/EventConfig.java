/*
 * Static catalogue of reportable road events and their icons. The static block builds traffic and
 * loading EventItem lists, each pairing a string resource, an _g icon variant and a code from
 * "101" to "108". It also builds matching lists of the plain icons in the same order. allEvents
 * and allIcons concatenate these, so index i of allIcons belongs to index i of allEvents.
 * getEventIconRes maps a code to the same plain icon without reading the lists.
 */
package cmt.bratavik.com.lite;

import android.os.Environment;

import cmt.bratavik.com.lite.entity.EventItem;

import com.chinawayltd.wlhy.hailuuo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EventConfig {

    /**
     * double型最小的正值
     */
    public static final BigDecimal minPositiveDecimal = new BigDecimal(Double.MIN_VALUE);

    public static String eventBusinessKey = "KEY_EVENT_BUSINESS";

    public static String paymentDetailExtraKey = "EXT_STR_PAYMENT_DETAIL";
    public static List<EventItem> allEvents = new ArrayList<>();

    public static final List<EventItem> trafficEvents = new ArrayList<>();
    public static final List<EventItem> loadingEvents = new ArrayList<>();

    /**
     * Raw lists of drawable ids, boxed as Integer.
     */
    public static List allIcons;
    public static final List trafficIcons;
    public static final List loadingIcons;


    static {
        trafficEvents.add(new EventItem(R.string.traffic_jam, R.mipmap.ic_jam_g, "101"));
        trafficEvents.add(new EventItem(R.string.bad_weather, R.mipmap.ic_weather_home_g, "102"));
        trafficEvents.add(new EventItem(R.string.check_truck, R.mipmap.ic_check_truck_home_g, "103"));
        trafficEvents.add(new EventItem(R.string.truck_fault, R.mipmap.ic_truck_fault_home_g, "104"));
        trafficEvents.add(new EventItem(R.string.road_closure, R.mipmap.ic_road_closure_home_g, "105"));
        trafficEvents.add(new EventItem(R.string.traffic_accident, R.mipmap.ic_traffic_accident_home_g, "106"));

        loadingEvents.add(new EventItem(R.string.truck_load, R.mipmap.ic_truck_loading_g, "107"));
        loadingEvents.add(new EventItem(R.string.truck_unload, R.mipmap.ic_truck_unload_g, "108"));

        allIcons = new ArrayList();
        trafficIcons = new ArrayList();
        loadingIcons = new ArrayList();

        trafficIcons.add(R.mipmap.ic_jam);
        trafficIcons.add(R.mipmap.ic_weather_home);
        trafficIcons.add(R.mipmap.ic_check_truck_home);
        trafficIcons.add(R.mipmap.ic_truck_fault_home);
        trafficIcons.add(R.mipmap.ic_road_closure_home);
        trafficIcons.add(R.mipmap.ic_traffic_accident_home);

        loadingIcons.add(R.mipmap.ic_truck_loading);
        loadingIcons.add(R.mipmap.ic_truck_unload);

        allEvents.addAll(trafficEvents);
        allEvents.addAll(loadingEvents);

        allIcons.addAll(trafficIcons);
        allIcons.addAll(loadingIcons);
    }

    /**
     * Resolved once, at class initialization, from the external storage root.
     */
    public static final String webCachePath = Environment.getExternalStorageDirectory() + "/cmt/lite/app/web";

    /**
     * Unknown codes fall back to the traffic jam icon. A null code throws NullPointerException,
     * because a String switch hashes its value.
     */
    public static int getEventIconRes(String eventCode) {
        int icon;
        switch (eventCode) {
            case "101": {
                icon = R.mipmap.ic_jam;
                break;
            }
            case "102": {
                icon = R.mipmap.ic_weather_home;
                break;
            }
            case "103": {
                icon = R.mipmap.ic_check_truck_home;
                break;
            }
            case "104": {
                icon = R.mipmap.ic_truck_fault_home;
                break;
            }
            case "105": {
                icon = R.mipmap.ic_road_closure_home;
                break;
            }
            case "106": {
                icon = R.mipmap.ic_traffic_accident_home;
                break;
            }
            case "107": {
                icon = R.mipmap.ic_truck_loading;
                break;
            }
            case "108": {
                icon = R.mipmap.ic_truck_unload;
                break;
            }
            default: {
                icon = R.mipmap.ic_jam;
                break;
            }
        }
        return icon;
    }
}
