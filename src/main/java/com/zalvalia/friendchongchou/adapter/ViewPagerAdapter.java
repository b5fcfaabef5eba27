/*
 * Supplies the pages of an image carousel. Each page is a new ImageView showing one banner's
 * image; it is added to the pager when needed and removed when the pager drops it. The page object
 * is the view itself, which is why isViewFromObject compares by identity.
 */
package com.zalvalia.friendchongchou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.ImgBanner;

import java.util.List;

/**
 * 项目详情轮播图
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<ImgBanner> list;
    private Context context;

    public ViewPagerAdapter(List<ImgBanner> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows it. The pager must be notified
        // after the list changes.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Centre crop fills the whole page and cuts off whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getImg(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
