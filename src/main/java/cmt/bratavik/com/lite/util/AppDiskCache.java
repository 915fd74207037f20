/*
 * Holds one shared CarInfoBase built with the name "app". getCachedValue passes the file name,
 * version and listener to that instance's load method and returns the creator that load gives
 * back.
 */
package cmt.bratavik.com.lite.util;

import base.core.app.cache.BeforeCreateInfoEntityCreator;
import base.core.app.cache.CarInfoBase;

import java.io.Serializable;

final class AppDiskCache extends CarInfoBase {

    private static AppDiskCache instance = new AppDiskCache();

    private AppDiskCache() {
        super("app");
    }

    static <T extends Serializable> BeforeCreateInfoEntityCreator<T> getCachedValue(String fileName, int version,
                                                                                    BeforeCreateInfoEntityCreator.Listener listener) {
        return instance.load(fileName, version, listener);
    }
}
