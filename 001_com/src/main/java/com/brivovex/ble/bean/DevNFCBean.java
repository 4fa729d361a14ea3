/*
 * Public NFC entry holding an alias, an index, and a validity flag that defaults to false.
 */
package com.brivovex.ble.bean;

public class DevNFCBean  {

    public String alias;

    public boolean isDevValid = false;
    public int index;

}
