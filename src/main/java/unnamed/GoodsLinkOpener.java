/*
 * Turns marketing slots and goods into the links needed to open or share them on the platform each
 * item comes from, and loads the home category settings. Every public entry point sends an
 * ApiService request and reports back through a callback: the fetch methods wrap the response in a
 * Result tagged with a ResultStatus, while openGoods picks a per-source handler by itemSource.
 * Each handler builds a TreeMap of parameters, requests a converted link, dismisses the caller's
 * progress HUD, and then either opens the link (share == 1) or starts ShareGoodsActivity. The
 * captcha URL is cached in the static MainApplication.captchaUrl, and the home categories in
 * ApiService's local store.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.goods.entities.CommonLinkInfo;
import com.app.bfb.goods.entities.DouYinLinkInfo;
import com.app.bfb.goods.entities.GoodsInfo;
import com.app.bfb.goods.entities.JDTransferUrlInfo;
import com.app.bfb.goods.entities.KuaiShouLinkInfo;
import com.app.bfb.goods.entities.PTUrlInfo;
import com.app.bfb.goods.entities.TaoCommandInfo;
import com.app.bfb.goods.entities.WeiPinHuiLinkInfo;
import com.app.bfb.marketing.entities.OperationBaseBean;
import com.app.bfb.share.activity.ShareGoodsActivity;
import com.app.bfb.share.entities.ShareInfo;
import com.app.bfb.start_up.entities.HomeTypeSettingInfo;
import com.app.bfb.start_up.entities.TransformInfo;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.web_view.TbAuthActivity;
import com.app.bfb.web_view.WebViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Holds no fields, so an instance carries no state between calls; every request keeps its own
 * parameter map and callback.
 */
