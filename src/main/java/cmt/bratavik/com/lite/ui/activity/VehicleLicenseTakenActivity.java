package cmt.bratavik.com.lite.ui.activity;

/**
 * Credential camera set to photograph the vehicle licence.
 */
public final class VehicleLicenseTakenActivity extends PersistCredentialsActivity {

    @Override
    protected int getTakenType() {
        return TYPE_VEHICLE_LICENSE;
    }
}
