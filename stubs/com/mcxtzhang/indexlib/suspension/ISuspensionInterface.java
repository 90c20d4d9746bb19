// Stand-in for mcxtzhang SuspensionIndexBar's ISuspensionInterface (not served): a row with a sticky-header tag.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
