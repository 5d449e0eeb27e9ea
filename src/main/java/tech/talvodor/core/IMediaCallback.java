/*
 * Callback interface that receives a response object through onThumbnailReady.
 */
package tech.talvodor.core;

import android.os.IInterface;

public interface IMediaCallback extends IInterface
{
    void onThumbnailReady(AdResponseDelegate response);
}
