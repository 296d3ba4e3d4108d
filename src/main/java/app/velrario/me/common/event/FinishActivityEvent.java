package app.velrario.me.common.event;

/**
 * A flow (pay, share, login, register) is done: the screens that took part in it close.
 */
public class FinishActivityEvent {
    public FinishActivityEvent() {
    }
}
