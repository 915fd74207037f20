package cmt.bratavik.com.lite.module.verification.entity;

/**
 * The business types of the server's photo checks (BaseFileEntity.businessType): the driver's
 * licence and the vehicle's driving permit, named after the image fields they score.
 */
public enum SuitabilityType {
    DriverLicense("driverLicenseImage"),
    DrivingPermit("drivingLicenseImage");

    private final String value;

    SuitabilityType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
