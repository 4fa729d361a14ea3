// Stand-in for hackware's commonnavigator.abs.IPagerTitleView: a tab title that shows whether (and how far) it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager is leavePercent (0..1) of the way from this tab to the next one on its right. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The pager is enterPercent (0..1) of the way from the tab on this one's left to this one. */
    void onEnter(int index, int totalCount, float enterPercent);
}
