// Stand-in for hackware's commonnavigator.abs.CommonNavigatorAdapter: supplies a CommonNavigator's tab titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
