/*
 * Callback that receives the bytes read, the content length and a progress value.
 */
package tech.talvodor.core;

public interface ProgressListener {
	void onProgress(long bytesRead, long contentLength, float progress);
}
