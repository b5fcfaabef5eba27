/*
 * Wraps the shared image loader behind a lazily created instance. The loader is set up on the
 * first display call with memory and disk cache limits from CacheConfig. The two display option
 * sets differ only in their placeholder: a colour for general images and the launcher icon for
 * head pictures. Both cache in memory and on disk. Every display call goes through loader, so
 * callers need no setup step.
 */
package com.zalvalia.friendchongchou.application;

import android.widget.ImageView;

import app.zalvalia.com.mylibrary.utils.FileUtils.CacheConfig;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvalia.friendchongchou.R;

/**
 * 图片加载，第一次使用时初始化
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil instance;
    /**
     * The same placeholder is shown while loading, for an empty URI and after a failure.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.app_image_default)
            .showImageForEmptyUri(R.color.app_image_default)
            .showImageOnFail(R.color.app_image_default)
            .cacheInMemory(true).cacheOnDisk(true).build();
    //头像
    private DisplayImageOptions optionsHead = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.ic_launcher)
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    private ImageLoader loader(ImageView view) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The global loader is set up only once. Later calls find it ready and keep using that
        // first configuration.
        if (!imageLoader.isInited()) {
            // The application context is taken from the view, and the memory cache gets the app's
            // maximum heap divided by the shrink factor.
            imageLoader.init(new ImageLoaderConfiguration.Builder(view.getContext().getApplicationContext())
                    .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / CacheConfig.Image.MEMORY_SHRINK_FACTOR))
                    .diskCacheSize(CacheConfig.Image.DISK_CACHE_MAX_SIZE).build());
        }
        return imageLoader;
    }

    public void setImagebyurl_head(String url, ImageView view) {
        loader(view).displayImage(url, view, optionsHead);
    }

    public void setImagebyurl(String url, ImageView view) {
        loader(view).displayImage(url, view, options);
    }

    //本地图片file://或网络图片
    public void setImagebyurl2(String uri, ImageView view) {
        loader(view).displayImage(uri, view, options);
    }
}
