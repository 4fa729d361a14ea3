package com.brivovex.ble.bean;

/**
 * Package-private, so only classes in com.brivovex.ble.bean can implement or use it.
 */
interface  ICodeInfo {
    /**
     * 获取代码的一段数据的长度
     * */
    int getCodeDataLen();

    /**
     * 获取头部加代码的总长度
     * */
    int getCodeAllLen();

    /**
     * 获取每段代码的第一个字节数字
     * */
    byte getCodeCMDByte();
}
