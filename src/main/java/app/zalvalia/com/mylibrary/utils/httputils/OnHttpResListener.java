package app.zalvalia.com.mylibrary.utils.httputils;

/**
 * Callbacks for one request. key is the request address and tag tells apart requests that share
 * one listener.
 */
public interface OnHttpResListener {
	/**
	 * 成功
	 * @param key 网络地址
	 * @param tag 标志符号
	 * @param value 返回的数据
	 * @param isCache 是否来源于缓存
	 */
	public void doSuccess(String key,String tag,String value,int isCache);
	/**
	 * 失败
	 * @param key 网络地址
	 * @param value 返回的数据
	 * @param tag 标志符号
	 * @param isEmpty 是否有数据 0表示没有缓存  1表示 有缓存数据
	 */
	public void doFailure(String key,String tag,String value,int isEmpty);

	/**
	 * 解析错误
	 */
	public void localError(String key,String value);

	/**
	 * 服务器错误
	 */
	public void serveError(String key,String value);
}
