/*
 * Plain data holder with seven public, mutable String fields and no methods; each field starts
 * null.
 */
package com.yy.autokey.ui.dashboard.bean;

public class AutoInfoBean
{
    public String autoKeyMac;
    public String autoKeyName;
    public String autoClass;
    public String autoBrand;
    public String autoReleaseDate;
    public String autoClassID;
    public String autoID;
}
