// Stand-in for hackware's commonnavigator.abs.IPagerIndicator: a mark drawn with the tab titles (a CommonNavigator lays one that is a View over them).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
