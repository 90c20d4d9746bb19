package net.obmelin.minmodel.update.http;

/**
 * 文件下载进度监听
 */
public abstract class AbsFileProgressCallback {

    /**
     * 开始
     */
    public abstract void onStart();

    /**
     * @param currentBytes 当前
     * @param totalBytes   总量
     * @param done         是否完成
     */
    public abstract void onProgress(long currentBytes, long totalBytes, boolean done);

    /**
     * 完成
     *
     * @param absolutePath 文件路径
     */
    public abstract void onSuccess(String absolutePath);

    /**
     * 失败
     *
     * @param message 异常信息
     */
    public abstract void onFailed(String message);
    /**
     * 取消
     */
    public abstract void onCancle();
}
