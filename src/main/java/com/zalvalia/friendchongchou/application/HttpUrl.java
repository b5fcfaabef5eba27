/*
 * Holds the server endpoint addresses as string constants, each made by appending a path to one
 * base address. The base is read once, when the class loads, so every constant shares the same
 * host, and changing the system property later does not move them. Callers pass these to
 * HttpSender with a parameter map, as ShareSdkUtil and UpdateVersion do.
 */
package com.zalvalia.friendchongchou.application;

public class HttpUrl {

    /**
     * No trailing slash, because each path below begins with "/".
     * Read from the system property friendchongchou.server.
     */
    public static final String url = System.getProperty("friendchongchou.server", "https://app.fundapp.example");
    /**
     * Every user-account endpoint from here to SEARCH_CODE sits under /user.
     */
    public static final String USERLOGIN = url + "/user/userLogin"; //用户登录
    public static final String REGISTER = url + "/user/register"; //用户注册
    public static final String USERCENTER = url + "/user/userCenter";  //用户中心
    public static final String SENDCODE = url + "/user/sendCode"; //发送短信验证码
    public static final String UPDATESEX = url + "/user/updateSex"; //用户填写个人资料
    public static final String INSERTMOBILE = url + "/user/insertMobile"; //修改手机
    public static final String CHECKCODE = url + "/user/checkCode"; //验证验证码
    public static final String USERAUTHENTICATION = url + "/user/authentication"; //用户实名认证
    public static final String WALLET = url + "/user/wallet";  //我的钱包
    public static final String UPDATEPWD = url + "/user/updatePwd"; //修改登录密码
    public static final String UPDATEPAYPWD = url + "/user/updatePayPwd"; //修改支付密码
    public static final String SETPAYPWD = url + "/user/setPayPwd";  //设置支付密码
    public static final String CHANGE_PASSWORD = url + "/user/changePassword";  //忘记密码修改密码
    public static final String OTHERLOGIN = url + "/user/otherLogin"; //其他登录
    public static final String REGISTERPROTOCOL = url + "/user/registerProtocol"; //注册协议
    public static final String REGISTERWEB = url + "/user/registerWeb"; //注册协议web
    public static final String OTHERCODE = url + "/user/otherCode"; //推荐人
    public static final String UPDATEIMAGE = url + "/user/updateImage"; //设置头像
    public static final String SEARCH_CODE = url + "/user/searchCode"; //查询推广码

    public static final String QUERYPROJECT = url + "/project/queryProject";//项目首页接口
    public static final String QUERY_DYNAMIC = url + "/dynamic/queryDynamic";//查询动态
    /**
     * ATTENTIONINSERT and INSERT hold the same path, so either name reaches the same
     * follow/unfollow endpoint.
     */
    public static final String ATTENTIONINSERT = url + "/attention/insert";//关注or不关注某人
    public static final String INSERT = url + "/attention/insert";//关注or不关注某人


    public static final String Projectlist = url + "/project/query"; //首页主题项目

    public static final String QUERYDETAILS = url + "/project/querydetail"; //项目详情
    public static final String BANKSENDCODE = url + "/bankList/bankSendCode"; //绑定银行在发送验证码
    public static final String INTEGRALPROTOCOL = url + "/integralList/integralProtocol"; //积分协议
    /**
     * ShareSdkUtil posts to this after a completed share, sending userId, clientType and
     * projectId.
     */
    public static final String SHAREWITHINTE = url + "/integralList/shareWithInte"; //添加积分

    public static final String COMMENTINSERT = url + "/comment/insert"; //评论
    public static final String CommentReplyinsert = url + "/commentReply/insert"; //回复评论
    public static final String QUERYMYPRO = url + "/project/queryMyPro"; //支持或收藏的项目列表
    public static final String QUERYMYADDPRO = url + "/project/queryMyAddPro"; //发起的项目列表


