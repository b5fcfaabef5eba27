/*
 * Builds a two-tab message center. initViews binds the two ColorTrackView tabs and the ViewPager,
 * initDatas fetches the message categories from QUERYNEWSTYPE, and initEvents ties page scrolling
 * to tab coloring. The pager has no adapter until the category request succeeds. On success the
 * first two category values become the tab labels, and one TabFragment is made per category with
 * that category's id. Tab clicks move the pager to page 0 or 1, and scroll offsets set the color
 * progress of the two tabs on either side of the current position.
 */
package com.zalvalia.friendchongchou.shizi_Homeactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ColorTrackView;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.IdandValueentity;
import com.zalvalia.friendchongchou.fragment.TabFragment;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity{
	private ColorTrackView Textpage1;
	private ColorTrackView Textpage2;
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private TabFragment[] mFragments;
	/**
	 * Tabs in page order, so index i is the tab for pager page i; onPageScrolled relies on this.
	 */
	private List<ColorTrackView> mTabs = new ArrayList<ColorTrackView>();
	/**
	 * Categories from the last successful response. getCount reads its size, so it must stay in
	 * step with mFragments.
	 */
	List<IdandValueentity> list=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		setTitle("消息中心");
		initViews();
		initDatas();
		initEvents();

	}

	private void initEvents() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// positionOffset is 0 when a page is settled, so nothing changes then. Mid-swipe
				// from page 0 toward page 1 with offset 0.3, tab 0 gets progress 0.7 and tab 1
				// gets 0.3, which cross-fades the highlight.
				if (positionOffset > 0) {
					//向右滑动
					ColorTrackView left = mTabs.get(position);
					ColorTrackView right = mTabs.get(position + 1);
					left.setDirection(1);
					right.setDirection(0);
					Log.e("TAG", positionOffset + "");
					left.setProgress(1 - positionOffset);
					right.setProgress(positionOffset);
				}

			}

			@Override
			public void onPageSelected(int position) {


			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	private void initDatas() {
		HttpSender sender = new HttpSender(HttpUrl.QUERYNEWSTYPE,"消息标题分类", new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				List<IdandValueentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<IdandValueentity>>() {}.getType());
				list=listdata;
				Textpage1.setText(listdata.get(0).getValue());
				Textpage2.setText(listdata
						.get(1).getValue());
				// One fragment per category is created here and kept in the array, and getItem
				// returns these instances rather than building new ones.
				mFragments = new TabFragment[list.size()];
				for (int i = 0; i < list.size(); i++) {
					mFragments[i] = TabFragment
							.newInstance(list.get(i).getId());
				}
				mAdapter = new FragmentPagerAdapter(
						getSupportFragmentManager()) {

					@Override
					public int getCount() {
						return list.size();
					}

					@Override
					public Fragment getItem(int position) {
						return mFragments[position];
					}
				};
				mViewPager.setAdapter(mAdapter);
				mViewPager.setCurrentItem(0);
			}

			@Override
			public void doFailure(String data, String name, String info, int status) {

			}

			@Override
			public void serveError(String info, String name) {

			}

			@Override
			public void localError(String info, String name) {

			}
		});
		sender.send();
	}

	private void initViews(){
		Textpage1=(ColorTrackView)findViewById(R.id.id_tab_01);
		Textpage2=(ColorTrackView)findViewById(R.id.id_tab_02);
		mViewPager=(ViewPager) findViewById(R.id.id_viewpager);
		// Added in layout order so each mTabs index matches the page that tab selects below.
		mTabs.add((ColorTrackView)findViewById(R.id.id_tab_01));
		mTabs.add((ColorTrackView)findViewById(R.id.id_tab_02));
		Textpage1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mViewPager.setCurrentItem(0);
			}
		});
		Textpage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mViewPager.setCurrentItem(1);
			}
		});
	}
}
