/*
 * Callbacks for a request's lifecycle, each receiving the request code and request, plus progress,
 * exception or response where relevant.
 */
package tech.talvodor.core;

public interface ResponseListener {
    void onStart(int requestCode, Request request);

    void onProgress(int requestCode, Request request, int progress);

    void onFailure(int requestCode, Request request, Exception e);

    void onSuccess(int requestCode, Request request, Response response);

    void onCancel(int requestCode, Request request);
}
