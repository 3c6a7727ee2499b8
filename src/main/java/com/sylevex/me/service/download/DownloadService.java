/*
 * Queues the given file's path as a download with the system DownloadManager, saving it under the
 * Downloads folder in the app's external files directory with the file's name. The download runs
 * in the system service after enqueue returns. A toast is then shown.
 */
package com.sylevex.me.service.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.sylevex.me.R;
import com.sylevex.me.entity.File;

public class DownloadService {

    public static void downloadFile(Context context, File file) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The path is parsed as the download URI, so it must be a URL that DownloadManager
        // accepts, such as http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file.getFilePath()));
        //設置可以使用的連線類型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //設置在漫游狀態下是否下載
        request.setAllowedOverRoaming(false);
        //設置下載檔案的儲存位置及檔案名字
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, file.getFileName());
        //下載中及下載完成後都在通知欄顯示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //加入下載佇列
        downloadManager.enqueue(request);
        // Shown once the request is queued, not when the download finishes.
        Toast.makeText(context, R.string.message_download, Toast.LENGTH_SHORT).show();
    }
}
