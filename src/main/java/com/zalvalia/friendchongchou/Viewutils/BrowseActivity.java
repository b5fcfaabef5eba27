/*
 * Full-screen image viewer. onCreate reads a list of image paths from the launching intent, or
 * failing that a single path, and hands them to a ViewPager through the inner adapter. It then
 * jumps to the requested start page. Each page inflates a zoomable image view, loads its path
 * through the shared image loader, and closes the activity when tapped. The activity also
 * registers itself in ActUtil's activity list.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import app.zalvalia.com.mylibrary.views.ImageUtils.TouchImageView;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;

import java.util.ArrayList;

public class BrowseActivity extends AppCompatActivity {

       private ViewPager viewPager;

       private ArrayList<String> mimages;

       private String oneImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        ActUtil.getInstance().addActivity(this);

        // "images" takes priority. "oneImage" is used only when no list was sent, and it is
        // wrapped as a one-element list so the adapter always works on a list.
        mimages = getIntent().getStringArrayListExtra("images");
        oneImage = getIntent().getStringExtra("oneImage");
        if (mimages==null){
            mimages = new ArrayList<>();
            mimages.add(oneImage);
        }



        viewPager = (ViewPager) findViewById(R.id.viewpager_browse_pic);
        viewPager.setAdapter(new MyPagerAdapter());
        // The "position" extra defaults to 0. Passing false skips the scroll animation, so the
        // pager opens directly on that page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    /**
     * Each page is keyed by its own root view, so isViewFromObject is an identity check and
     * destroyItem removes that same view.
     */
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


            // Tapping anywhere on the image closes the viewer.
            image_iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowseActivity.this.finish();
                }
            });

            String path = mimages.get(position);
            if (!path.startsWith("http")){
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
