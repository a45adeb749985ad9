// Stand-in for MagicIndicator's model.PositionData (com.github.hackware1993:MagicIndicator, not served): where a
// tab title lies in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
