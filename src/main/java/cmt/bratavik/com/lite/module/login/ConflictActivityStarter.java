/*
 * Runnable that LoginActivity posts with a 300 ms delay in conflict mode; it opens
 * LoginConflictActivity.
 */
package cmt.bratavik.com.lite.module.login;

import android.content.Intent;

class ConflictActivityStarter implements Runnable {
    final LoginActivity activity;

    ConflictActivityStarter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginConflictActivity.class));
    }
}