    public static final String REPAYQUERY = url + "/repay/query"; //回报查询
    public static final String FINANCERULE = url + "/opinions/financeRule"; //财务规则
    public static final String LAUNCHPROJECT = url + "/project/launchProject"; //提交项目
    public static final String COMMONPROBLEM = url + "/opinions/commonProblem"; //常见问题
    public static final String QUERYFANS = url + "/attention/queryfans"; //粉丝数量  关注数量动态数量
    public static final String QUERYSUPPORT = url + "/project/querysupport"; //支持项目的项目列表
    public static final String ATTENQUERYDETAIL = url + "/attention/querydetail"; //查询是否关注
    /**
     * DELATTEOTION and DELATTENTION hold the same /attention/delAttention address.
     */
    public static final String DELATTEOTION = url + "/attention/delAttention"; //取消关注关注
    public static final String QUERYDYNAMIC = url + "/project/querydynamic"; //项目动态
    public static final String QUERYCOMMENT = url + "/project/querycommnet";
    //项目评论
    public static final String QUERYNEWSTYPE = url + "/newsType/queryNewsType"; //新闻类型
    public static final String QUERYNEWS = url + "/news/queryNews"; //优惠信息列表
    public static final String BANDBANK = url + "/bankList/bandbank"; //绑定银行卡
    /**
     * DELBANK and delBank are separate constants with equal values; editing the path in one leaves
     * the other unchanged.
     */
    public static final String DELBANK = url + "/bankList/delBank"; //删除银行卡
    public static final String delBank = url + "/bankList/delBank"; //删除银行卡
    public static final String USERBANKLIST = url + "/bankList/userBanklist"; //对应银行列表
    /**
     * UpdateVersion posts an empty map here and reads the server's version name from the response
     * data.
     */
    public static final String VERSION = url + "/opinions/version"; //版本更新
    /**
     * UpdateVersion gives this fixed address to the update manager as the download URL; the server
     * response does not supply it.
     */
    public static final String download = url + "/opinions/download"; //版本下载
    public static final String PROJECTQUERYCOLLECT = url + "/project/querycollect"; //查询是否收藏项目
    public static final String QUERY = url + "/history/query"; //经纪人等级说明
    public static final String ADDRESSQUERY = url + "/address/query"; //查询收获地址
    public static final String ADDRESSINSERT = url + "/address/insert"; //添加收获地址
    public static final String MODIFY = url + "/address/modify"; //修改收获地址
    /**
     * REMOVE and ADDRESSREMOVE both resolve to /address/remove.
     */
    public static final String REMOVE = url + "/address/remove"; //删除收获地址
    public static final String ADDRESSREMOVE = url + "/address/remove"; //删除收获地址
    public static final String ABOUTUS = url + "/opinions/aboutUs"; //关于我们
    public static final String FEEDBTYPE = url + "/opinions/feedBackType"; //意见反馈类型
    public static final String FEEDBACK = url + "/opinions/feedBack"; //意见反馈
    public static final String SUPPORTAGREEMENT = url + "/opinions/supportAgreement"; //支持协议web
    public static final String DELATTENTION = url + "/attention/delAttention"; //取消关注
    public static final String BANKTYPELIST = url + "/bankType/bankTypeList"; //银行类型列表
    public static final String QUERYATTENTION = url + "/attention/queryAttention"; //粉丝关注列表
    public static final String SUPPORTINSERT = url + "/support/insert"; //申请提交支持
    public static final String SUPPORTPAGEINFO = url + "/support/pageInfo"; //支持页面信息
    public static final String CASH = url + "/moneyOut/cash"; //提现
    public static final String CANCELCOLLECT = url + "/project/cancelcollect"; //取消收藏
    public static final String INSERTCOLLECT = url + "/project/insertcollect"; //个人收藏
    /**
     * Built from the same base as every other entry, so this callback host also follows the system
     * property.
     */
    public static final String ALIPAYBACKURL = url + "/support/alipayBackUrl"; //支付宝回调
    /**
     * Unlike the rest, these two are not final, so any code can reassign them at run time. Their
     * first values are still computed once, at class load.
     */
    public static  String QUERYOTHERATTENTION = url + "/attention/queryOtherAttention"; //其他人的关注和粉丝数
    public static  String ATTENTIONQUERYFANQT = url + "/attention/queryfansnqt";

}
