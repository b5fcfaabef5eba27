/*
 * Shows the device's images in a grid with the newest first, lets the user tick up to a limit, and
 * returns the ticked file paths to the caller. The limit is 5 minus the count passed in the
 * "number" extra. The list is filled from the media store once storage read permission is granted.
 * Because the adapter reads that same list, notifying it is enough to show the images. Taps toggle
 * paths in selected, which drives both the tick marks and the right-hand counter text. The done
 * action sends selected back with RESULT_OK.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.adapter.Adapter;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片，返回选中图片的路径
 */
public class ChoosePhotosActivity extends BaseActivity {
    private GridView grid_photos;
    private Adapter<String> adapter;
    private List<String> list = new ArrayList<>();              //手机里的图片
    private ArrayList<String> selected = new ArrayList<>();     //选中的图片
    private int max;                                            //最多还能选几张

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photos);
        setTitle("选择图片");
        // The extra must be a numeric string. With "2" the limit is 3, and the counter starts at
        // 0/3.
        max = 5 - Integer.parseInt(getIntent().getStringExtra("number"));
        setRightText("完成(0/" + max + ")");
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads the paths under this key, in the order they were ticked.
                intent.putStringArrayListExtra("intent_selected_picture", selected);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        grid_photos = (GridView) findViewById(R.id.grid_photos);
        adapter = new Adapter<String>(this, list, R.layout.adapter_choose_photo) {
            @Override
            public void getview(ViewHolder vh, int position, String item) {
                // Media store paths are plain file paths, so the file scheme is added for the
                // image loader.
                ImageLoaderUtil.getInstance().setImagebyurl2("file://" + item, (ImageView) vh.getView(R.id.image_choose_photo));
                // Row views are recycled, so the tick's visibility is set in both directions on
                // every bind.
                vh.getView(R.id.image_choose_check).setVisibility(selected.contains(item) ? View.VISIBLE : View.GONE);
            }
        };
        grid_photos.setAdapter(adapter);
        grid_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = list.get(position);
                // A tap on a ticked image always unticks it, even at the limit. A new tick is
                // refused once selected holds max paths, and in that case the counter and the grid
                // are left unchanged.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= max) {
                    ToastUtil.ToastMsgShort(ChoosePhotosActivity.this, "最多只能选择" + max + "张");
                    return;
                } else {
                    selected.add(path);
                }
                setRightText("完成(" + selected.size() + "/" + max + ")");
                adapter.notifyDataSetChanged();
            }
        });
        // Without the permission, the grid stays empty until the user grants the request below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any result whose first grant is positive loads the
        // images. A denial leaves the grid empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPhotos();
        }
    }

    //读取手机图片，新的在前
    private void getPhotos() {
        // Only the file path column is read, sorted by date added with the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list as it was. Otherwise every row is appended, and the cursor
        // is closed after the loop.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }
}
