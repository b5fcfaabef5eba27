package app.zalvalia.com.mylibrary.views;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class  AutoRollViewpager  extends ViewPager{
		PointF downP = new PointF();
		PointF curP = new PointF();
		private boolean isrun = false;
		private boolean ispause = false;
		private int direction = 1;
		private Thread thread;

		public AutoRollViewpager(Context context) {
			super(context);
		}

		public AutoRollViewpager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// Every touch is taken by this pager, so child views never receive touch events.
			return true;//中止事件传递
		}
		private ViewPagerItemListener itemListener;
		public void setItemListener(ViewPagerItemListener itemListener) {
			this.itemListener = itemListener;
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			curP.x = event.getX();
			curP.y = event.getY();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downP.x = event.getX();
				downP.y = event.getY();
				// Blocks the parent from intercepting until the move shows which way the finger is
				// going.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float y = event.getY();
				float x = event.getX();
				// Positive when horizontal travel beats vertical, e.g. dx 30 and dy 10 give 20, so
				// the pager keeps the gesture. Otherwise the parent may scroll.
				float f=Math.abs((x-downP.x))-Math.abs((y-downP.y)) ;
				if(f>0){
					getParent().requestDisallowInterceptTouchEvent(true);
				}else{
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Only an up at exactly the down point counts as a click. Any movement falls
				// through to normal paging.
				if(downP.x==curP.x && downP.y==curP.y){
					if(itemListener!=null)
					itemListener.OnClick();
					return true;
				}
			}

			return super.onTouchEvent(event);
		}

		private Handler handler =new Handler(Looper.getMainLooper()){
			public void handleMessage(Message msg) {
				// msg.what carries the step, +1 or -1.
				setCurrentItem(getCurrentItem()+msg.what);
			};
		};

		/**
		 * speed is the delay in milliseconds between steps. While a thread already exists, calling
		 * this again only sets the flag.
		 */
		public void start(final int speed){
			isrun = true;
			if(thread==null){
				thread =new Thread(){
					@Override
					public void run() {
						// A thread that stop has replaced ends after its sleep, even if start ran again.
						while(isrun && thread==this){
							SystemClock.sleep(speed);//延时speed毫秒
							if(ispause) continue;//暂停时不翻页
							// Reverses the step on the first or last page. An adapter must be set
							// before start.
							if(getCurrentItem()==0 || getCurrentItem() ==getAdapter().getCount()-1){
								direction = -direction;
							}
							handler.sendEmptyMessage(direction);//发送下一页的msg
						}
					}
				};
				thread.start();
			}

		}

		public void stop(){
			// The loop ends after its current sleep. The next start builds a new thread, and the old
			// one does not come back to life.
			isrun = false;
			thread = null;
		}

		/**
		 * The roll thread keeps running but sends no step until onresume.
		 */
		public void onpause(){
			if(thread!=null) {
				ispause = true;//线程不让他访问
			}
		}

		public void onresume(){
			if(thread!=null)
				ispause = false;//通知所有继续工作
		}


	public interface ViewPagerItemListener{
		public void OnClick();
	}
}
