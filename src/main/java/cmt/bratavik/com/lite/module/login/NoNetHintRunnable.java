/*
 * Posted 500 ms after LoginActivity opens without a network; it shows the no-network hint and then
 * sets debugMode, so onCreate will not schedule the hint again.
 */
package cmt.bratavik.com.lite.module.login;

import cmt.bratavik.com.lite.CmtApplication;

class NoNetHintRunnable implements Runnable {
    final LoginActivity activity;

    NoNetHintRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNoNetHint();
        CmtApplication.debugMode = true;
    }
}
