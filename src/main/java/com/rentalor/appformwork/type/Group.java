package com.rentalor.appformwork.type;

import java.util.ArrayList;

/**
 * A list of data types that is itself a data type, so groups nest in parsed material.
 */
public class Group<T extends BaseType> extends ArrayList<T> implements BaseType {

    private static final long serialVersionUID = 1L;

    public Group() {
        super();
    }
}
