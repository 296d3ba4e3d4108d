/*
 * Wraps a single DBBookData reference, stored as given in the public workInfo field.
 */
package app.velrario.me.common.event;

import app.velrario.me.find.type.DBBookData;

/**
 * 交换
 */
public class UpdateSwapEvent {
    public DBBookData workInfo;
    public UpdateSwapEvent(DBBookData dbBookData){
        workInfo = dbBookData;
    }
}
