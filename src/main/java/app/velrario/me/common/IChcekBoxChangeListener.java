package app.velrario.me.common;

/**
 * Told when a row's check box changed, so the host can recompute what depends on the checked rows.
 */
public interface IChcekBoxChangeListener {
    void onBoxChanged();
}
