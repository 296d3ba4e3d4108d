/*
 * Signals that a required client app is absent on the device.
 */
package com.rentalor.sharesdk;

public class ClientNotInstalledException extends RuntimeException {

    public ClientNotInstalledException(String detailMessage) {
        super(detailMessage);
    }

}
