/*
 * Receives the complete PIN string once every entry box is filled.
 */
package app.velrario.me.booklist.pin;

public interface PinListener {
    void onPinEntered(String pin);
}
