/*
 * Marks a successful login; it has no fields, so only its type matters.
 */
package app.velrario.me.common.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {

    public LoginSuccessEvent() {
    }
}
