/*
 * Carries one success flag for an update; it is set in the constructor.
 */
package app.velrario.me.common.event;

/**
 * 更新
 */
public class UpdateEvent {
    public boolean isSuccess;
    public UpdateEvent(boolean success){
        isSuccess = success;
    }
}
