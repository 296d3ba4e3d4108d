/*
 * Marks a logout; the class has no fields, so its type alone is the signal.
 */
package app.velrario.me.common.event;

/**
 * 注销登录
 */
public class LogOutEvent {
    public LogOutEvent() {
    }
}
