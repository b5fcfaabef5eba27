/*
 * Feedback form for project details: the user picks a feedback type from a drop-down, writes text
 * and attaches photos. On view creation it requests the feedback types, keeping the names in
 * listype and the matching entries in list at the same indexes, with the "其他类型" type moved to the
 * end. Photos are picked or browsed in other activities started for a result; onActivityResult
 * updates PhotoPaths and calls showPhotos, which shows the first photo and rebuilds picStr as
 * comma-separated Base64 of every photo. The chosen type id and picStr are static fields, so they
 * are shared by every instance of the class.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.ImageUtils.ImageUtil;
import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ListviewUtils.Popuntilsehelp;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.Viewutils.BrowseAndDeleteActivity;
import com.zalvalia.friendchongchou.Viewutils.ChoosePhotosActivity;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.IdandNameentity;

import java.util.ArrayList;
import java.util.List;

//项目详情的反馈界面
public class FankuiFragment extends RootFragment implements View.OnClickListener {
    public DataSharedPreference dataSharedPreference;
    View view;
    private TextView tvname;
    private RelativeLayout relayout;
    public EditText edt_content;
    /**
     * Local file paths of attached photos, in the order they were added; showPhotos encodes them
     * in this order.
     */
    private ArrayList<String> PhotoPaths = new ArrayList<>(); //传递附件图片 路径存放
    public ImageView img5; //图片背景
    private ImageView img_pic;
    /**
     * Type entries at the same indexes as the names in listype, so a position picked in the
     * drop-down gives the id from here.
     */
    public List<IdandNameentity> list = new ArrayList<>();
    private List<String> listype = new ArrayList<>();
    private RelativeLayout rel_pics; // 多张照片时候叠加显示
    private TextView tv_picnumber; // 照片张数
    /**
     * Static, so the value outlasts this fragment instance and is shared with any other; empty
     * until a type is picked.
     */
    public static String typedid = ""; // 选择type的id
    /**
     * Base64 strings of the photos joined with commas, rebuilt from scratch each time the photo
     * list changes.
     */
    public static String picStr = "";   //照片总的拼接
    /**
     * Request codes tell onActivityResult which screen returned: 10000 for the browse-and-delete
     * screen, 100 for the photo picker.
     */
    public static final int PICRESULT_DELETE = 10000; //删除图片选择
    public static final int PICRESULT = 100; // 图片选择


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fankui, null);
        initView();
        return view;
    }

    protected void initView() {
        getadata();
        dataSharedPreference = new DataSharedPreference(getActivity(), "quanzi");
        edt_content = (EditText) view.findViewById(R.id.edt_content);// 内容
        img5 = (ImageView) view.findViewById(R.id.img5);
        rel_pics = (RelativeLayout) view.findViewById(R.id.rel_pics);
        tv_picnumber = (TextView) view.findViewById(R.id.tv_picnumber);
        img_pic = (ImageView) view.findViewById(R.id.img_pic);
        tvname = (TextView) view.findViewById(R.id.tv_fragment_title);

        relayout = (RelativeLayout) view.findViewById(R.id.relayout_style_choose);
        relayout.setOnClickListener(this);
        img_pic.setOnClickListener(this);
        rel_pics.setOnClickListener(this);
    }

    //获取反馈类型
    private void getadata() {
        HttpSender httpSender = new HttpSender(HttpUrl.FEEDBTYPE, "获取反馈类型", new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String message, int code) {
                List<IdandNameentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<IdandNameentity>>() {
                }.getType());
                IdandNameentity idandNameentity = null;
                // The size check skips filling when listype already has names, so a repeated
                // request after the view is recreated does not add the types twice. Example: types
                // A, 其他类型, B become A, B, 其他类型 in both lists.
                if (listype.size() == 0 && listdata != null) {
                    for (int i = 0; i < listdata.size(); i++) {
                        // The entry with this name is held back and added after the loop so it
                        // comes last.
                        if (listdata.get(i).getName().equals("其他类型")) {
                            idandNameentity = listdata.get(i);
                        } else {
                            list.add(listdata.get(i));
                            listype.add(listdata.get(i).getName());
                        }
                    }
                    if (idandNameentity != null) {
                        listype.add(idandNameentity.getName());
                        list.add(idandNameentity);
                    }
                }
            }

            @Override
            public void doFailure(String data, String method, String message, int code) {


            }

            @Override
            public void serveError(String method, String message) {

            }

            @Override
            public void localError(String method, String message) {

            }
        }); // 获取反馈类型
        httpSender.sendPost();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_pics:
                // 照片列表 删除 点击  跳转到浏览照片
                Intent intent_pic = new Intent(getActivity(), BrowseAndDeleteActivity.class);
                // Browsing opens at the first photo with the full path list; the reply carries the
                // paths left after deletions.
                intent_pic.putExtra("position", 0);   // 当前界面
                intent_pic.putExtra("images", PhotoPaths); //传递列表
                intent_pic.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent_pic, PICRESULT_DELETE);
                break;

            case R.id.img_pic:
                // 跳转到选择图片
                Intent intent = new Intent(getActivity(), ChoosePhotosActivity.class); // 选择图片
                // The current photo count is passed as a string.
                intent.putExtra("number", "" + PhotoPaths.size()); // 图片当前数量
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, PICRESULT);
                break;
            case R.id.relayout_style_choose:
                // The drop-down is as wide as the type row and is filled from listype; if the type
                // request has not returned yet it is empty.
                Popuntilsehelp popuntilsehelp = new Popuntilsehelp(getActivity(), relayout.getWidth());
                popuntilsehelp.changeData(listype);
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        tvname.setText(listype.get(position));
                        // The id lookup by position works only because list and listype share
                        // indexes.
                        typedid = list.get(position).getId();
                    }
                });
                popuntilsehelp.showAsDropDown(relayout);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result adds the new paths to those already attached instead of replacing them.
        if (resultCode == getActivity().RESULT_OK
                && requestCode == PICRESULT) {// 照片列表拍照或者添加照片
            ArrayList<String> stringExtra = data
                    .getStringArrayListExtra("intent_selected_picture");
            if (stringExtra != null && stringExtra.size() != 0) {
                PhotoPaths.addAll(stringExtra);
                tv_picnumber.setText(PhotoPaths.size() + "");
                L.e("PhotoPaths.size()", PhotoPaths.size() + "p");
                // picStr is emptied first because showPhotos only appends to it; without this the
                // earlier photos would be encoded twice.
                picStr = ""; // 先清空再拼接
                showPhotos(PhotoPaths);
            } else {// 未选择图片时
                // An empty pick hides the photo stack and empties picStr.
                picStr = ""; // 先清空再拼接
                rel_pics.setVisibility(View.GONE);
            }
        }

        if (resultCode == getActivity().RESULT_OK
                && requestCode == PICRESULT_DELETE) {
            ArrayList<String> stringExtra = data
                    .getStringArrayListExtra("intent_selected_picture");
            // Acts only when the returned list is missing or its size differs from the current
            // one; a same-size reply leaves everything as it was. Example: 3 attached and 2
            // returned, so PhotoPaths becomes the 2, the count shows 2 and picStr is rebuilt from
            // them.
            if (stringExtra == null || stringExtra.size() != PhotoPaths.size()) {
                if (stringExtra != null && stringExtra.size() != 0) {
                    // After clearing, PhotoPaths refers to the list taken from the intent.
                    PhotoPaths.clear();
                    PhotoPaths = stringExtra;
                    tv_picnumber.setText(PhotoPaths.size() + "");
                    picStr = ""; // 先清空再拼接
                    showPhotos(PhotoPaths);
                } else {// 当删除最后一张图片时
                    // A null or empty reply means every photo was removed, so paths, picStr and
                    // the stack are all cleared.
                    PhotoPaths.clear();
                    picStr = ""; // 先清空再拼接
                    rel_pics.setVisibility(View.GONE);
                }
            }
        }
    }

    // 提交成功后清空已选照片
    public void reset() {
        // Clears only the data; the count text and photo stack views are left as they are.
        PhotoPaths.clear();
        picStr = "";
    }

    // 处理展示图片多张叠加功能
    public void showPhotos(ArrayList<String> photoPaths) {
        try {
            ImageLoaderUtil.getInstance().setImagebyurl2("file://" + photoPaths.get(0), img5);
            rel_pics.setVisibility(View.VISIBLE);
            for (int i = 0; i < photoPaths.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(i)); // 得到bitmap
                // Commas go only between entries, so three photos give "b1,b2,b3" with no trailing
                // comma.
                if (i != photoPaths.size() - 1) {
                    picStr = picStr + ImageUtil.bitmapToBase64(bitmap) + ",";
                } else {
                    picStr = picStr + ImageUtil.bitmapToBase64(bitmap);
                }
            }
            L.e("picStr=", picStr);
        } catch (Exception e) {
            // Any exception ends the loop, leaving picStr with whatever was appended before it.
            e.printStackTrace();
        }

    }

}
