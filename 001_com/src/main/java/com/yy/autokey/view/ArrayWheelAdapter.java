package com.yy.autokey.view;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Feeds a WheelView from a list: one wheel item per list entry, in list order.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * Null for an index outside the list.
     */
    @Override
    public T getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }
}
