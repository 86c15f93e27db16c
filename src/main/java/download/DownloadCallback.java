/*
 * One method that receives a path and a result of any type.
 */
package download;

/**
 * Told when a link or a download has been handled.
 */
public interface DownloadCallback {

    void weexCallback(String path, Object result);
}
