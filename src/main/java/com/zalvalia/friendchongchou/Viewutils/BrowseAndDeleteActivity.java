/*
 * Image preview that lets the user delete images before the remaining list goes back to the
 * caller. onCreate copies the "images" extra into mimages, shows it in a ViewPager and tracks the
 * visible page in selectIndex through a page-change listener. The title-bar delete button removes
 * the image at selectIndex and rebuilds the pager at page 0. Both the home button and the back key
 * put the current mimages into the result under "intent_selected_picture" with RESULT_OK before
 * finishing, so the caller receives the list as it stands after any deletions.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.views.ImageUtils.TouchImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;

public class BrowseAndDeleteActivity extends BaseActivity {

       private ViewPager viewPager;

       /**
        * This activity's own copy of the caller's paths. Deletes change only this list, and it is
        * the list the result intent carries.
        */
       private ArrayList<String> mimages = new ArrayList<>();

       private String oneImage;

    /**
     * Holds the page on screen: the start page first, then the page last reported by
     * onPageSelected. A delete resets it to 0 with the pager.
     */
    private int selectIndex = 0;
    /**
     * Shared between onCreate and the delete click. getCount reads mimages live, so the adapter
     * reflects removals.
     */
    MyPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        setTitle("图片预览");
        setRightText("删除");
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the list is empty the delete button does nothing.
                if (mimages.size()!=0){
                    try {
                        String path = mimages.get(selectIndex);
                        // Removal is by value, which drops the first entry equal to this path. If
                        // the list holds duplicate paths, that is the earliest copy, not
                        // necessarily the one on screen.
                        mimages.remove(path);
                        pagerAdapter.notifyDataSetChanged();

                        // Setting the adapter again discards the pages already built, so the pager
                        // re-inflates from the shortened list instead of keeping views of removed
                        // images. The pager and selectIndex then both go back to the first image.
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(0, false);
                        selectIndex = 0;

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // The "images" extra is required here; there is no single-image fallback as in
        // BrowseActivity.
        mimages.addAll(images);


        viewPager = (ViewPager) findViewById(R.id.viewpager_browse_pic);
        pagerAdapter =new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // The page is read back rather than taken from the raw extra, because the pager clamps an
        // out-of-range position into 0..count-1.
        selectIndex = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectIndex in step with swipes so the delete button targets the image
                // being viewed.
                selectIndex = position;
                L.e("position=",position+"p");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * The home (up) arrow returns the current list the same way as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        if (item.getItemId()==android.R.id.home){
            Intent data = new Intent();
            data.putExtra("intent_selected_picture", mimages);
            setResult(RESULT_OK, data);
            finish();
        }else {
            result = super.onOptionsItemSelected(item);
        }
        return result ;

    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Only the key-down of back is handled here, so the result is set and finish runs once per
        // press. Other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            Intent data = new Intent();
            data.putExtra("intent_selected_picture", mimages);
            setResult(RESULT_OK, data);
            finish();
        }else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mimages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
            final TouchImageView image_iv_image = (TouchImageView) view.findViewById(R.id.image_iv_image);

            String path = mimages.get(position);
            // Only a bare path gets the file scheme; file and http addresses are loaded as given.
            if (!path.contains("://")){
                path = "file://"+path;
            }
            ImageLoaderUtil.getInstance().setImagebyurl2(path,image_iv_image);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
