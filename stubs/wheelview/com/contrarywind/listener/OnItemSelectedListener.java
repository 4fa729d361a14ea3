// Stand-in for contrarywind's com.contrarywind.listener.OnItemSelectedListener: hears the item a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