public class GoodsLinkOpener {
    /**
     * 获取运营位的跳转信息
     */
    public void fetchTransform(OperationBaseBean activityBanner, final ResultCallback<TransformInfo> callback) {
        // The TreeMap keeps the keys in sorted order, so the parameters are iterated
        // alphabetically whatever order they are put in.
        Map<String, String> params = new TreeMap<>();
        // "type" is always sent; the switch below only adds the extra fields that each choose
        // value needs.
        params.put("type", String.valueOf(activityBanner.choose));
        // Several values share a parameter set: 30, 2, 8, 7 and 18 send only url; 11, 41 and 32
        // send only sceneId; 26 adds openType; 6 adds logo and text; 31 adds cid and url. For
        // example, choose 31 with scene_id "a", cid "b" and url "c" sends {cid=b, sceneId=a,
        // type=31, url=c}.
        switch (activityBanner.choose) {
            case 30:
            case 2:
                params.put("url", activityBanner.url);
                break;
            case 26:
                params.put("sceneId", activityBanner.scene_id);
                params.put("openType", String.valueOf(activityBanner.openType));
                break;
            case 8:
            case 7:
                params.put("url", activityBanner.url);
                break;
            case 6:
                params.put("sceneId", activityBanner.scene_id);
                params.put("logo", activityBanner.logo);
                params.put("text", activityBanner.text);
                break;
            case 17:
                params.put("sceneId", activityBanner.scene_id);
                // For choose 17 the url is optional and is left out of the map entirely when it is
                // null or empty, instead of being sent as an empty value.
                if (!TextUtils.isEmpty(activityBanner.url)) {
                    params.put("url", activityBanner.url);
                }
                break;
            case 18:
                params.put("url", activityBanner.url);
                break;
            case 11:
            case 41:
                params.put("sceneId", activityBanner.scene_id);
                break;
            case 31:
                params.put("sceneId", activityBanner.scene_id);
                params.put("cid", activityBanner.cid);
                params.put("url", activityBanner.url);
                break;

            case 32:
                params.put("sceneId", activityBanner.scene_id);
                break;

            // Any other choose value sends "type" alone.
            default:
                break;
        }
        // The callback runs when the ApiCallback fires, so the result arrives after this method
        // has already returned.
        ApiService.getInstance().getTransformInfo(params, new ApiCallback<BasicInfo<TransformInfo>>() {
            @Override
            public void onSuccess(BasicInfo<TransformInfo> response) {
                Result<TransformInfo> result = new Result<>();
                // Success is judged by isSuccess() here, while the other requests in this class
                // compare a code with 200 directly.
                if (response.isSuccess()) {
                    result.status = Result.ResultStatus.SUCCESS;
                    result.data = response.data;
                } else if (response.code == -10004) {
                    result.status = Result.ResultStatus.NEED_AUTH;
                    result.data = response.data;
                } else {
                    result.status = Result.ResultStatus.FAILURE;
                    result.message = response.msg;
                }
                // A null callback is allowed; the request is still sent and its result is simply
                // dropped.
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Result<TransformInfo> result = new Result<>();
                result.status = Result.ResultStatus.FAILURE;
                result.message = errorMsg;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }


    /**
     * 按名称获取配置
     */
    public void fetchConfiguration(String name, final ResultCallback<ConfigurationInfo> callback) {
        // Only a "name" key is sent, so one endpoint serves any configuration entry;
        // fetchCaptchaUrl uses it with "captcha_url".
        Map<String, String> params = new TreeMap<>();
        params.put("name", name);
        // This response type nests its status in meta, with the payload in results, unlike the
        // BasicInfo responses that use code and data.
        ApiService.getInstance().getConfiguration(params, new ApiCallback<BasicResult<ConfigurationInfo>>() {
            @Override
            public void onSuccess(BasicResult<ConfigurationInfo> basicResult) {
                Result<ConfigurationInfo> result = new Result<>();
                // Only meta.code 200 counts as success. Any other code becomes FAILURE with
                // meta.msg as the message and data left null.
                if (basicResult.meta.code == 200) {
                    result.status = Result.ResultStatus.SUCCESS;
                    result.data = basicResult.results;
                } else {
                    result.status = Result.ResultStatus.FAILURE;
                    result.message = basicResult.meta.msg;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Result<ConfigurationInfo> result = new Result<>();
                result.status = Result.ResultStatus.FAILURE;
                result.message = errorMsg;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 获取captchaUrl链接，已缓存时直接返回
     */
    public void fetchCaptchaUrl(ResultCallback<ConfigurationInfo> callback) {
        // A non-empty cached URL is returned at once, without a network call, by a callback that
        // runs synchronously before this method returns. When the cache is empty the callback runs
        // later, after the request completes, so callers must not rely on either timing.
        if(!TextUtils.isEmpty(MainApplication.captchaUrl)){
            Result<ConfigurationInfo> result = new Result<>();
            result.status = Result.ResultStatus.SUCCESS;
            ConfigurationInfo configurationInfo = new ConfigurationInfo();
            configurationInfo.captcha_url = MainApplication.captchaUrl;
            result.data = configurationInfo;
            if (callback != null) {
                callback.onResult(result);
            }
        }else{
            // The lambda implements ResultCallback, so cacheCaptchaUrl receives the whole Result,
            // failures included.
            fetchConfiguration("captcha_url",configurationInfo -> cacheCaptchaUrl(callback, configurationInfo));
        }

    }

    /**
     * Stores the URL only on SUCCESS and then forwards the same Result unchanged. A failure leaves
     * the cache empty, so the next fetchCaptchaUrl call tries the network again.
     */
    private static void cacheCaptchaUrl(ResultCallback<ConfigurationInfo> callback, Result<ConfigurationInfo> configurationInfo) {
        if (configurationInfo.status == Result.ResultStatus.SUCCESS) {
            // If the server returns an empty captcha_url, the cache stays empty by
            // fetchCaptchaUrl's isEmpty test, and every later call fetches again.
            MainApplication.captchaUrl = configurationInfo.data.captcha_url;
        }
        if (callback != null) {
            callback.onResult(configurationInfo);
        }
    }

    /**
     * 获取首页分类，根据type判断从远程拉取还是从本地拉取
     */
    public void fetchHomeTypeSettings(Map<String, String> params, HomeTypeRequest type, ResultCallback<List<HomeTypeSettingInfo>> callback) {
        // The chosen Observable is subscribed on the IO scheduler, and both the item and error
        // handlers run on the main thread. With load type 3 the callback can therefore fire twice,
        // first for the cache and then for the remote result.
        requestHomeTypes(params, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(info -> {
                    notifyHomeTypeSettings(callback, info);
                }, e -> {
                    notifyHomeTypeError(callback, e);
                });
    }

    /**
     * A non-200 code is reported as FAILURE_NEED_TOAST with the server's msg. That status comes
     * only from this method, which lets callers tell a rejected response apart from a failed
     * request.
     */
    private static void notifyHomeTypeSettings(ResultCallback<List<HomeTypeSettingInfo>> callback, BasicInfo<List<HomeTypeSettingInfo>> info) throws Exception {
        Result<List<HomeTypeSettingInfo>> result = new Result<>();
        if (info.code == 200) {
            result.status = Result.ResultStatus.SUCCESS;
            result.data = info.data;
        } else {
            // Data is left null here. Callers should read message, not data, for this status.
            result.status = Result.ResultStatus.FAILURE_NEED_TOAST;
            result.message = info.msg;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Handles errors from either the cache or the network stream. The throwable is logged, and
     * ErrorUtil turns it into the message of a plain FAILURE result.
     */
    private static void notifyHomeTypeError(ResultCallback<List<HomeTypeSettingInfo>> callback, Throwable e) throws Exception {
        Logger.e(e, "getHomeTypeSetting");
        Result<List<HomeTypeSettingInfo>> result = new Result<>();
        result.status = Result.ResultStatus.FAILURE;
        result.message = ErrorUtil.getMessage(e);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Builds the stream according to type.loadType: 1 reads the local cache only, 4 reads the
     * cache or else the network, 3 reads the cache and then the network, and any other value reads
     * the network only.
     */
    private Observable<BasicInfo<List<HomeTypeSettingInfo>>> requestHomeTypes(Map<String, String> params, HomeTypeRequest type) {
        // Load type 1 never touches the network and never writes the cache.
        if (type.loadType == 1) {
            // 只读本地缓存
            return ApiService.getInstance().getCachedHomeTypeSetting();
        } else {
            switch (type.loadType) {
                // Concat subscribes to the network request only after the cache stream completes,
                // and take(1) ends the stream at the first item. So a cache hit means no request
                // is made. An empty cache falls through to the network, and the fetched list is
                // saved. An error from the cache ends the stream before any fetch.
                case 4:
                    // 先读缓存，只取第一个结果
                    return Observable.concat(ApiService.getInstance().getCachedHomeTypeSetting(),ApiService.getInstance().getHomeTypeSetting(params).map(info -> cacheHomeTypes(info))).take(1);
                // Both sources are emitted in order: the cached item, if any, reaches the callback
                // first, and then the fetched item, which is saved to the cache before it is
                // delivered.
                case 3:
                    // 先发出缓存，再发出远程结果
                    return Observable.concat(ApiService.getInstance().getCachedHomeTypeSetting(),
                            ApiService.getInstance().getHomeTypeSetting(params).map(info -> cacheHomeTypesAfterFetch(info)));
            }
        }
        // Reached for every load type except 1, 3 and 4, for example 2. Here the network result is
        // saved only when type.cacheType is nonzero.
        return ApiService.getInstance().getHomeTypeSetting(params).map(info -> {
            return cacheHomeTypesIfNeeded(type, info);
        });
    }

    /**
     * Saves before returning, so the cache is written on the IO thread before the item moves on to
     * the main thread. A save that throws turns into an error handled by notifyHomeTypeError.
     */
    private static BasicInfo<List<HomeTypeSettingInfo>> cacheHomeTypesAfterFetch(BasicInfo<List<HomeTypeSettingInfo>> info) throws Exception {
        ApiService.getInstance().saveHomeTypeSetting(info.data);
        return info;
    }

    private static BasicInfo<List<HomeTypeSettingInfo>> cacheHomeTypes(BasicInfo<List<HomeTypeSettingInfo>> info) throws Exception {
        ApiService.getInstance().saveHomeTypeSetting(info.data);
        return info;
    }

    /**
     * With cacheType 0 the fetched list is passed on without being saved. Any other value, for
     * example 1, overwrites the local copy.
     */
    private static BasicInfo cacheHomeTypesIfNeeded(HomeTypeRequest type, BasicInfo<List<HomeTypeSettingInfo>> basicInfo) throws Exception {
        if (type.cacheType != 0) {
            ApiService.getInstance().saveHomeTypeSetting(basicInfo.data);
        }
        return basicInfo;
    }


    /**
     * 打开商品，根据商品来源获取对应平台的链接后打开商品页或进入分享界面。
     *
     * @param share 1打开商品页，其他进入分享界面
     * @param content 内容
     */
    public void openGoods(GoodsInfo goodsInfo, KProgressHUD hud, Activity activity, int share, String content) {
        // The HUD is shown before dispatch, and each path below must dismiss it. The handlers
        // dismiss it in both ApiCallback branches, and the default branch dismisses it at once.
        hud.show();
        // itemSource selects the handler. Sources 6, 7, 8, 10, 12 and 13, and any other value
        // without a case, fall to the default branch, which tells the user to upgrade. Only source
        // 4 uses the content argument.
        switch (goodsInfo.itemSource) {
            case 1://淘宝
                openTaoCommand(share, goodsInfo, hud, activity);
                break;
            case 2://京东
                openJdGoods(share, goodsInfo, hud, activity);
                break;
            case 3://拼多多
                openPinDuoDuo(share, goodsInfo, hud, activity);
                break;
            case 4://按内容转换链接
                openByContentLink(share, goodsInfo, hud, activity,content);
                break;
            case 5://唯品会
                openWeiPinHui(share, goodsInfo, hud, activity);
                break;
            case 9: //抖音
                openDouYin(share, goodsInfo, hud, activity);
                break;
            case 11: //快手
                openKuaiShou(share, goodsInfo, hud, activity);
                break;
            case 14: // 通用链接

                openCommonLink(share, goodsInfo, hud, activity);
                break;
            // No request is made for an unknown source, so the HUD is hidden before the toast
            // appears.
            default:
                hud.dismiss();
                ToastUtil.show("版本过低，请升级到最新版本");
                break;
        }
    }

    /**
     * 打开或分享来源于淘宝的商品
     * @param share 1打开，其他分享
     * @param goodsInfo 商品信息
     * @param hud 加载提示框
     * @param activity 当前activity
     */
    private void openTaoCommand(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // shopid and bizSceneId are always sent. coupon_id is added only when it is non-empty.
        Map<String, String> params = new TreeMap<>();
        params.put("shopid", goodsInfo.commodityID);
        if (!TextUtils.isEmpty(goodsInfo.coupon_id)) {
            params.put("coupon_id", goodsInfo.coupon_id);
        }
        // share == 1 sends tag 1; every other share value, not just 2, sends tag 2 and leads to
        // the share screen.
        if (share == 1) {
            params.put("tag", "1");
        } else {
            params.put("tag", "2");
        }
        params.put("bizSceneId", goodsInfo.sceneId);
        // The HUD is dismissed as soon as the response arrives, before the outcome is chosen.
        ApiService.getInstance().getTaoCommand(params, new ApiCallback<BasicResult<TaoCommandInfo>>() {
            @Override
            public void onSuccess(BasicResult<TaoCommandInfo> basicResult) {
                hud.dismiss();
                // The success branches pass results straight to openTaoBao or shareTaoCommand.
                if (basicResult.meta.code == 200) {
                    if (share == 1) {
                        openTaoBao(basicResult.results, activity, goodsInfo);
                    } else {
                        shareTaoCommand(basicResult.results, goodsInfo, activity);
                    }
                } else if (basicResult.meta.code == -10004) {
                    // 未授权，先登录淘宝再打开授权页
                    AlibcLoginCallback callback = new AlibcLoginCallback() {
                        // Login failure shows the auth-failure toast and reports the SDK's code
                        // and msg through ErrorReporter. The authorisation page is not opened.
                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtil.show(MainApplication.context.getString(R.string.auth_fail));
                            ErrorReporter.report(code, msg);
                        }


                        // On login success the authorisation page is opened with the URL the
                        // server put in meta.msg for the -10004 response, so this branch reads the
                        // message field as a link.
                        @Override
                        public void onSuccess(int loginResult, String openId, String nick) {
                            // startForResult is keyed by the "activityResultApi" extra of the
                            // activity's own intent, and handleAuthResult receives the returned
                            // ActivityResult. After authorisation the goods are not reopened; the
                            // user has to start again.
                            AppContextHolder.getInstance().startForResult(activity.getIntent().getStringExtra("activityResultApi"),
                                    new Intent(activity, TbAuthActivity.class).putExtra("url", basicResult.meta.msg),
                                    result -> handleAuthResult(result)
                            );
                        }

                        // Receives the TbAuthActivity result and reports it to the user.
                        private void handleAuthResult(ActivityResult result) {
                            // RESULT_CANCELED is treated as a failed authorisation. The toast shows
                            // the "DATA" extra, which is null when the result carries no intent.
                            // Any other code counts as success and posts AuthSuccessEvent.
                            if (result.getResultCode() == Activity.RESULT_CANCELED) {
                                String message = null;
                                if (result.getData() != null) {
                                    message = result.getData().getStringExtra("DATA");
                                }
                                ToastUtil.show(message);
                            } else {
                                ToastUtil.show(MainApplication.context.getString(R.string.auth_success));
                                EventBus.getDefault().post(new AuthSuccessEvent());
                            }
                            // Logout runs after both the cancelled and the successful outcome.
                            // Both logout callbacks are empty, so its result is ignored.
                            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int loginResult, String openId, String nick) {

                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            });
                        }
                    };
                    // showLogin drives the sequence: login, then the auth page, then
                    // handleAuthResult, then logout.
                    AlibcLogin.getInstance().showLogin(callback);
                } else {
                    // Any other meta code shows the server message, with nothing opened or shared.
                    ToastUtil.show(basicResult.meta.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * 打开淘宝商品。
     * @param info 淘口令链接信息
     * @param activity 当前Activity
     * @param goodsInfo 商品信息
     */
    private void openTaoBao(TaoCommandInfo info, Activity activity, GoodsInfo goodsInfo) {
        // tkljump == 1 opens info.url directly. Any other value prefers copying the kl command and
        // launching the app, and uses the URL only when kl is empty.
        if (info.tkljump == 1) {
            // Installation is checked by package name. Without the app, the URL opens in the
            // in-app WebViewActivity with commodityID attached.
            if (AppUtils.isInstalled(activity, "com.taobao.taobao")) {
                ToastUtil.show("正在打开淘宝");
                AlibcShowParams showParams = new AlibcShowParams();
                showParams.setOpenType(OpenType.Native);
                showParams.setClientType("taobao");
                showParams.setBackUrl("alisdk://");
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                // With the NONE fail mode, a failed native open is only logged by onFailure below.
                // onTradeSuccess is empty.
                AlibcTrade.openByUrl(activity, "", info.url, null, new WebViewClient(), new WebChromeClient(), showParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.log("----------alibaba---------" + msg);
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }
                });
            } else {
                // Fallback when the app is not installed.
                WebViewActivity.start(activity, info.url, goodsInfo.commodityID);
            }
        } else {
            // A non-empty kl is copied to the clipboard before the app is launched, so the command
            // is already there when the app opens.
            if (!TextUtils.isEmpty(info.kl)) {
                // The copy toast is shown whether or not the app is installed afterwards.
                AppLauncher.copyText(activity, info.kl);
                ToastUtil.show("复制淘口令成功");
                if (AppUtils.isInstalled(activity, "com.taobao.taobao")) {
                    ToastUtil.show("正在打开淘宝");
                    AppLauncher.launch(activity, "com.taobao.taobao");
                } else {
                    WebViewActivity.start(activity, info.url, goodsInfo.commodityID);
                }
            } else {
                // This branch goes to AlibcTrade without checking whether the app is installed,
                // unlike the tkljump branch above.
                ToastUtil.show("复制淘口令时出错，使用链接方式打开");
                // With neither a kl command nor a URL, nothing is opened and only an error toast
                // is shown.
                if (!TextUtils.isEmpty(info.url)) {
                    AlibcShowParams showParams = new AlibcShowParams();
                    showParams.setOpenType(OpenType.Native);
                    showParams.setClientType("taobao");
                    showParams.setBackUrl("alisdk://");
                    showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                    AlibcTrade.openByUrl(activity, "", info.url, null, new WebViewClient(), new WebChromeClient(), showParams, null, null, new AlibcTradeCallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtil.log("----------alibaba---------" + msg);
                        }

                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                        }
                    });
                } else {
                    ToastUtil.show("使用链接方式打开出错，请稍后重试");
                }
            }
        }
    }

    /**
     * 打开或分享京东商品
     */
    private void openJdGoods(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // tag follows share as in the Taobao request: 1 for opening, 2 for everything else.
        Map<String, String> params = new TreeMap<>();
        if (share == 1) {
            params.put("tag", "1");
        } else {
            params.put("tag", "2");
        }
        params.put("item_id", goodsInfo.commodityID);
        if (!PriceUtil.isZero(goodsInfo.couponPrice)) {
            //有优惠券
            params.put("coupon_url", goodsInfo.couponUrl);
        } else {
            //无优惠券
            params.put("item_url", String.format("https://item.m.jd.com/product/%s.html", goodsInfo.commodityID));
        }
        // Code 200 opens or shares the converted link, 80001 offers to continue without the
        // coupon, and anything else shows meta.msg.
        ApiService.getInstance().getJdTransferUrl(params, new ApiCallback<BasicResult<JDTransferUrlInfo>>() {
            @Override
            public void onSuccess(BasicResult<JDTransferUrlInfo> basicResult) {
                hud.dismiss();
                if (basicResult.meta.code == 200) {
                    if (share == 1) { //打开
                        openJdUrl(basicResult.results, activity, goodsInfo);
                    } else { //分享
                        shareJdGoods(basicResult.results, goodsInfo, activity);
                    }
                } else if (basicResult.meta.code == 80001) { //优惠券已抢光
                    // LinkedHashMap keeps insertion order, so the dialog receives the title before
                    // the content.
                    Map<String, String> content = new LinkedHashMap<>();
                    content.put(HintDialogV2.KEY_TITLE, "优惠券已抢光");
                    content.put(HintDialogV2.KEY_CONTENT, "是否继续购买？");
                    HintDialogV2.Builder builder = new HintDialogV2.Builder();
                    builder.setContent(content);
                    builder.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
                    // The dialog and its cancel text use the activity currently held by
                    // AppContextHolder, not the activity argument, which is still what the confirm
                    // path passes on.
                    builder.setCancelText(AppContextHolder.getInstance().getCurrentActivity().getString(R.string.cancel));
                    builder.setConfirmText("继续购买");
                    // Cancel only closes the dialog; the HUD was already dismissed above.
                    HintDialogV2 dialog = new HintDialogV2(AppContextHolder.getInstance().getCurrentActivity(), builder, new HintDialogV2.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog d) {
                            d.dismiss();
                            // Confirming starts a second request that leaves out the coupon.
                            openJdItemPage(share, goodsInfo, hud, activity);
                        }

                        @Override
                        public void onCancel(Dialog d) {
                            d.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.show(basicResult.meta.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Re-requests the link without a coupon and always opens the result. The share argument is
     * accepted but not read.
     */
    private void openJdItemPage(int share, GoodsInfo goodsInfo, KProgressHUD hud, Activity activity) {
        // The HUD is shown again because the first response already dismissed it; both branches
        // below hide it.
        hud.show();
        Map<String, String> params = new TreeMap<>();
        // tag is fixed at 1 and item_url is used in place of coupon_url, the no-coupon form of the
        // openJdGoods request.
        params.put("tag", "1");
        params.put("item_id", goodsInfo.commodityID);
        //不使用优惠券，直接用商品页链接
        params.put("item_url", String.format("https://item.m.jd.com/product/%s.html", goodsInfo.commodityID));
        ApiService.getInstance().getJdTransferUrl(params, new ApiCallback<BasicResult<JDTransferUrlInfo>>() {
            @Override
            public void onSuccess(BasicResult<JDTransferUrlInfo> basicResult) {
                hud.dismiss();
                if (basicResult.meta.code == 200) {
                    openJdUrl(basicResult.results, activity, goodsInfo);
                } else {
                    ToastUtil.show(basicResult.meta.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 打开京东商品。
     * @param info 京东链接信息
     * @param activity 当前Activity
     * @param goodsInfo 商品信息
     */
    private void openJdUrl(JDTransferUrlInfo info, Activity activity, GoodsInfo goodsInfo) {
        // Opens the converted URL through the Kepler web view service, with the customer info from
        // UserSession attached.
        try {
            KeplerAttachParameter kp = new KeplerAttachParameter();
            kp.setCustomerInfo(UserSession.getCustomerInfo());
            // The trailing null and 15 are passed to openJDUrlPage as given.
            KeplerApiManager.getWebViewService().openJDUrlPage(
                    info.url,
                    kp,
                    activity,
                    null,
                    15);
        } catch (KeplerBufferOverflowException | JSONException e) {
            // If either exception is thrown, for example while building the attach parameter or
            // opening the page, the same URL is opened in WebViewActivity instead, so the user
            // still reaches the page.
            e.printStackTrace();
            WebViewActivity.start(activity, info.url, goodsInfo.commodityID);
        }
    }

    /**
     * 打开或分享拼多多商品
     */
    private void openPinDuoDuo(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // shopid, fanli_je, type and check are always sent; search_id, goods_sign and zs_duo_id
        // are added only when non-empty.
        Map<String, String> params = new TreeMap<>();
        params.put("shopid", goodsInfo.commodityID);
        // The commission is sent in String.valueOf form of whatever getCommission returns.
        params.put("fanli_je", String.valueOf(goodsInfo.getCommission()));
        if (share == 1) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        // check is always "1", whether the goods are opened or shared.
        params.put("check", "1");
        if (!TextUtils.isEmpty(goodsInfo.search_id)) {
            params.put("search_id", goodsInfo.search_id);
        }
        if (!TextUtils.isEmpty(goodsInfo.goods_sign)) {
            params.put("goods_sign", goodsInfo.goods_sign);
        }
        if (!TextUtils.isEmpty(goodsInfo.zs_duo_id)) {
            params.put("zs_duo_id", goodsInfo.zs_duo_id);
        }
        // Code 200 opens or shares, -10004 opens an authorisation link, and anything else shows
        // meta.msg.
        ApiService.getInstance().getPtUrl(params, new ApiCallback<BasicResult<PTUrlInfo>>() {
            @Override
            public void onSuccess(BasicResult<PTUrlInfo> basicResult) {
                hud.dismiss();
                // The HUD is already dismissed at this point, so openPtUrl and sharePtGoods run
                // without it.
                if (basicResult.meta.code == 200) {
                    if (share == 1) { //打开
                        openPtUrl(basicResult.results, activity, goodsInfo);
                    } else { //分享
                        sharePtGoods(basicResult.results, goodsInfo, activity);
                    }
                } else if (basicResult.meta.code == -10004) { //未授权
                    // For -10004 the links come from results: schema_url goes to the installed app
                    // through ACTION_VIEW, and mobile_url opens in WebViewActivity otherwise.
                    if (AppUtils.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(basicResult.results.schema_url));
                        activity.startActivity(intent);
                    } else {
                        WebViewActivity.start(activity, basicResult.results.mobile_url);
                    }
                } else {
                    ToastUtil.show(basicResult.meta.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Uses two different links: mobile_url, handed to the installed app, and short_url, used in
     * the web view.
     */
    private void openPtUrl(PTUrlInfo info, Activity activity, GoodsInfo goodsInfo) {
        try {
            // When the app is installed, UriUtils converts mobile_url to a Uri for an ACTION_VIEW
            // intent.
            if (AppUtils.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, UriUtils.toUri(info.mobile_url)));
            } else {
                WebViewActivity.start(activity, info.short_url, goodsInfo.commodityID);
            }
        } catch (SecurityException e) {
            // A SecurityException from startActivity falls back to the same web view path used
            // when the app is missing.
            WebViewActivity.start(activity, info.short_url, goodsInfo.commodityID);
        }
    }

    /**
     * 打开或分享抖音商品
     */
    private void openDouYin(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // buyType follows share: 1 for opening, 2 for any other value.
        Map<String, String> params = new TreeMap<>();
        if (share == 1) {
            params.put("buyType", "1");
        } else {
            params.put("buyType", "2");
        }

        params.put("goodsId", goodsInfo.commodityID);
        // commissionType is sent as "1" only when the goods have type 1; every other value,
        // including 0 or 2, is sent as "0".
        if (goodsInfo.commissionType == 1) {
            params.put("commissionType", "1");
        } else {
            params.put("commissionType", "0");
        }
        // Any code other than 200 shows the server msg, with no separate authorisation branch.
        ApiService.getInstance().getDouYinLink(params, new ApiCallback<BasicInfo<DouYinLinkInfo>>() {
            @Override
            public void onSuccess(BasicInfo<DouYinLinkInfo> douYinBasicInfo) {
                hud.dismiss();
                if (douYinBasicInfo.code == 200) {
                    if (share == 1) { //打开
                        openDouYinLink(douYinBasicInfo.data, activity);
                    } else { //分享
                        shareDouYinGoods(douYinBasicInfo.data, goodsInfo, activity);
                    }
                } else {
                    ToastUtil.show(douYinBasicInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 打开抖音链接
     */
    private void openDouYinLink(DouYinLinkInfo info, Activity activity) {
        // Only info.url is used; LinkOpener decides how to open it.
        LinkOpener.openDouYinLink(activity, info.url);
    }


    /**
     * 打开或分享唯品会商品
     */
    private void openWeiPinHui(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // buyType follows share in the same way as in openDouYin.
        Map<String, String> params = new TreeMap<>();
        if (share == 1) {
            params.put("buyType", "1");
        } else {
            params.put("buyType", "2");
        }

        params.put("goodsId", goodsInfo.commodityID);
        params.put("goodsName", goodsInfo.commodityName);
        // Prices are sent in String.valueOf form. goodsRealPrice comes from getUseCouponPrice and
        // goodsPrice from originalPrice.
        params.put("goodsPrice", String.valueOf(goodsInfo.originalPrice));
        params.put("goodsRealPrice", String.valueOf(goodsInfo.getUseCouponPrice()));
        params.put("adCode", goodsInfo.adCode);
        // The request also carries goodsName and adCode from the goods.
        ApiService.getInstance().getWeiPinHuiLink(params, new ApiCallback<BasicInfo<WeiPinHuiLinkInfo>>() {
            @Override
            public void onSuccess(BasicInfo<WeiPinHuiLinkInfo> basicInfo) {
                hud.dismiss();
                if (basicInfo.code == 200) {
                    if (share == 1) { //打开
                        openWeiPinHuiLink(basicInfo.data, activity);
                    } else { //分享
                        shareWeiPinHuiGoods(basicInfo.data, goodsInfo, activity);
                    }
                } else if (basicInfo.code == -10004) {  //未授权，打开授权链接
                    // For -10004 the server's data carries mobileAuthUrl and wxMiniAppInfo, which
                    // are passed to openMiniProgramOrUrl along with the mini-program's appSourceId
                    // and pagePath.
                    LinkOpener.openMiniProgramOrUrl(activity, basicInfo.data.mobileAuthUrl, basicInfo.data.wxMiniAppInfo.appSourceId, basicInfo.data.wxMiniAppInfo.pagePath);
                } else {
                    ToastUtil.show(basicInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * 打开唯品会链接
     */
    private void openWeiPinHuiLink(WeiPinHuiLinkInfo info, Activity activity) {
        // Opens the goods link with the same mini-program-or-URL helper as the authorisation path,
        // passing info.url and the mini-program fields from wxMiniAppInfo.
        LinkOpener.openMiniProgramOrUrl(activity, info.url, info.wxMiniAppInfo.appSourceId, info.wxMiniAppInfo.pagePath);
    }


    /**
     * 打开或分享快手商品
     */
    private void openKuaiShou(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // Only buyType and goodsId are sent, and buyType follows share as in the other handlers.
        Map<String, String> params = new TreeMap<>();
        if (share == 1) {
            params.put("buyType", "1");
        } else {
            params.put("buyType", "2");
        }

        params.put("goodsId", goodsInfo.commodityID);

        // Code 200 opens or shares; any other code shows the server msg.
        ApiService.getInstance().getKuaiShouLink(params, new ApiCallback<BasicInfo<KuaiShouLinkInfo>>() {
            @Override
            public void onSuccess(BasicInfo<KuaiShouLinkInfo> basicInfo) {
                hud.dismiss();
                if (basicInfo.code == 200) {
                    if (share == 1) { //打开
                        openKuaiShouLink(basicInfo.data, activity);
                    } else { //分享
                        shareKuaiShouGoods(basicInfo.data, goodsInfo, activity);
                    }
                } else {
                    ToastUtil.show(basicInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * 打开或分享通用链接商品
     */
    private void openCommonLink(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity) {
        // Same parameters as the Kuaishou request, sent to the general link endpoint.
        Map<String, String> params = new TreeMap<>();
        if (share == 1) {
            params.put("buyType", "1");
        } else {
            params.put("buyType", "2");
        }

        params.put("goodsId", goodsInfo.commodityID);

        // The success result is opened with LinkOpener.openUrl, while openByContentLink opens the
        // same CommonLinkInfo type through its mini-program info.
        ApiService.getInstance().getCommonLink(params, new ApiCallback<BasicInfo<CommonLinkInfo>>() {
            @Override
            public void onSuccess(BasicInfo<CommonLinkInfo> basicInfo) {
                hud.dismiss();
                if (basicInfo.code == 200) {
                    if (share == 1) { //打开
                        openCommonLinkPage(basicInfo.data,activity);
                    } else { //分享
                        shareCommonGoods(basicInfo.data, goodsInfo, activity);
                    }
                } else {
                    ToastUtil.show( basicInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * 根据内容转换链接后打开或分享
     *
     * @param share     1.跳转链接打开，2.生成分享图片。
     */
    private void openByContentLink(int share, final GoodsInfo goodsInfo, final KProgressHUD hud, final Activity activity, String content) {
        // The link is built from the caller's content text, not from commodityID; goodsInfo is
        // read only when sharing.
        Map<String, String> params = new TreeMap<>();
        String buyType;
        // Here only share == 2 selects the share type, and every other value sends buyType "1".
        // This is the reverse default of the other handlers, where only 1 means open.
        if(share == 2){
            buyType = "2";
        }else {
            buyType = "1";
        }
        params.put("buyType", buyType);
        params.put("content",content);
        ApiService.getInstance().convertContentLink(params, new ApiCallback<BasicInfo<CommonLinkInfo>>() {
            @Override
            public void onSuccess(BasicInfo<CommonLinkInfo> basicInfo) {
                hud.dismiss();
                if (basicInfo.code == 200) {
                    // After success only share 1 (open) and 2 (share) do anything; for other
                    // values the HUD is dismissed and nothing else happens.
                    switch (share){
                        case 1:
                            openCommonMiniLink(basicInfo.data,activity);
                            break;
                        case 2:
                            shareCommonGoods(basicInfo.data, goodsInfo, activity);
                            break;
                    }
                } else {
                    ToastUtil.show(basicInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hud.dismiss();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 分享快手商品
     */
    private void shareKuaiShouGoods(KuaiShouLinkInfo info, GoodsInfo goodsInfo, Activity activity) {
        // Logs an analytics event with the Kuaishou goods type, then starts the share screen with
        // a ShareInfo built from the goods and filled from the link info.
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "KuaiShou");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }



    /**
     * 分享通用链接商品
     * @param info 链接信息
     * @param goodsInfo 商品信息
     * @param activity 当前Activity
     */
    private void shareCommonGoods(CommonLinkInfo info, GoodsInfo goodsInfo, Activity activity) {
        // Unlike the other share methods, this one logs no analytics event; it serves both
        // openCommonLink and openByContentLink.
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }

    /**
     * 分享淘宝商品
     * @param info 淘口令链接
     * @param goodsInfo 商品信息
     * @param activity 当前Activity
     */
    private void shareTaoCommand(TaoCommandInfo info, GoodsInfo goodsInfo, Activity activity) {
        // The share-screen setup matches the other share methods; only the Goods-Type value of the
        // event differs.
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "TaoBao");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }

    /**
     * Shares the converted JD link. Reached only from openJdGoods with a share value other than 1,
     * since the no-coupon retry always opens.
     */
    private void shareJdGoods(JDTransferUrlInfo info, GoodsInfo goodsInfo, Activity activity) {
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "JD");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }

    /**
     * 分享拼多多链接
     */
    private void sharePtGoods(PTUrlInfo info, GoodsInfo goodsInfo, Activity activity) {
        // The event's Goods-Type is "PinDuoDuo"; the ShareInfo is filled from the PTUrlInfo
        // returned for type 2.
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "PinDuoDuo");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }


    /**
     * 分享抖音链接
     */
    private void shareDouYinGoods(DouYinLinkInfo info, GoodsInfo goodsInfo, Activity activity) {
        // Logs the DouYin share event, then passes the link info to ShareGoodsActivity.
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "DouYin");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }

    /**
     * 分享唯品会链接
     */
    private void shareWeiPinHuiGoods(WeiPinHuiLinkInfo info, GoodsInfo goodsInfo, Activity activity) {
        // The event's Goods-Type for this source is "VIPS".
        Analytics.onEvent("Goods-Details-Share", "Goods-Type", "VIPS");
        ShareInfo shareInfo = ShareInfo.create(goodsInfo);
        shareInfo.setShareInfo(info);
        ShareGoodsActivity.start(activity, shareInfo);
    }

    /**
     * 打开快手商品
     */
    private void openKuaiShouLink(KuaiShouLinkInfo info, Activity activity) {
        // Only info.url is used; LinkOpener chooses how to open it.
        LinkOpener.openKuaiShouLink(activity, info.url);
    }

    /**
     * 打开通用链接
     */
    private void openCommonLinkPage(CommonLinkInfo info, Activity activity) {
        // Opens the URL with LinkOpener.openUrl and ignores the mini-program info that
        // openCommonMiniLink uses.
        LinkOpener.openUrl(activity, info.url);
    }

    /**
     * 根据小程序信息打开通用链接
     */
    private void openCommonMiniLink(CommonLinkInfo info, Activity activity) {
        // Passes the whole wxMiniAppInfo object, where the Weipinhui helpers pass its fields one
        // by one.
        LinkOpener.openWithMiniAppInfo(activity, info.url, info.wxMiniAppInfo);
    }

    /**
     * A plain holder filled by the fetch methods. Which fields are set depends on status: SUCCESS
     * and NEED_AUTH set data, while FAILURE and FAILURE_NEED_TOAST set message.
     */
    public static class Result<T> {
        /**
         * Null for both failure statuses.
         */
        public T data;
        /**
         * Always set by the methods in this class before the callback runs.
         */
        public ResultStatus status;
        /**
         * Set only for the failure statuses, from the server msg or ErrorUtil; it can itself be
         * null if the response carried none.
         */
        public String message;

        /**
         * In this class, NEED_AUTH comes only from fetchTransform's -10004 branch, and
         * FAILURE_NEED_TOAST only from notifyHomeTypeSettings.
         */
        public enum ResultStatus {
            SUCCESS,
            FAILURE,
            FAILURE_NEED_TOAST,
            NEED_AUTH
        }
    }

    /**
     * Has one method, so it can be written as a lambda, as fetchCaptchaUrl does. The fetch methods
     * call it only when it is non-null.
     */
    public interface ResultCallback<T> {
        void onResult(Result<T> result);
    }
}
