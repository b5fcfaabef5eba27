/*
 * Square view that draws a seven-axis radar chart: four nested filled heptagons, seven spokes with
 * labels, and a red outline joining the num values. onMeasure shrinks the view to its smaller side
 * and derives the center and radius from it. onDraw paints the layers from largest to smallest, so
 * each smaller fill lies on top. setNum swaps in the values used on the next draw.
 */
package app.zalvalia.com.mylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MianBanView extends View{
	private int mRadius; //半径
	private Paint textpant;//绘制文字画笔
	private Paint attrPaint;//绘制数值区域画笔
	private RectF mRange;
	private Paint limep;//七边形的辐射线
	private Paint pathPaint;//绘制七边形画笔
	/**
	 * One value per axis, as a fraction of mRadius; values from 0 to 1 stay within the outer
	 * heptagon.
	 */
	Double[] num={0.8,0.4,0.7,0.8,0.9,0.45,0.6}; //七角数值
	private String[] text={"得分","助攻","篮板","抢断","盖帽","失误","三分"}; //文字说明
	private float mTextSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15,getResources().getDisplayMetrics());//获取字体大小
	private float linesize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,10,getResources().getDisplayMetrics());
	private int mPadding;
	private int mCenter;

	public MianBanView(Context context) {
		this(context,null);

	}
	
	public MianBanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	      }
	
	public MianBanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init(){
		textpant = new Paint();
		textpant.setColor(Color.parseColor("#4588C3"));
		textpant.setAlpha(100);
		textpant.setAntiAlias(true);
		textpant.setTextSize(mTextSize);
		
		attrPaint =new Paint();
		attrPaint.setTextSize(linesize);
		attrPaint.setDither(true);
		attrPaint.setAntiAlias(true);
		attrPaint.setStrokeWidth(5);
		attrPaint.setColor(Color.RED);

		limep = new Paint();
		limep.setTextSize(linesize);
		limep.setAntiAlias(true);
		attrPaint.setAntiAlias(true);
		limep.setDither(true);
		limep.setStrokeWidth(2);
		limep.setColor(Color.parseColor("#B8C6EE"));

		pathPaint = new Paint();
		pathPaint.setAntiAlias(true);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For an 800 by 600 measurement, width is 600, so mRadius is 150 and mCenter is 300, which
		// leaves room outside the radius for the labels.
		int width=Math.min(getMeasuredWidth(), getMeasuredHeight());
		System.out.println("测量宽高:"+widthMeasureSpec+"-----"+heightMeasureSpec);
		mPadding=this.getPaddingLeft();
		mRadius=width/4;
		mCenter=width/2;
		setMeasuredDimension(width, width);
		
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("test:onDraw绘制开始");
		super.onDraw(canvas);
		mRange = new RectF(mPadding, mPadding, mPadding + mRadius,
				mPadding + mRadius);
		drawduobianxin(canvas);
	}
	
	private void drawduobianxin(Canvas canvas)
	{
		// Integer quarter of the radius; with mRadius 150, w is 37 and the rings are 150, 111, 74
		// and 37.
		int w=mRadius/4;
		drawpath("#DBE1F1",mRadius,canvas);
		drawpath("#A5B3DB",w*3,canvas);
		drawpath("#788BBF",w*2,canvas);
		drawpath("#3C5293",w*1,canvas);
		drawline(canvas);
		drawAttr(canvas,num);
	}
	
	private void drawpath(String str,int radius,Canvas canvas)
	{
	 // Vertex i sits at angle i times 2π/7, clockwise from straight up, and y subtracts the cosine
	 // because screen y grows downward. With radius 150 and center 300, vertex 1 (about 51.4
	 // degrees) lands near (417, 206).
	 double angleStep=2*Math.PI/7;
     Path path=new Path();  
     path.moveTo(mCenter, mCenter);
     pathPaint.setColor(Color.parseColor(str));
     path.lineTo(mCenter, mCenter-radius);
   	 for(int i=1;i<7;i++)
   		{
	   	   double xz1=radius*Math.sin(i*angleStep);
		   double yz1=radius*Math.cos(i*angleStep);
		   int xl1=(int) (mCenter+xz1);
		   int yl1=(int) (mCenter-yz1);
		   path.lineTo(xl1, yl1);
   		}
   	 path.lineTo(mCenter, mCenter-radius);  
     path.close();  
     canvas.drawPath(path, pathPaint); 
	}
	
    
	private void drawline(Canvas canvas){
			// Labels sit 1.3 radii out along each spoke.
			double textpanding=1.3;
			double r=2*Math.PI/7;
			canvas.drawLine(mCenter, mCenter,mCenter, mCenter-mRadius, limep);//画第一条边
			// Every label is two characters, so one measured width centers them all horizontally.
			float strWidth=textpant.measureText("文字");
			// The top label's baseline uses 0.9 of the label distance, about 1.17 radii above
			// center, since text is drawn upward from its baseline.
			drawText(canvas, text[0], (float) (mCenter-strWidth/2),(float) (mCenter-(mRadius*textpanding*0.9)));
			for(int i=1;i<7;i++)
			{
			double xz1=mRadius*Math.sin(i*r);
			double yz1=mRadius*Math.cos(i*r);
			double x1=mCenter+xz1;
			double y1=mCenter-yz1;
			int xl1=(int)x1;
			int yl1=(int)y1;
			canvas.drawLine(mCenter, mCenter,xl1, yl1, limep);//画第二到第七条边
			double xz2=mCenter+mRadius*textpanding*Math.sin(i*r);
			double yz2=mCenter-mRadius*textpanding*Math.cos(i*r);
			drawText(canvas, text[i], (float) xz2-strWidth/2,(float) yz2);
	   		}
	}
	
	//绘制文字说明
	private void drawText(Canvas canvas, String text, float Xpos, float Ypos) {
		canvas.drawText(text, Xpos, Ypos, textpant);
	}
	
		//绘制内部显示区域
		private void drawAttr(Canvas canvas, Double[] arr) {

			// Joins the value points in axis order, and the closing line returns to the first
			// point saved in x and y. With num[0] 0.8, radius 150 and center 300, the first point
			// is (300, 180).
			double r=2*Math.PI/7;
			double x0= mCenter+num[0]*mRadius*Math.sin(0.0);
			double y0= mCenter-num[0]*mRadius*Math.cos(0.0);
			double x=x0;
			double y=y0;
			
			for(int i=1;i<7;i++)
			{
				double x1= mCenter+num[i]*mRadius*Math.sin(i*r);
				double y1= mCenter-num[i]*mRadius*Math.cos(i*r);
				canvas.drawLine((float) x0, (float) y0, (float) x1, (float) y1,attrPaint);
				x0=x1;
				y0=y1;
			}
			canvas.drawLine((float) x0, (float) y0, (float) x, (float) y,attrPaint);
		}
		
		public void setNum(Double[] newnum){
			// Only a different array of exactly seven entries is taken, and any other length is
			// ignored. The array is kept, not copied.
			if(newnum!=num&&newnum.length==7){
				this.num=newnum;
			}
		}
}
