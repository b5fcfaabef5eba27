package app.zalvalia.com.mylibrary.Zlistview;

import android.graphics.Canvas;

/**
 * 用于刷新时更改提示文字和样式
 */
public interface Footable {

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

	/**
	 * 获取当前footview的高度
	 * @return
	 */
	public int getHeight();
}
