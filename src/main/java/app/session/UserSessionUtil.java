package app.session;

import android.content.Context;

/**
 * Holds the application context for the shared code that has none of its own (the disk cache,
 * for one). init runs once, first thing in Application.onCreate.
 */
public class UserSessionUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Null before init.
     */
    public static Context getContext() {
        return appContext;
    }
}
