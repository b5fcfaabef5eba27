/*
 * A ProgressBar that keeps a target value: setPreProgress stores it and startAnimation applies it
 * at once, while the nested Animation scales that target by interpolated time.
 */
package app.zalvalia.com.mylibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class AutoProgressBar extends ProgressBar {
	private int progress;
	public AutoProgressBar(Context pContext) {
		super(pContext);
		init();
	}
	public AutoProgressBar(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init();
	}

	private void init(){
	}

	public void setPreProgress(int progress){
		this.progress = progress;
	}
	
	public void startAnimation(){
		setProgress(progress);
	}
	
	private class ProgressBarAnimation extends Animation{
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// interpolatedTime goes from 0 to 1, so a target of 80 at time 0.5 sets progress 40.
			setProgress((int) (progress*interpolatedTime));
		}
		
	}
}
