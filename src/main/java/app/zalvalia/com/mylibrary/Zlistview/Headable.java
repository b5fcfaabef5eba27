package app.zalvalia.com.mylibrary.Zlistview;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {

	/**
	 * 绘制前景视图
	 * 
	 * @param canvas
	 *            画布
	 * @param x
	 *            这里绘制前景的起始x坐标
	 * @param y
	 *            起始y坐标
	 * @param w
	 *            这是view的长宽
	 * @param h
	 *            同上
	 * @return
	 */
	public boolean draw(Canvas canvas, int x, int y, int w, int h);

	/*
	state:
	0: 当空闲状态,或者视图不处于可见状态。可以更新图片资源了。
	1: 加载中状态
	2: 加载完成状态
	3: 加载失败状态
	4: 拉动过程
	5: 拉动结束状态
	 */
	/**
	 * 当定制更多要改变状态时
	 * @param state
	 *            加载中、或者成功、或者失败。
	 * @param errorMsg
	 *            失败时的错误信息。success时为空。
	 */
	public abstract void stateChange(int state, String errorMsg);

	/**
	 * These codes match the numbered state list above and are the values passed to stateChange and
	 * returned by getState.
	 */
	int STATE_REST = 0;

	int STATE_LOADING = 1;

	int STATE_SUCCESS = 2;

	int STATE_FAIL = 3;
	int STATE_PULL = 4;

	int STATE_RELEASE = 5;

	public int getState();

	/**
	 * 获取当前headview的高度
	 * @return
	 */
	public int getHeight();
	/**
	 * 更改失败或者是完成文本时要调用此方法
	 * 
	 * @param context
	 * @param state
	 */
	public abstract void toastResultInOtherWay(Context context, int state);

}
