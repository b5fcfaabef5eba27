/*
 * Shows the signed-in user's profile page and its shortcuts. onCreateView inflates fragment_me and
 * calls findview, which binds every view, registers the fragment as click listener and starts
 * getData. getData posts the stored user's id to HttpUrl.USERCENTER. Its success callback merges
 * part of the response into the UserInfo stored under "QUANZI_USERINFO" and fills the header and
 * counters. onClick maps view ids to activities. onResume fetches again, redraws the verification
 * label from the stored UserInfo, and reloads the avatar once when the "isfressImg" flag is "1". A
 * UserInfo must already be stored under that key, since getData, onResume and the verification
 * click all read its fields.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ImageUtils.CircleImageView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.application.ImageLoaderUtil;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Personactivity.FansActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.GuangZhuActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.JiFenRulesActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.MymoneyActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.NameRenZhenActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersonInfoActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ProblemActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.RenZhenNameOneActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.SetActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ShouCangActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.StartActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.SupportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own OnClickListener for every clickable view, so a single onClick switch on view ids
 * does all the navigation.
 */
public class MeFragment extends RootFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; findview looks up every child through it, so it must be
     * set before findview runs.
     */
    private View view;
    //用户基本信息
    private RelativeLayout rel_personage_img;//个人信息头像栏跳转二级界面
    private CircleImageView iv_personage_img_true;//用户头像
    private ImageView iv_persongage_img;//头像
    private TextView tv_personage_vip_dengji;//等级
    private TextView tv_personage_name;//用户昵称
    private TextView tv_guanzhu;//关注数
    private TextView tv_fans;//粉丝数
    //个人中心界面
    private LinearLayout lin_me_info,lin_me_name,lin_me_money,lin_wenti,lin_set;//个人信息，个人认证，我的钱包，常见问题，设置
    private LinearLayout lin_jifen,lin_zhichi,lin_faqi,lin_shoucang,lin_me_rank;//积分，我支持的，我发起的，我收藏的，等级

    private TextView tv_zhichi,tv_faqi,tv_shoucang,tv_jifen,tv_renzheng;//支持的项目，发起的项目，收藏的项目数量，积分，认证状态
    private LinearLayout lin_fans,lin_guanzhu;//粉丝，关注三级界面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the layout's root tag are not applied.
        view=inflater.inflate(R.layout.fragment_me,null);
        findview();
        return view;
    }
    /**
     * Must run after view is inflated. It ends by calling getData so the request only starts once
     * every TextView the success callback writes to is bound.
     */
    public void findview(){
        rel_personage_img= (RelativeLayout) view.findViewById(R.id.rel_personage_img);
        iv_personage_img_true= (CircleImageView) view.findViewById(R.id.iv_personage_img_true);
        lin_me_info= (LinearLayout) view.findViewById(R.id.ll_my_info);
        lin_me_name= (LinearLayout) view.findViewById(R.id.lin_renzheng_name);
        lin_me_money= (LinearLayout) view.findViewById(R.id.lin_my_money);
        lin_wenti= (LinearLayout) view.findViewById(R.id.lin_wenti);
        lin_set= (LinearLayout) view.findViewById(R.id.lin_set);
        lin_jifen= (LinearLayout) view.findViewById(R.id.lin_jifen);
        lin_zhichi= (LinearLayout) view.findViewById(R.id.lin_zhichi);
        lin_faqi= (LinearLayout) view.findViewById(R.id.lin_faqi);
        lin_shoucang= (LinearLayout) view.findViewById(R.id.lin_shoucang);
        lin_me_rank= (LinearLayout) view.findViewById(R.id.lin_me_rank);
        lin_fans= (LinearLayout) view.findViewById(R.id.tv_personage_fans);
        lin_guanzhu= (LinearLayout) view.findViewById(R.id.tv_personage_guangzhu);
        tv_personage_vip_dengji= (TextView) view.findViewById(R.id.tv_personage_vip_dengji);
        tv_personage_name= (TextView) view.findViewById(R.id.tv_person_name);
        tv_guanzhu= (TextView) view.findViewById(R.id.tv_person_guanzhu);
        tv_fans= (TextView) view.findViewById(R.id.tv_person_fans);
        tv_zhichi= (TextView) view.findViewById(R.id.tv_zhichi);
        tv_faqi= (TextView) view.findViewById(R.id.tv_faqi);
        tv_shoucang= (TextView) view.findViewById(R.id.tv_shoucang);
        tv_jifen= (TextView) view.findViewById(R.id.tv_jifen);
        tv_renzheng= (TextView) view.findViewById(R.id.tv_renzheng);
        iv_persongage_img= (ImageView) view.findViewById(R.id.iv_personage_img);
        lin_me_info.setOnClickListener(this);
        lin_me_money.setOnClickListener(this);
        lin_me_name.setOnClickListener(this);
        lin_wenti.setOnClickListener(this);
        lin_set.setOnClickListener(this);
        lin_jifen.setOnClickListener(this);
        lin_faqi.setOnClickListener(this);
        lin_shoucang.setOnClickListener(this);
        lin_jifen.setOnClickListener(this);
        lin_zhichi.setOnClickListener(this);
        lin_me_rank.setOnClickListener(this);
        lin_fans.setOnClickListener(this);
        lin_guanzhu.setOnClickListener(this);
        // The avatar, the two count labels and the header row are clickable too. onClick matches
        // their ids together with the rows that lead to the same screens.
        iv_persongage_img.setOnClickListener(this);
        tv_guanzhu.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        rel_personage_img.setOnClickListener(this);
        getData();
    }

    /**
     * The request is asynchronous. The views change only later, in doSuccess, and only if the
     * response body is non-null.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the UserInfo saved under "QUANZI_USERINFO", so that object has to
        // be stored before this fragment is shown.
        map.put("id", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        // The second argument is a label string passed through to the listener as name.
        new HttpSender(HttpUrl.USERCENTER, "个人中心首页数据", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                L.e("data",data);
                try {
                    // A null body leaves the views and the stored UserInfo unchanged.
                    if (data != null) {
                        UserInfo personInfoentity = gsonUtil.getInstance().json2Bean(data, UserInfo.class);
                        //更新本地保存的用户信息
                        UserInfo userInfo=dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                        userInfo.setCode(personInfoentity.getCode());
                        userInfo.setMessage(personInfoentity.getMessage());
                        userInfo.setSupportNum(personInfoentity.getSupportNum());
                        userInfo.setCollectNum(personInfoentity.getCollectNum());
                        userInfo.setAddNum(personInfoentity.getAddNum());
                        userInfo.setIdentifyNum(personInfoentity.getIdentifyNum());
                        userInfo.setTruename(personInfoentity.getTruename());
                        userInfo.setImageUrl(personInfoentity.getImageUrl());
                        dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);
                        // Uses the merged image URL, which is the one just received.
                        ImageLoaderUtil.getInstance().setImagebyurl_head(userInfo.getImageUrl(), iv_personage_img_true);
                        // An empty rank shows "0"; otherwise the value gets a leading dot, so a
                        // rank of "3" is shown as ".3".
                        if (StringUtil.isEmptyForString(personInfoentity.getVipRank())) {
                            tv_personage_vip_dengji.setText("0");
                        } else {
                            tv_personage_vip_dengji.setText("."+ personInfoentity.getVipRank());
                        }
                        //昵称
                        if (StringUtil.isEmptyForString(personInfoentity.getNickname())) {
                            tv_personage_name.setText("");
                        } else {
                            // Html.fromHtml turns HTML markup or entities in the nickname into
                            // styled text instead of showing them literally.
                            tv_personage_name.setText(Html.fromHtml(personInfoentity.getNickname()));
                        }
                        //关注数
                        if (StringUtil.isEmptyForString(personInfoentity.getAttentionNum())) {
                            // The label keeps its prefix text. An empty count shows "关注 0", and
                            // "12" shows "关注 12". The fan label below follows the same pattern.
                            tv_guanzhu.setText("关注 0");
                        } else {
                            tv_guanzhu.setText("关注 " + personInfoentity.getAttentionNum());
                        }
                        //粉丝数
                        if (StringUtil.isEmptyForString(personInfoentity.getFenNum())) {
                            tv_fans.setText("粉丝 0");
                        } else {
                            tv_fans.setText("粉丝 " + personInfoentity.getFenNum());
                        }
                        //支持的项目
                        if (StringUtil.isEmptyForString(personInfoentity.getSupportNum())) {
                            tv_zhichi.setText("0");
                        } else {
                            tv_zhichi.setText(personInfoentity.getSupportNum());
                        }
                        //发起的项目
                        if (StringUtil.isEmptyForString(personInfoentity.getAddNum())) {
                            tv_faqi.setText("0");
                        } else {
                            tv_faqi.setText(personInfoentity.getAddNum());
                        }
                        //收藏的项目
                        if (StringUtil.isEmptyForString(personInfoentity.getCollectNum())) {
                            tv_shoucang.setText("0");
                        } else {
                            tv_shoucang.setText(personInfoentity.getCollectNum());
                        }
                        //积分数量
                        if (StringUtil.isEmptyForString(personInfoentity.getIntegral())) {
                            tv_jifen.setText("0");
                        } else {
                            tv_jifen.setText(personInfoentity.getIntegral());
                        }
                        //认证状态
                        if (personInfoentity.getIdentifyStatus().equals("0")) {
                            tv_renzheng.setText("未认证");
                            tv_renzheng.setTextColor(MeFragment.this.getActivity().getResources().getColor(R.color.color_text_FF808080));
                        } else {
                            tv_renzheng.setText("已认证");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The three failure callbacks are empty, so the page keeps whatever it last showed.
            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {
            }

            @Override
            public void localError(String info, String name) {
            }
        }).sendPost();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_my_info:
            case R.id.lin_me_rank:
            case R.id.iv_personage_img:
            case R.id.rel_personage_img://个人信息
                Intent intent=new Intent(getContext(), PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_person_guanzhu:
            case R.id.tv_personage_guangzhu://关注
                Intent intent1=new Intent(getContext(), GuangZhuActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_person_fans:
            case R.id.tv_personage_fans://粉丝
                Intent intent2=new Intent(getContext(), FansActivity.class);
                startActivity(intent2);
                break;
            case R.id.lin_zhichi://我支持的项目
                Intent intent3=new Intent(getContext(), SupportActivity.class);
                startActivity(intent3);
                break;
            case R.id.lin_faqi://我发起的项目
                Intent intent4=new Intent(getContext(), StartActivity.class);
                startActivity(intent4);
                break;
            case R.id.lin_shoucang://我的收藏
                Intent intent5=new Intent(getContext(), ShouCangActivity.class);
                startActivity(intent5);
                break;
            case R.id.lin_jifen://积分规则
                Intent intent6=new Intent(getContext(), JiFenRulesActivity.class);
                startActivity(intent6);
                break;
            case R.id.lin_renzheng_name://个人认证
                // Decided from the stored UserInfo, not from the latest response. A status of "1"
                // opens NameRenZhenActivity; any other value, "0" included, opens
                // RenZhenNameOneActivity.
                UserInfo userInfo=dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                if(userInfo.getIdentifyStatus().equals("1")){
                    Intent intent7=new Intent(getContext(), NameRenZhenActivity.class);
                    startActivity(intent7);
                }else {
                    Intent intent8=new Intent(getContext(), RenZhenNameOneActivity.class);
                    startActivity(intent8);
                }
                break;
            case R.id.lin_my_money://我的钱包
                Intent intent8=new Intent(getContext(), MymoneyActivity.class);
                startActivity(intent8);
                break;
            case R.id.lin_wenti://常见问题
                Intent intent9=new Intent(getContext(), ProblemActivity.class);
                startActivity(intent9);
                break;
            case R.id.lin_set://设置
                Intent intent10=new Intent(getContext(), SetActivity.class);
                startActivity(intent10);
                break;

        }
    }

    @Override
    public void onResume() {
        getData();
        //认证状态
        UserInfo userInfo=dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
        // Unlike the callback, both branches set a colour here, so a user who became verified gets
        // black text instead of keeping the grey.
        if (userInfo.getIdentifyStatus().equals("0")) {
            tv_renzheng.setText("未认证");
            tv_renzheng.setTextColor(MeFragment.this.getActivity().getResources().getColor(R.color.color_text_FF808080));
        } else {
            tv_renzheng.setText("已认证");
            tv_renzheng.setTextColor(MeFragment.this.getActivity().getResources().getColor(R.color.color_black));
        }
        //头像
        if(dataSharedPreference.getObject("isfressImg",String.class)!=null&&dataSharedPreference.getObject("isfressImg",String.class).equals("1")){
            dataSharedPreference.setObject("isfressImg","0");
            ImageLoaderUtil.getInstance().setImagebyurl_head(userInfo.getImageUrl(), iv_personage_img_true);
        }
        super.onResume();
    }
}
