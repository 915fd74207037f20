/*
 * Shared store of coordinate lists keyed by string. put saves a list and contains checks a key.
 * fillPolyline appends each stored point to the given PolylineOptions as a LatLng. clear empties
 * the store and zeroes timestamp.
 */
package cmt.bratavik.com.lite.component;

import cmt.bratavik.com.lite.entity.LngLatEntity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PolylineCache {

    private final String TAG = PolylineCache.class.getSimpleName();
    static PolylineCache instance;

    long timestamp;

    private ConcurrentHashMap<String, List<LngLatEntity>> cache = new ConcurrentHashMap<>();

    public static PolylineCache getInstance() {
        if (instance == null) {
            instance = new PolylineCache();
        }
        return instance;
    }

    private PolylineCache() {
        // Field initialisers run before this body, so clear sees a ready map; timestamp is stamped
        // afterwards because clear zeroes it.
        clear();
        timestamp = System.currentTimeMillis();
    }

    public void fillPolyline(String key, PolylineOptions polylineOptions) {
        List<LngLatEntity> data = cache.get(key);
        List<LatLng> latLngs =  new ArrayList<>();
        // A key with no stored list leaves polylineOptions unchanged.
        if (data != null)
            for (LngLatEntity lngLatEntity : data) {
                // LatLng takes latitude first, so getLat feeds the first argument and getLng the
                // second.
                polylineOptions.add(new LatLng(Double.valueOf(lngLatEntity.getLat()), Double.valueOf(lngLatEntity.getLng())));
            }
    }

    public void put(String key, List<LngLatEntity> data) {
        // ConcurrentHashMap rejects null keys and values, so put throws NullPointerException on
        // either.
        cache.put(key, data);
    }

    public void clear() {
        timestamp = 0;
        if (cache != null) {
            cache.clear();
        }
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }

}
