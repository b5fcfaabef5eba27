/*
 * Constants for the cache's directory names, memory share and size limits.
 */
package app.zalvalia.com.mylibrary.utils.FileUtils;

public interface CacheConfig {

    /**
     * The disk cap 10 * 1024 * 1024 * 4 is 41,943,040 bytes (40 MiB); IO_BUFFER_SIZE below is
     * 8,192 bytes.
     */
    public interface Image {
    	//磁盘缓存图片目录
        public static final String DISK_CACHE_NAME = "/images";
        //磁盘缓存文件目录
        public static final String DISK_FILE_NAME = "/files";
        //磁盘缓存图片目录
        public static final String DISK_CACHE_NAME_2 = "/imagess";
        //磁盘缓存音乐目录
        public static final String MP3S = "/mp3s";
        //内存占有系统内存的多少份之一
        public static final int MEMORY_SHRINK_FACTOR = 8;
        //磁盘缓存的最大值
        public static final int DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024 * 4;
    }
    //输入写流的大小
    public static final int IO_BUFFER_SIZE = 8 * 1024;

}
