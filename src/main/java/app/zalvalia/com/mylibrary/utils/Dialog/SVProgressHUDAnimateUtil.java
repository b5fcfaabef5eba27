/*
 * Picks the progress HUD's enter or exit animation resource for a gravity, or -1 when that gravity
 * has no animation.
 */
package app.zalvalia.com.mylibrary.utils.Dialog;

import android.view.Gravity;

import app.zalvalia.com.mylibrary.R;

public class SVProgressHUDAnimateUtil {

	private static final int INVALID = -1;

	/**
	 * Matches whole gravity values only, so Gravity.TOP | Gravity.CENTER_HORIZONTAL returns -1.
	 */
	static int getAnimationResource(int gravity, boolean in) {
		switch (gravity) {
		case Gravity.BOTTOM:
			return in ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
		case Gravity.CENTER:
			return in ? R.anim.svfade_in_center : R.anim.svfade_out_center;
		case Gravity.TOP:
			return in ? R.anim.svslide_in_top : R.anim.svslide_out_top;
		default:
			return INVALID;
		}
	}
}
