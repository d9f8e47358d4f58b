/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method describes one request,
 * and the proxy Retrofit builds from it turns the method's annotations and arguments into a URL,
 * query or form fields, headers and body, then converts the response into the declared envelope
 * type. Methods returning Call send nothing until execute or enqueue is called, and a Call runs
 * once. Methods returning Observable need an RxJava call adapter registered on the Retrofit
 * instance. Paths that start with "/" keep the base URL's host but replace its path, while
 * absolute URLs and @Url arguments override the host entirely. Many methods add fixed Domain-Name
 * and newApi headers, which are sent exactly as written.
 */
package unnamed;

import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.goods.entities.CommonLinkInfo;
import com.app.bfb.goods.entities.DouVideoInfo;
import com.app.bfb.goods.entities.DouYinLinkInfo;
import com.app.bfb.goods.entities.FlashSaleInfo;
import com.app.bfb.goods.entities.GoodsHintInfo;
import com.app.bfb.goods.entities.GoodsInfo;
import com.app.bfb.goods.entities.GoodsListInfo;
import com.app.bfb.goods.entities.HotSearchInfo;
import com.app.bfb.goods.entities.JDCommodityDetailImgInfo;
import com.app.bfb.goods.entities.JDTransferUrlInfo;
import com.app.bfb.goods.entities.KuaiShouLinkInfo;
import com.app.bfb.goods.entities.MallClassifyInfo;
import com.app.bfb.goods.entities.PTUrlInfo;
import com.app.bfb.goods.entities.PreciseSeekInfo;
import com.app.bfb.goods.entities.TaoCommandInfo;
import com.app.bfb.goods.entities.WeiPinHuiLinkInfo;
import com.app.bfb.goods.entities.XianYuLinkInfo;
import com.app.bfb.marketing.entities.BusinessCollegeItemBean;
import com.app.bfb.marketing.entities.BusinessCollegeModuleBean;
import com.app.bfb.marketing.entities.CommunityItemDataInfo;
import com.app.bfb.marketing.entities.CommunityItemDataInfo2;
import com.app.bfb.marketing.entities.CommunityTabDataInfo;
import com.app.bfb.message.entities.MsgListInfo;
import com.app.bfb.message.entities.MsgSummaryInfo;
import com.app.bfb.order.entities.IndentDataBean;
import com.app.bfb.order.entities.OrderCategoryBean;
import com.app.bfb.order.entities.OrderItemBean;
import com.app.bfb.order.entities.OrderSearchBean;
import com.app.bfb.register_login.entities.NewLoginInfo;
import com.app.bfb.register_login.entities.NewLoginInfoV2;
import com.app.bfb.register_login.entities.NewLoginInfoV3;
import com.app.bfb.register_login.entities.RegisterIm;
import com.app.bfb.register_login.entities.SMSCodeInfo;
import com.app.bfb.register_login.entities.SMSCodeInfoV2;
import com.app.bfb.register_login.entities.UserValidBean;
import com.app.bfb.register_login.entities.VerifyCodeInfo;
import com.app.bfb.share.entities.GoodsWXSubscriptionBean;
import com.app.bfb.share.entities.InviteRegisterUrlInfo;
import com.app.bfb.share.entities.ShareMicroprogramInfo;
import com.app.bfb.share.entities.ShareTailInfo;
import com.app.bfb.start_up.entities.AdvertisementInfo;
import com.app.bfb.start_up.entities.DomainNameInfo;
import com.app.bfb.start_up.entities.HomeTypeSettingInfo;
import com.app.bfb.start_up.entities.SlidesInfoV2;
import com.app.bfb.start_up.entities.TransformInfo;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.team.entities.SumTeamSummaryInfo;
import com.app.bfb.team.entities.SumTeamTipsInfo;
import com.app.bfb.team.entities.TeamDividendInfo;
import com.app.bfb.team.entities.TeamMemberInfo;
import com.app.bfb.team.entities.TeamSummaryInfo;
import com.app.bfb.user_setting.entities.BindingInfo;
import com.app.bfb.user_setting.entities.ChangeAlipayRemarkInfo;
import com.app.bfb.user_setting.entities.CommandTransformInfo;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.user_setting.entities.ExamineInfo;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;
import com.app.bfb.user_setting.entities.MyAppsBean;
import com.app.bfb.user_setting.entities.OrderPrivacyInfo;
import com.app.bfb.user_setting.entities.RealNameInfo;
import com.app.bfb.user_setting.entities.TaoAuthInfo;
import com.app.bfb.user_setting.entities.TjrInfo;
import com.app.bfb.user_setting.entities.UsersInfoReal;
import com.app.bfb.wallet.entities.ExtractRecordInfo;
import com.app.bfb.wallet.entities.LastMonthIncome;
import com.app.bfb.wallet.entities.MyIncomeInfo;
import com.app.bfb.wallet.entities.PersonalCenterTextInfo;
import com.app.bfb.wallet.entities.RemainingSumDetailInfo;
import com.app.bfb.wallet.entities.RemainingSumInfo;
import com.app.bfb.wallet.entities.SettleDetailsItemInfo;
import com.app.bfb.wallet.entities.SignedAgreementVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService2 {

    @GET("/app/v2/configuration")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<ConfigurationInfo>> getConfiguration(
        @Header("If-Modified-Since") String modifiedSince,
        @QueryMap Map<String, String> para);

    /**
     * With the RxJava adapter the Observable is cold: each subscription sends its own request, and
     * disposing it cancels the underlying call.
     */
    @GET("/app/v1/operations/banner")
    @Headers({"Domain-Name: other", "newApi: new"})
    Observable<BasicResult<SlidesInfoV2>> getOperationsBanner();

    /**
     * Shares SlidesInfoV2 with getOperationsBanner and getSlidesByUrl, so one response model
     * covers all three endpoints.
     */
    @GET("/app/v1/operations/common_dialog")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<SlidesInfoV2>> getCommonDialog();

    // Sent to a fixed absolute host instead of the configured base URL
    @FormUrlEncoded
    @POST("https://event.example/app/v2/events/upload")
    Call<BasicResult<String>> uploadEvents(@FieldMap Map<String, String> para);

    /**
     * Takes no arguments, so every call sends the same request apart from any headers added
     * outside this interface.
     */
    @GET("/app/v2/invite/register_url")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<InviteRegisterUrlInfo>> getInviteRegisterUrl();

    /**
     * Form fields are written into the request body and URL-encoded by Retrofit, because the map's
     * encoded flag is left false.
     */
    @FormUrlEncoded
    @POST("/app/v2/shareSubscription")
    @Headers({"Domain-Name: other", "newApi: new"})
    Observable<BasicResult<GoodsWXSubscriptionBean>> shareSubscription(@FieldMap Map<String, String> para);

    @GET("/app/v2/save_login_time")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<String>> saveLoginTime();

    @GET
    @Streaming
    Call<ResponseBody> downloadStreamedCall(@Url String fileUrl);

    /**
     * Has no fixed headers, so the host and any query come only from the url string the caller
     * passes.
     */
    @GET
    Observable<BasicResult<SlidesInfoV2>> getSlidesByUrl(@Url String url);

    /**
     * When the fixed Content-Type header is present, Retrofit overrides the media type of the
     * supplied RequestBody with application/json, even if the body was created with another type.
     */
    @Headers("Content-Type: application/json")
    @POST("/app/point/event")
    Call<BasicInfo<String>> reportPointEvent(@Body RequestBody data);

    /**
     * Has no Domain-Name or newApi header, unlike most member and other endpoints, so the request
     * carries only the headers added outside this interface.
     */
    @GET("/app/if_order_hide")
    Call<BasicInfo<OrderPrivacyInfo>> getOrderHide();

    @GET("/app/custom-domain")
    Call<BasicInfo<DomainNameInfo>> getCustomDomain();

    /**
     * Query parameters come entirely from the map, so callers decide which keys are sent, and each
     * value is URL-encoded into the query string.
     */
    @GET("/app/v1/jifenbao")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<String>> getJifenbao(@QueryMap Map<String, String> para);

    @GET("/app/v1/addSpecial")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicInfo<String>> addSpecial(@QueryMap Map<String, String> para);

    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v1/pwd_login")
    Call<BasicInfo<NewLoginInfo>> loginPwd(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v1/wechat_qq_login")
    Call<BasicInfo<NewLoginInfo>> wechatQqLogin(@FieldMap Map<String, String> para);

    /**
     * Returns VerifyCodeInfo, whereas checkVcode decodes its reply as SMSCodeInfo, so each step of
     * the code flow has its own model.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v2/send_vcode")
    Call<BasicInfo<VerifyCodeInfo>> sendVcode(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v1/check_vcode")
    Call<BasicInfo<SMSCodeInfo>> checkVcode(@FieldMap Map<String, String> para);

    /**
     * Sent as a GET, so every entry in the map ends up visible in the query string.
     */
    @GET("/app/v1/check_bind")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<BindingInfo>> checkBind(@QueryMap Map<String, String> para);

    @GET("/app/v1/balanceList")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<RemainingSumDetailInfo>> getBalanceList(@QueryMap Map<String, String> para);

    @GET("/app/v1/user_info")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<String>> getUserInfo(@QueryMap Map<String, String> para);

    /**
     * Has no parameters, so the request is the same on every call.
     */
    @GET("/app/v1/jg_register")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<RegisterIm>> registerJg();

    @GET("/app/v1/version")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicInfo<VersionsInfo>> getVersion(@QueryMap Map<String, String> para);

    /**
     * Same path, headers and response type as getUserInfoRx. Use this one for Call-style execution
     * and the other inside an Rx chain.
     */
    @GET("/app/v1/getInfo")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<UsersInfoReal>> getUserInfoReal(@QueryMap Map<String, String> para);

    @GET("/app/v1/getInfo")
    @Headers({"Domain-Name: member", "newApi: new"})
    Observable<BasicInfo<UsersInfoReal>> getUserInfoRx(@QueryMap Map<String, String> para);

    /**
     * Uses a fixed path plus a query map. getHomeTypeSettingsRx reaches a caller-chosen URL that
     * has no fixed headers and decodes to the same list type.
     */
    @GET("/app/v1/Typesetting")
    @Headers({"Domain-Name: other", "newApi: new"})
    Observable<BasicInfo<List<HomeTypeSettingInfo>>> getHomeTypeSettings(@QueryMap Map<String, String> para);

    @GET
    Observable<BasicInfo<List<HomeTypeSettingInfo>>> getHomeTypeSettingsRx(@Url String url);

    /**
     * Carries no parameters and decodes the data as a plain String.
     */
    @GET("/app/v1/members/info/avatar")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> getMemberAvatar();

    /**
     * A GET with no fixed headers, so every field sent rides in the query string.
     */
    @GET("/app/modify_avatar_nickname")
    Call<BasicInfo<String>> modifyAvatarNickname(@QueryMap Map<String, String> para);

    @GET("/app/v1/withdrawList")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<ExtractRecordInfo>> listWithdrawRecords(@QueryMap Map<String, String> para);

    /**
     * A form POST whose reply decodes to SignedAgreementVo, unlike the other member endpoints
     * here, which mostly decode to String or list models.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v1/withdraw")
    Call<BasicInfo<SignedAgreementVo>> submitWithdraw(@FieldMap Map<String, String> para);

    /**
     * Takes no arguments, so the request alone identifies the confirmation.
     */
    @GET("/app/withdrawal-signed/confirm")
    Call<BasicInfo<String>> confirmWithdrawalSigned();

    /**
     * Uses a v3 path with no fixed headers and a form body built from the map.
     */
    @FormUrlEncoded
    @POST("/app/v3/claim")
    Call<BasicInfo<String>> submitClaim(@FieldMap Map<String, String> para);

    /**
     * Identical to downloadStreamedCall, so the same streaming and close-after-read rules apply.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadStreamed(@Url String fileUrl);

    @GET("/app/v1/getTaoReturn")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicInfo<String>> getTaoReturn();

    /**
     * Returns TaoAuthInfo, while getTaoReturn on the neighbouring path returns a bare String.
     */
    @GET("/app/v1/checkTaoAuth")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicInfo<TaoAuthInfo>> checkTaoAuth();

    @FormUrlEncoded
    @POST("/app/v2/mobile_login")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<SMSCodeInfo>> mobileLogin(@FieldMap Map<String, String> para);

    /**
     * Same path and form fields as checkTjrRx, but run as a Call. checkTjrV3 uses a v3 path and
     * decodes to InviteCodeChangeInfo.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v2/check_tjr")
    Call<BasicResult<List<TjrInfo>>> checkTjr(@FieldMap Map<String, String> para);

    /**
     * Has no fixed headers and uses a path that is not versioned.
     */
    @GET("/app/user/dividend")
    Call<BasicResult<TeamDividendInfo>> getUserDividend();

    @GET("/app/v1/update_tjr")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<String>> updateTjr(@QueryMap Map<String, String> para);

    /**
     * Sends through GET with a query map, while its partner checkUserSpaceSms posts form fields.
     */
    @GET("/app/v1/user_space/send_sms")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<String>> sendUserSpaceSms(@QueryMap Map<String, String> para);

    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v1/user_space/check_sms")
    Call<BasicInfo<String>> checkUserSpaceSms(@FieldMap Map<String, String> para);

    @GET("/app/v1/new_shopping")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicInfo<FlashSaleInfo>> getNewShopping(@QueryMap Map<String, String> para);

    @GET("/app/v1/mingxi_notice")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<PersonalCenterTextInfo>> getMingxiNotice(@QueryMap Map<String, String> para);

    /**
     * Decodes to NewLoginInfoV2, whereas the earlier login endpoints decode to NewLoginInfo.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v2/bind_old_wechat")
    Call<BasicResult<NewLoginInfoV2>> bindOldWechat(@FieldMap Map<String, String> para);

    @GET("/app/v2/get_wechat")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> getWechat();

    /**
     * Has neither parameters nor fixed headers.
     */
    @GET("/app/des/modify-alipay")
    Call<BasicInfo<ChangeAlipayRemarkInfo>> modifyAlipayRemark();

    @GET("/app/alipay/verify/status")
    Call<BasicInfo<RealNameInfo>> getAlipayVerifyStatus();

    /**
     * Form POST on a path with no fixed headers. Each transfer endpoint down to transferActivity
     * decodes to its own link type, except transferAlibaba and transferMtGoods, which both decode
     * to CommonLinkInfo.
     */
    @FormUrlEncoded
    @POST("/app/ks/transfer")
    Call<BasicInfo<KuaiShouLinkInfo>> transferKuaishou(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/xy/transfer")
    Call<BasicInfo<XianYuLinkInfo>> transferXianYu(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/alibaba/transfer")
    Call<BasicInfo<CommonLinkInfo>> transferAlibaba(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/vip-transfer")
    Call<BasicInfo<WeiPinHuiLinkInfo>> transferVip(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/mt/goods/transfer")
    Call<BasicInfo<CommonLinkInfo>> transferMtGoods(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/dy-transfer")
    Call<BasicInfo<DouYinLinkInfo>> transferDouyin(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/v2/activity-transfer")
    Call<BasicInfo<TransformInfo>> transferActivity(@FieldMap Map<String, String> para);

    /**
     * Same request as listGoodsRx. searchGoodsV3 and getGoodsRelation also decode to
     * GoodsListInfo, so one model serves listing, search and relation results.
     */
    @GET("/app/v2/goods")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<GoodsListInfo>> listGoods(@QueryMap Map<String, String> para);

    @GET("/app/v2/goods")
    @Headers({"Domain-Name: other", "newApi: new"})
    Observable<BasicResult<GoodsListInfo>> listGoodsRx(@QueryMap Map<String, String> para);

    @GET("/app/v2/goods_hint_info")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<GoodsHintInfo>> getGoodsHintInfo(@QueryMap Map<String, String> para);

    /**
     * getDouCategory decodes to the same MallClassifyInfo list, so both category sources can share
     * one adapter.
     */
    @GET("/app/v2/mallClassify")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<MallClassifyInfo>>> listMallClassify(@QueryMap Map<String, String> para);

    @GET("/app/v2/operations/search/hot")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<HotSearchInfo>>> getHotSearch();

    /**
     * Uses a v3 form POST with no fixed headers, while transferJd and transferPdd use v2 paths
     * that carry the Domain-Name and newApi headers.
     */
    @FormUrlEncoded
    @POST("/app/v3/cmd-transfer")
    Call<BasicInfo<CommandTransformInfo>> transferCmd(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/v2/transfer_jd")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<JDTransferUrlInfo>> transferJd(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/v2/pddurl")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<PTUrlInfo>> transferPdd(@FieldMap Map<String, String> para);

    /**
     * A GET on a v3 path, so its search criteria travel in the query string.
     */
    @GET("/app/v3/back/orders")
    Call<BasicInfo<OrderSearchBean>> searchBackOrders(@QueryMap Map<String, String> para);

    /**
     * Paired with getShareTail: this endpoint writes the value with form fields, and getShareTail
     * reads it back as ShareTailInfo.
     */
    @FormUrlEncoded
    @POST("/app/transfer-share-tail/save")
    Call<BasicInfo<String>> saveTransferShareTail(@FieldMap Map<String, String> para);

    @GET("/app/transfer-share-tail/get")
    Call<BasicInfo<ShareTailInfo>> getShareTail();

    /**
     * Disposing the Observable cancels the in-flight request, so results from a superseded query
     * are not delivered to a disposed subscriber.
     */
    @GET("/app/v2/goods/search/suggestion")
    @Headers({"Domain-Name: other", "newApi: new"})
    Observable<BasicResult<List<String>>> getSearchSuggestions(@QueryMap Map<String, String> para);

    /**
     * Searches through a form POST on a v3 path, unlike the GET listing endpoints that decode to
     * the same GoodsListInfo.
     */
    @FormUrlEncoded
    @POST("/app/v3/goods/search")
    Call<BasicResult<GoodsListInfo>> searchGoodsV3(@FieldMap Map<String, String> para);

    /**
     * getMessageAffiche decodes to the same MsgListInfo list.
     */
    @GET("/app/v2/message/list")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<MsgListInfo>>> getMessageList(@QueryMap Map<String, String> para);

    @GET("/app/v2/message/summary")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<MsgSummaryInfo>>> getMessageSummary();

    @GET("/app/v2/message/affiche")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<MsgListInfo>>> getMessageAffiche();

    /**
     * A GET with a query map, so the read marker is sent in the query string.
     */
    @GET("/app/v2/message/afficheRead")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> markAfficheRead(@QueryMap Map<String, String> para);

    @GET("/app/v2/message/operate")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> operateMessage(@QueryMap Map<String, String> para);

    /**
     * Exposed only as an Observable, so it needs the RxJava call adapter.
     */
    @GET("/app/user/level/check")
    @Headers({"Domain-Name: member", "newApi: new"})
    Observable<BasicInfo<ExamineInfo>> getUserLevelCheck();

    /**
     * Same request as getIncomePreviewRx. Pick the Call or the Observable form by how the caller
     * runs it.
     */
    @GET("/app/income/v2/preview")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicInfo<LastMonthIncome>> getIncomePreview();

    @GET("/app/income/v2/preview")
    @Headers({"Domain-Name: member", "newApi: new"})
    Observable<BasicInfo<LastMonthIncome>> getIncomePreviewRx();

    /**
     * Has no fixed headers and uses a versioned path under income.
     */
    @GET("/app/income/v2/detail")
    Call<BasicInfo<MyIncomeInfo>> getIncomeDetail(@QueryMap Map<String, String> para);

    @GET("/app/income/v3/report")
    Call<BasicInfo<List<RemainingSumInfo>>> getIncomeReport(@QueryMap Map<String, String> para);

    /**
     * Declared identically to listSettleDetailsAlt, so both produce the same request and the same
     * decoded type.
     */
    @GET("/app/v3/settle/list")
    Call<BasicInfo<List<SettleDetailsItemInfo>>> listSettleDetails(@QueryMap Map<String, String> para);

    @GET("/app/v3/settle/list")
    Call<BasicInfo<List<SettleDetailsItemInfo>>> listSettleDetailsAlt(@QueryMap Map<String, String> para);

    /**
     * Declared identically to listOrdersV3Alt. listOrders uses a v2 path with the Domain-Name
     * order header and decodes to a single OrderItemBean, not a list.
     */
    @GET("/app/v3/orders/list")
    Call<BasicInfo<List<OrderItemBean>>> listOrdersV3(@QueryMap Map<String, String> para);

    @GET("/app/v3/orders/list")
    Call<BasicInfo<List<OrderItemBean>>> listOrdersV3Alt(@QueryMap Map<String, String> para);

    @GET("/app/v2/orders/list")
    @Headers({"Domain-Name: order", "newApi: new"})
    Call<BasicResult<OrderItemBean>> listOrders(@QueryMap Map<String, String> para);

    /**
     * Takes no parameters and decodes a list of categories.
     */
    @GET("/app/v3/platform")
    Call<BasicInfo<List<OrderCategoryBean>>> listPlatformCategories();

    /**
     * Decodes to IndentDataBean, the same type as searchOrder, although the two endpoints use
     * different paths and headers.
     */
    @FormUrlEncoded
    @POST("/app/v2/orders/claim/search")
    @Headers({"Domain-Name: order", "newApi: new"})
    Call<BasicResult<IndentDataBean>> searchClaimOrders(@FieldMap Map<String, String> para);

    @GET("/app/v2/operations/business_college/search")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<CommunityItemDataInfo2>>> searchBusinessCollege(@QueryMap Map<String, String> para);

    @GET("/app/v2/operations/business_college/add_share_num")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<String>> addBusinessCollegeShareNum(@QueryMap Map<String, String> para);

    /**
     * Decodes to SMSCodeInfoV2, while the other code endpoints use SMSCodeInfo or VerifyCodeInfo.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v2/tjr_mobile_register")
    Call<BasicResult<SMSCodeInfoV2>> registerTjrMobile(@FieldMap Map<String, String> para);

    /**
     * Observable form of checkTjr with the same path, headers and form fields.
     */
    @FormUrlEncoded
    @POST("/app/v2/check_tjr")
    @Headers({"Domain-Name: member", "newApi: new"})
    Observable<BasicResult<List<TjrInfo>>> checkTjrRx(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @Headers({"Domain-Name: member", "newApi: new"})
    @POST("/app/v3/check_tjr")
    Call<BasicInfo<InviteCodeChangeInfo>> checkTjrV3(@FieldMap Map<String, String> para);

    @GET("/app/v2/bind_mobile")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> bindMobile(@QueryMap Map<String, String> para);

    /**
     * This endpoint and sendRegisterCheck both post form fields and decode to VerifyCodeInfo, on
     * paths with no fixed headers.
     */
    @FormUrlEncoded
    @POST("/app/send_register_vcode")
    Call<BasicInfo<VerifyCodeInfo>> sendRegisterVcode(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/send_register_check")
    Call<BasicInfo<VerifyCodeInfo>> sendRegisterCheck(@FieldMap Map<String, String> para);

    /**
     * checkVerify decodes to the same UserValidBean, so both checks share one result model.
     */
    @GET("/app/check/pre")
    Call<BasicInfo<UserValidBean>> checkPre(@QueryMap Map<String, String> para);

    @GET("/app/check/verify")
    Call<BasicInfo<UserValidBean>> checkVerify(@QueryMap Map<String, String> para);

    /**
     * Decodes to QuickBindInfo, whereas bindWxQuickLogin returns only a String.
     */
    @FormUrlEncoded
    @POST("/app/v2/bind_quick_login")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<QuickBindInfo>> bindQuickLogin(@FieldMap Map<String, String> para);

    @FormUrlEncoded
    @POST("/app/v2/bind_wx_quick_login")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> bindWxQuickLogin(@FieldMap Map<String, String> para);

    /**
     * Decodes to NewLoginInfoV3, the third login result model in this interface.
     */
    @FormUrlEncoded
    @POST("/app/login/acctoken")
    Call<BasicInfo<NewLoginInfoV3>> loginAccessToken(@FieldMap Map<String, String> para);

    /**
     * A GET with no fixed headers, so its fields go in the query string.
     */
    @GET("/app/check/deny")
    Call<BasicInfo<String>> checkDeny(@QueryMap Map<String, String> para);

    @GET("/app/check/sms-code")
    Call<BasicInfo<String>> checkSmsCode(@QueryMap Map<String, String> para);

    /**
     * Has no Content-Type header, so the request uses whatever media type the supplied RequestBody
     * declares, unlike reportPointEvent, which forces application/json.
     */
    @POST("/app/team/total/search")
    Call<BasicResult<List<TeamMemberInfo>>> searchTeamTotal(@Body RequestBody data);

    @GET("/app/alipay/verify/recall")
    Call<BasicInfo<String>> recallAlipayVerify(@QueryMap Map<String, String> para);

    /**
     * getTeamMembersSummary decodes to the same TeamSummaryInfo on a v2 member path.
     */
    @GET("/app/user/recommender")
    Call<BasicResult<TeamSummaryInfo>> getRecommender();

    @GET("/app/v2/members/team/summary")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<TeamSummaryInfo>> getTeamMembersSummary();

    @GET("/app/team/total/summary")
    Call<BasicResult<SumTeamSummaryInfo>> getTeamTotalSummary();

    @GET("/app/team/total/tips")
    Call<BasicResult<SumTeamTipsInfo>> getTeamTotalTips();

    /**
     * Search, sublist and type search all decode to a list of TeamMemberInfo, and the detail
     * endpoints below decode a single one.
     */
    @GET("/app/v2/members/team/sublist")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<TeamMemberInfo>>> listTeamSublist(@QueryMap Map<String, String> para);

    @GET("/app/v2/members/team/search_member")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<TeamMemberInfo>>> searchTeamMember(@QueryMap Map<String, String> para);

    @GET("/app/v2/members/team/search_member_type")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<List<TeamMemberInfo>>> searchTeamMemberType(@QueryMap Map<String, String> para);

    @GET("/app/v2/members/team/member_detail")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<TeamMemberInfo>> getTeamMemberDetail(@QueryMap Map<String, String> para);

    @GET("/app/v2/members/team/member_detail_type")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<TeamMemberInfo>> getTeamMemberDetailType(@QueryMap Map<String, String> para);

    @GET("/app/team/total/detail")
    Call<BasicResult<TeamMemberInfo>> getTeamTotalDetail(@QueryMap Map<String, String> para);

    /**
     * Sends a GET with a query map and decodes to TaoCommandInfo.
     */
    @GET("/app/v2/taourlMember")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<TaoCommandInfo>> getTaoCommand(@QueryMap Map<String, String> para);

    @GET("/app/v2/forgot_password")
    @Headers({"Domain-Name: member", "newApi: new"})
    Call<BasicResult<String>> forgotPassword(@QueryMap Map<String, String> para);

    /**
     * Exposed only as an Observable and takes no parameters.
     */
    @GET("/app/v2/member/my_apps")
    @Headers({"Domain-Name: member", "newApi: new"})
    Observable<BasicResult<List<MyAppsBean>>> getMyApps();

    @GET("/app/v2/operations/college_course")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<BusinessCollegeModuleBean>>> getCollegeCourseModules(@QueryMap Map<String, String> para);

    @GET("/app/v2/operations/college_course_list")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<BusinessCollegeItemBean>>> listCollegeCourses(@QueryMap Map<String, String> para);

    /**
     * Decodes the data as a boxed Integer instead of a model object.
     */
    @GET("/app/v2/operations/college_course_liked")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<Integer>> getCollegeCourseLiked(@QueryMap Map<String, String> para);

    @GET("/app/v2/operations/college_course_operation")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<String>> getCollegeCourseOperation(@QueryMap Map<String, String> para);

    /**
     * Declares a raw BasicInfo with no type argument, so the data field has no declared element
     * type to decode into.
     */
    @GET("/app/change_privacy")
    Call<BasicInfo> changePrivacy(@QueryMap Map<String, String> para);

    /**
     * Returns the raw ResponseBody instead of an envelope. The caller reads its bytes and must
     * close it.
     */
    @GET("/app/v2/invite/mini_program_code")
    @Headers({"Domain-Name: other", "newApi: new"})
    @Streaming
    Call<ResponseBody> getInviteMiniProgramCode();

    @GET("/app/v2/advertisement")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<AdvertisementInfo>> getAdvertisement();

    /**
     * Posts form fields to a v3 path and decodes to a list of ShareMicroprogramInfo.
     */
    @FormUrlEncoded
    @POST("/app/v3/goods/get_miniapps")
    Call<BasicInfo<List<ShareMicroprogramInfo>>> getMiniapps(@FieldMap Map<String, String> para);

    /**
     * Decodes to GoodsInfo, the same type getGoodsDetail returns.
     */
    @FormUrlEncoded
    @POST("/app/v3/goods/analysis-long-url")
    Call<BasicInfo<GoodsInfo>> analysisLongUrl(@FieldMap Map<String, String> para);

    /**
     * Shares its path and headers with getCommunityTabs. The converter maps the same kind of reply
     * onto whichever type the chosen method declares, so callers must pick the method that matches
     * the query they send.
     */
    @GET("/app/v2/community")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<CommunityItemDataInfo>>> getCommunityItems(@QueryMap Map<String, String> para);

    @GET("/app/v2/community")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<CommunityTabDataInfo>>> getCommunityTabs(@QueryMap Map<String, String> para);

    @GET("/app/v2/search_order")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<IndentDataBean>> searchOrder(@QueryMap Map<String, String> para);

    /**
     * Decodes only a String title. searchAccurateGoods on a v3 path returns the full
     * PreciseSeekInfo.
     */
    @GET("/app/v2/goods/precise_seek_title")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<String>> getPreciseSeekTitle(@QueryMap Map<String, String> para);

    @GET("/app/v3/goods/accurate-search")
    Call<BasicResult<PreciseSeekInfo>> searchAccurateGoods(@QueryMap Map<String, String> para);

    /**
     * Sends a GET with a query map and decodes to a list of DouVideoInfo.
     */
    @GET("/app/v2/goods/dou/list")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<DouVideoInfo>>> listDouVideos(@QueryMap Map<String, String> para);

    @GET("/app/v2/goods/dou/category")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<List<MallClassifyInfo>>> getDouCategory();

    @GET("/app/v2/goods/relation")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<GoodsListInfo>> getGoodsRelation(@QueryMap Map<String, String> para);

    /**
     * Decodes to a list of Strings, unlike getGoodsDetail, which decodes to a GoodsInfo object.
     */
    @GET("/app/v3/goods/get_details")
    Call<BasicResult<List<String>>> getGoodsDetails(@QueryMap Map<String, String> para);

    @GET("/app/v2/goods/detail")
    @Headers({"Domain-Name: other", "newApi: new"})
    Call<BasicResult<GoodsInfo>> getGoodsDetail(@QueryMap Map<String, String> para);

    @GET("/app/v2/goods/wechat_micro_program_code")
    @Headers({"Domain-Name: other", "newApi: new"})
    @Streaming
    Observable<ResponseBody> getWechatMicroProgramCode(@QueryMap Map<String, String> para);


    /**
     * The absolute URL replaces the configured base host, and the response type is not wrapped in
     * BasicResult or BasicInfo, so the converter maps the whole reply body directly onto
     * JDCommodityDetailImgInfo.
     */
    @GET("https://jd.open.apith.cn/union/getGoodsDetail")
    Call<JDCommodityDetailImgInfo> getJdGoodsDetail(@QueryMap Map<String, String> para);

}
