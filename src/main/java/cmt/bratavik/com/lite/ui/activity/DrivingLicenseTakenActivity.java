/*
 * Reports TYPE_DRIVING_LICENSE as the capture type to its parent activity class.
 */
package cmt.bratavik.com.lite.ui.activity;

public final class DrivingLicenseTakenActivity extends PersistCredentialsActivity {

    @Override
    protected int getTakenType() {
        return TYPE_DRIVING_LICENSE;
    }
}
