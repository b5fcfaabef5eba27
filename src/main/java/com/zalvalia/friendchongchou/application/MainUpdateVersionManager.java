/*
 * Offers a newer app version in a dialog and, if the user accepts, hands the download to the
 * system download manager. The version object supplies the title text, the message body and the
 * file URL.
 */
package com.zalvalia.friendchongchou.application;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.zalvalia.friendchongchou.entity.Version;

/**
 * 提示新版本，用系统下载管理器下载
 */
public class MainUpdateVersionManager {
    private Context mContext;
    private Version version;

    public MainUpdateVersionManager(Context context, Version version) {
        this.mContext = context;
        this.version = version;
    }

    public void checkUpdateInfo() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + version.getVersion())
                .setMessage(version.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", null).show();
    }

    private void download() {
        // The file comes from the URL in the version data, and the title shown in the notification
        // includes the version string.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
        request.setTitle("圈子众筹 " + version.getVersion());
        //下载完成后点通知栏安装
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible during and after the download, so it can still be tapped
        // once the download is complete.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // enqueue returns right away, so the toast only reports that the download has started.
        Toast.makeText(mContext, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
    }
}
