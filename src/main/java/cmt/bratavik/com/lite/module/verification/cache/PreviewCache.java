/*
 * Serializable holder for three image URI strings: the front and back of a card and a driver card.
 * The no-argument constructor leaves all three null, and toString then prints each of them as
 * 'null'.
 */
package cmt.bratavik.com.lite.module.verification.cache;

import java.io.Serializable;

public class PreviewCache implements Serializable {
    public String cardFrontUri;
    public String cardBackUri;
    public String driverCardUri;

    public PreviewCache() {
    }

    public PreviewCache(String cardFrontUri, String cardBackUri, String driverCardUri) {
        this.cardFrontUri = cardFrontUri;
        this.cardBackUri = cardBackUri;
        this.driverCardUri = driverCardUri;
    }

    @Override
    public String toString() {
        return "PreviewCache{" +
                "cardFrontUri='" + cardFrontUri + '\'' +
                ", cardBackUri='" + cardBackUri + '\'' +
                ", driverCardUri='" + driverCardUri + '\'' +
                '}';
    }
}
