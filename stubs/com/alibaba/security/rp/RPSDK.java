/* Stand-in for the Alibaba real-person verification SDK (not served by the registry): shows no
   face screen. start() answers the listener with the result a run set with setResult(audit, code);
   when none is set, the session stays open (as while the user is on the face screen) until the run
   calls setResult, which then answers it. A result stays set for later sessions until
   setResult(null, null). */
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    private static AUDIT resultAudit;
    private static String resultCode;
    private static RPCompletedListener pending;
    private static String lastToken;

    private RPSDK() {
    }

    public static void initialize(Context context) {
    }

    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        AUDIT audit;
        String code;
        synchronized (RPSDK.class) {
            lastToken = verifyToken;
            audit = resultAudit;
            code = resultCode;
            pending = audit == null ? listener : null;
        }
        if (audit != null && listener != null) {
            listener.onAuditResult(audit, code);
        }
    }

    /** Test-facing: the outcome of the face check; answers an open session at once. */
    public static void setResult(AUDIT audit, String code) {
        RPCompletedListener listener;
        synchronized (RPSDK.class) {
            resultAudit = audit;
            resultCode = code;
            listener = audit == null ? null : pending;
            if (listener != null) {
                pending = null;
            }
        }
        if (listener != null) {
            listener.onAuditResult(audit, code);
        }
    }

    /** Read-back for a run: the token of the last session started. */
    public static synchronized String getLastToken() {
        return lastToken;
    }
}
