/*
 * Callbacks through which a login request reports its raw success JSON or a failure.
 */
package app.velrario.me.me.login;

public interface LoginListener {
    public void onLoginSucceeded(String json);

    public void onLoginFailed();
}
