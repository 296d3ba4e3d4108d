package app.velrario.me.common.event;

/**
 * A payment failed: only the screen that started the payment closes.
 */
public class FinishOneActivityEvent {
    public FinishOneActivityEvent() {
    }
}
