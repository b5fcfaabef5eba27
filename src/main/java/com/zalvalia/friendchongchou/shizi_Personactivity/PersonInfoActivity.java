/*
 * Shows the signed-in user's profile, read from the user info stored under the "QUANZI_USERINFO"
 * key. The user can change the avatar and the sex here, or open the screens for nickname, login
 * password, gesture, transaction password and addresses. onCreate binds the views, wires the
 * clicks, fills the fields and then turns the stored sex into a dialog index. A new avatar comes
 * from the camera or the gallery, reaches onActivityResult, and updateinage posts it as Base64.
 * The sex dialog posts through ChangeSex. On success, both requests write their result back into
 * the stored user info, so any screen reading that key sees the change.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;
import app.zalvalia.com.mylibrary.views.IosDialog;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.gestureverify.GestureVerifyActivity;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc:个人资料Activity
 */

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lin_change_pwd;//修改登录密码
    private LinearLayout lin_set_jiayi_pwd;//设置交易密码
    private LinearLayout lin_address;//地址管理
    private LinearLayout lin_change_gesture;//修改手势密码
    private CircleImageView iv_person_img;
    private LinearLayout lin_change_sex;
    private LinearLayout lin_change_name;
    private LinearLayout lin_change_phone;
    private TextView tv_personinfo_name;
    private TextView tv_personinfo_sex;
    private TextView tv_personinfo_phone;
    /**
     * Dialog choices. Index 0 is sent and stored as sex "1" and index 1 as "2", so the index is
     * the stored sex minus one.
     */
    final String[] items = new String[] { "男", "女" };
    private ImageView circleimg_personinfo_img;
    /**
     * Stored sex as a number, 1 or 2, set by initDate. It stays 0 when the stored sex is null or
     * any other value.
     */
    private int index_sex = 0;
    /**
     * Choice highlighted in the open sex dialog that has not been confirmed yet.
     */
    private int index_picked;
    /**
     * Last confirmed dialog index. It is pre-selected when the dialog opens again and is sent as
     * index_true + 1.
     */
    private int index_true;
    /**
     * Request codes matched in onActivityResult to tell a camera result from a gallery result.
     */
    private static final int PHOTO_WITH_CAMERA = 37;// 拍摄照片
    private static final int PHOTO_WITH_DATA = 18;// 从相册中选择照片
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        setTitle("个人资料");
        findview();
        setOnclck();
        initDate();
        // Must run after initDate, which sets index_sex. Example: stored sex "2" gives index_sex
        // 2, so both indexes become 1 and the dialog opens on "女". An unknown sex leaves both at
        // 0, which pre-selects "男".
        if (index_sex > 0) {
            index_true = index_picked = index_sex - 1;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // initDate runs only in onCreate, so the nickname is read again from storage each time the
        // activity returns to the front. This picks up any change saved while it was hidden.
        tv_personinfo_name.setText(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getNickname());
    }

    public void initDate() {
        userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
        // The load into circleimg_personinfo_img is skipped when the URL is empty, but
        // setImagebyurl_head below is called in every case.
        if (!StringUtil.isEmptyForString(userInfo.getImageUrl())) {
            ImageLoaderUtil.getInstance().setImagebyurl(userInfo.getImageUrl(), circleimg_personinfo_img);
        }
        tv_personinfo_name.setText(userInfo.getNickname());
        tv_personinfo_phone.setText(StringUtil.getX(userInfo.getPhone(), 3, 4));
        if (userInfo.getSex() != null && userInfo.getSex().equals("1")) {
            tv_personinfo_sex.setText("男");
            // parseInt cannot fail here because the string was just checked to be "1".
            index_sex = Integer.parseInt(userInfo.getSex());
        } else if (userInfo.getSex() != null && userInfo.getSex().equals("2")) {
            tv_personinfo_sex.setText("女");
            index_sex = Integer.parseInt(userInfo.getSex());
        }
        ImageLoaderUtil.getInstance().setImagebyurl_head(userInfo.getImageUrl(), iv_person_img);
    }

    public void findview() {
        iv_person_img = (CircleImageView) findViewById(R.id.iv_person_img);
        lin_change_pwd = (LinearLayout) findViewById(R.id.lin_change_pwd);
        lin_set_jiayi_pwd = (LinearLayout) findViewById(R.id.lin_person_set_jiaoyi_pwd);
        lin_address = (LinearLayout) findViewById(R.id.lin_address);
        lin_change_gesture = (LinearLayout) findViewById(R.id.lin_change_gesture);
        lin_change_sex = (LinearLayout) findViewById(R.id.lin_change_sex);
        lin_change_name = (LinearLayout) findViewById(R.id.lin_change_name);
        lin_change_phone = (LinearLayout) findViewById(R.id.lin_change_phone);
        tv_personinfo_name = (TextView) findViewById(R.id.tv_personinfo_name);
        tv_personinfo_sex = (TextView) findViewById(R.id.tv_person_sex);
        tv_personinfo_phone = (TextView) findViewById(R.id.tv_person_phoneD);
        // Uses the same id as iv_person_img, so both fields point to one view and an image set
        // through either lands in the same avatar.
        circleimg_personinfo_img = (ImageView) findViewById(R.id.iv_person_img);
    }

    public void setOnclck() {
        lin_change_pwd.setOnClickListener(this);
        lin_set_jiayi_pwd.setOnClickListener(this);
        lin_address.setOnClickListener(this);
        lin_change_gesture.setOnClickListener(this);
        lin_change_sex.setOnClickListener(this);
        lin_change_name.setOnClickListener(this);
        iv_person_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_img:
                // Tapping the avatar opens a two-item chooser. Position 0 is "拍照" (camera) and
                // position 1 is "相册" (gallery), matching the array passed to show.
                IosDialog iosDialog = new IosDialog(this, 1);
                iosDialog.setTitle("选择")
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0:
                                        // 通过相机拍照
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // 照片保存路径
                                        Uri imageUri = Uri.fromFile(new File(Environment
                                                .getExternalStorageDirectory(), "image.jpg"));

                                        // The camera writes the full picture to this file instead
                                        // of returning it in the result intent. onActivityResult
                                        // decodes the same path, so the two file names must stay
                                        // identical.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(intent, PHOTO_WITH_CAMERA);

                                        break;
                                    case 1:
                                        // 本地相册获取（Bitmap ）
                                        Intent intent2 = new Intent();
                                        // Any image MIME type is accepted, and the picked content
                                        // URI comes back in the result intent's data.
                                        intent2.setType("image/*");
                                        intent2.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(intent2, PHOTO_WITH_DATA);
                                        break;

                                    default:
                                        break;
                                }

                            }
                        }).show(new String[] { "拍照", "相册" });
                break;
            case R.id.lin_change_sex:
                index_picked = index_true;//没点选就确定时，保存的是对话框显示的性别
                new AlertDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setSingleChoiceItems(items, index_true,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only records the tap. Nothing is saved until the
                                        // positive button is pressed.
                                        index_picked = which;
                                    }
                                })
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Cancel skips this assignment, so the next time the
                                        // dialog opens it still shows the last confirmed sex.
                                        index_true = index_picked;
                                        // Converts the index back to the server's sex code: 0
                                        // becomes 1 and 1 becomes 2.
                                        ChangeSex(index_true + 1);
                                        L.e("which==", index_true + "p");
                                    }
                                }).setNegativeButton("取消", null).show();
                break;
            case R.id.lin_change_name:
                startActivity(new Intent(this, PersChangenameActivity.class));
                break;
            case R.id.lin_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;

            case R.id.lin_change_gesture:

                startActivity(new Intent(this, GestureVerifyActivity.class));

                break;

            case R.id.lin_person_set_jiaoyi_pwd:

                // Read fresh from storage instead of using the field, so flags saved by other
                // screens are seen.
                UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                // There are three outcomes. A pay password flag of "1" opens PersFoundctivity.
                // Otherwise an identify status of "0" only shows a toast asking for real-name
                // verification, and any other status opens PersJiaoYiAcyivity.
                if (userInfo.getPayPassword().equals("1")) {
                    startActivity(new Intent(this, PersFoundctivity.class));
                } else {
                    if (userInfo.getIdentifyStatus().equals("0")) {
                        ToastUtil.ToastMsgLong(this, "请先实名认证");
                    } else {
                        startActivity(new Intent(this, PersJiaoYiAcyivity.class));
                    }
                }
                break;

            case R.id.lin_address:

                startActivity(new Intent(this, PersAddress_PersonActivity.class));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and only the super call runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_WITH_CAMERA:// 拍照获取图片
                    // The photo file sits on external storage, so it is decoded only while that
                    // storage is mounted.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // Decodes the file the camera was told to write. The result intent is not
                        // read in this branch.
                        Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/image.jpg");
                        Toast.makeText(this, "图片选取成功！", Toast.LENGTH_LONG).show();
                        updateinage(bitmap);
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
                    }

                    break;

                case PHOTO_WITH_DATA:// 从相册中选择
                    ContentResolver resolver = getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
                                originalUri);
                        // Shown at once as a preview. After a successful upload the view is
                        // reloaded from the server URL.
                        circleimg_personinfo_img.setImageBitmap(photo);

                        updateinage(photo);
                        Toast.makeText(this, "图片选取成功！", Toast.LENGTH_LONG).show();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the user id and the bitmap, turned into a Base64 string by bitmapToBase64, to the
     * avatar update endpoint with sendPost.
     */
    private void updateinage(Bitmap bitmap) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("imageContent",bitmapToBase64(bitmap));
        HttpSender mHttpSender=new HttpSender(HttpUrl.UPDATEIMAGE, "更新头像", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                // The response data is taken as the new image URL and saved into the stored user
                // info, so other readers of that key see it.
                userInfo.setImageUrl(data);
                dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);
                // Also stores the flag "isfressImg" as "1" under its own key.
                dataSharedPreference.setObject("isfressImg", "1");
                ImageLoaderUtil.getInstance().setImagebyurl(userInfo.getImageUrl(), circleimg_personinfo_img);
                ToastUtil.ToastMsgShort(PersonInfoActivity.this, info);
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Failure shows the server's message, while server and local errors show nothing.
                ToastUtil.ToastMsgShort(PersonInfoActivity.this, info);
            }

            @Override
            public void serveError(String info, String servletName) {

            }

            @Override
            public void localError(String info, String servletName) {

            }
        });
        mHttpSender.sendPost();
        mHttpSender.setContext(this);
}

    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Posts the user id and the sex code (1 or 2) to the sex update endpoint. The label and the
     * stored user change only in the success callback.
     */
    public void ChangeSex(final int sex) {
        Map<String, String> map = new HashMap<>();
        map.put("id", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("sex", String.valueOf(sex));
        HttpSender mHttpSender = new HttpSender(HttpUrl.UPDATESEX, "修改性别", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String servletName, String info, int status) {
                ToastUtil.ToastMsgLong(PersonInfoActivity.this, info);
                userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                // With null data nothing is updated, although the message was already shown. Sex 1
                // means "男", and any other value is shown as "女" and stored as "2".
                if (data != null) {
                    if (sex == 1) {
                        tv_personinfo_sex.setText("男");
                        userInfo.setSex("1");

                    } else {
                        tv_personinfo_sex.setText("女");
                        userInfo.setSex("2");
                    }
                    dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);
                }
            }

            @Override
            public void doFailure(String data, String servletName, String info, int status) {
                ToastUtil.ToastMsgLong(PersonInfoActivity.this, info);
            }

            @Override
            public void serveError(String info, String servletName) {

            }

            @Override
            public void localError(String info, String servletName) {

            }
        });
        mHttpSender.sendPost();
    }
}
