package net.obmelin.other.interfaced;

public interface ISuspensionInterface {

    /**
     * 是否显示，
     * @return boolean
     * */
    boolean isShowSuspension();

    /**
     * 是否展示置顶栏
     * @return boolean
     * */
    boolean isTop();

    /**
     * @return suspensionTag
     * */
    String getSuspensionTag();
}
