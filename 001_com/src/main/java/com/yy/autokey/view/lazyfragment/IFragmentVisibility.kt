/*
 * Visibility callbacks for a fragment, each with an empty default, so implementers override only
 * those they need.
 */
package com.yy.autokey.view.lazyfragment

interface IFragmentVisibility {
    val isVisibleToUser: Boolean
    /**
     * Fragment在用户可见时会触发此方法
     */
    fun onVisible() {}

    /**
     * Fragment在用户不可见时会触发此方法
     */
    fun onInvisible() {}

    /**
     * Fragment在用户第一次可见时触发此方法
     */
    fun onVisibleFirst() {}
    /**
     * 已经执行过一次onVisibleFirst方法后可见时调用
     */
    fun onVisibleExceptFirst() {}
}
