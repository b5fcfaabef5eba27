package app.zalvalia.com.mylibrary.utils.httputils;

/**
 * Callbacks for one request. name tells apart requests that share one listener.
 */
public interface OnHttpResListener {
	/**
	 * 成功
	 * @param data 返回的数据
	 * @param name 标志符号
	 * @param info 提示信息
	 * @param status 状态码，0 表示成功
	 */
	public void doSuccess(String data,String name,String info,int status);
	/**
	 * 失败
	 * @param data 返回的数据
	 * @param info 提示信息
	 * @param name 标志符号
	 * @param status 状态码
	 */
	public void doFailure(String data,String name,String info,int status);

	/**
	 * 解析错误
	 */
	public void localError(String error,String name);

	/**
	 * 服务器错误
	 */
	public void serveError(String error,String name);
}
