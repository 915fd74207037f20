/*
 * Jackson bean holding the formatted address text of a reverse-geocoding reply. Other keys are
 * ignored, and formatAddress stays null when the reply lacks it.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reverse-geocoding result for a position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressResponseEntity {
    private String formatAddress;

    public AddressResponseEntity() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
