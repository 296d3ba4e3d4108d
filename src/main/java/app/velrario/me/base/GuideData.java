package app.velrario.me.base;

import java.io.Serializable;

/**
 * The guide's data as GuideDBService keeps it, Java-serialized, in obj_table.
 */
public class GuideData implements Serializable {
    private static final long serialVersionUID = 1L;
}
