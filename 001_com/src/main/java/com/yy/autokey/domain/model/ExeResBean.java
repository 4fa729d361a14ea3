/*
 * Holds a result string defaulting to "0", an untyped payload and a type label.
 */
package com.yy.autokey.domain.model;

public class ExeResBean {
    public String exeRes = "0";

    public Object data;

    public String exeType;

}
