// Stand-in for jessyan's me.jessyan.progressmanager.ProgressListener: hears a URL's download progress and errors.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
