package net.obmelin.other.interfaced;

/**
 * 文本匹配类数据的接口
 */
public interface PingyinIndex {
    /**
     * @return 被匹配的文本
     */
    String getPy();     //拼音

    /**
     * @return 需要匹配的文本
     */
    String getPyIndex();
}
