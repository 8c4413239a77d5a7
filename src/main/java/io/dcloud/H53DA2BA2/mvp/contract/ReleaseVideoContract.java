/*
 * Callbacks for publishing a video: the video upload, the publish result and a loading state
 * change, each with an int.
 */
package io.dcloud.H53DA2BA2.mvp.contract;

import io.dcloud.H53DA2BA2.bean.XQUploadVideo;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;

public class ReleaseVideoContract {
    public interface ReleaseVideoView {
        void onPublishResult(Base base, int type);
        void onVideoUploaded(XQUploadVideo xqUploadVideo, int type);
        void onLoadingStateChanged(int i);
    }
}
