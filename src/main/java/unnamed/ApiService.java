package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.entities.BasicResult;
import com.app.bfb.goods.entities.CommonLinkInfo;
import com.app.bfb.goods.entities.DouYinLinkInfo;
import com.app.bfb.goods.entities.JDTransferUrlInfo;
import com.app.bfb.goods.entities.KuaiShouLinkInfo;
import com.app.bfb.goods.entities.PTUrlInfo;
import com.app.bfb.goods.entities.TaoCommandInfo;
import com.app.bfb.goods.entities.WeiPinHuiLinkInfo;
import com.app.bfb.message.entities.MsgSummaryInfo;
import com.app.bfb.register_login.entities.NewLoginInfo;
import com.app.bfb.register_login.entities.NewLoginInfoV3;
import com.app.bfb.register_login.entities.SMSCodeInfo;
import com.app.bfb.register_login.entities.UserValidBean;
import com.app.bfb.start_up.entities.HomeTypeSettingInfo;
import com.app.bfb.start_up.entities.SlidesInfoV2;
import com.app.bfb.start_up.entities.TransformInfo;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.user_setting.entities.ConfigurationInfo;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;
import com.app.bfb.user_setting.entities.OrderPrivacyInfo;
import com.app.bfb.user_setting.entities.RealNameInfo;
import com.app.bfb.user_setting.entities.TjrInfo;
import com.app.bfb.user_setting.entities.UsersInfoReal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests: each method calls one ApiService2 endpoint and reports the answer to its
 * ApiCallback on the main thread. All requests go to the base URL setting (the api_base_url
 * resource, or the system property api.base.url when set) and carry the session token as
 * "Authorization: Bearer <token>" when there is one.
 */
public class ApiService {
    /**
     * Used when a failure has no message, so onFailure never receives an empty string.
     */
    private static final String NETWORK_ERROR = "网络异常";
    private static final String CACHE_PREFS = "api_cache";
    private static final String KEY_HOME_TYPE_SETTING = "home_type_setting";

    /**
     * Only read and written inside the synchronized getInstance.
     */
    private static ApiService instance;

    private final String baseUrl;
    private final ApiService2 api;
    private final Gson gson = new Gson();

    /**
     * The instance is rebuilt when the base URL setting has changed since it was made.
     */
    public static synchronized ApiService getInstance() {
        // This is read on every call, so a changed system property takes effect on the next
        // getInstance.
        String baseUrl = baseUrl();
        // The comparison is by exact string: the same host with or without a trailing slash builds
        // a new client. Callers that kept the old instance keep its URL.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiService(baseUrl);
        }
        return instance;
    }

    /**
     * A system property that is set but empty counts as unset, and then the resource is used.
     */
    private static String baseUrl() {
        String url = System.getProperty("api.base.url");
        if (TextUtils.isEmpty(url)) {
            // MainApplication.context must be set before the first request.
            url = MainApplication.context.getString(R.string.api_base_url);
        }
        return url;
    }

    private ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read for each request, not when the client is built, so login
                    // and logout take effect without a rebuild.
                    String token = UserSession.getToken();
                    // With no token, or an empty one, the request carries no Authorization header
                    // at all.
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any Authorization header the endpoint already set.
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Retrofit only uses the main thread by itself on a device, so it is set here.
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService2.class);
    }

    /**
     * A parsed 2xx answer goes to onSuccess; an HTTP error, a network error or an answer that
     * cannot be parsed goes to onFailure with its message.
     */
    private static <T> void enqueue(Call<T> call, final ApiCallback<T> callback) {
        // Both callbacks go through the callback executor, so they always run on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer with no body, such as a 204, goes to onFailure rather than to
                // onSuccess(null).
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    // The message has the form "HTTP 500 Internal Server Error", so it is not
                    // empty here.
                    callback.onFailure(messageOf(new HttpException(response)));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(messageOf(t));
            }
        });
    }

    /**
     * Retrofit refuses a null value in a parameter map, so a null value is sent as an empty
     * string; its key is still sent.
     */
    private static Map<String, String> sent(Map<String, String> params) {
        // LinkedHashMap keeps the caller's order. For example, {tjr=null, a=1} is sent as tjr with
        // an empty value, then a=1.
        Map<String, String> sent = new LinkedHashMap<>();
        // params must not be null; a null map throws here.
        for (Map.Entry<String, String> e : params.entrySet()) {
            sent.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return sent;
    }

    private static String messageOf(Throwable t) {
        // A null message also falls back to NETWORK_ERROR.
        return TextUtils.isEmpty(t.getMessage()) ? NETWORK_ERROR : t.getMessage();
    }

    // ----- configuration -----

    /**
     * @param params "name": the comma-separated configuration entries wanted
     */
    public void getConfiguration(Map<String, String> params, ApiCallback<BasicResult<ConfigurationInfo>> callback) {
        // Only the map is filled; the first endpoint argument is always null.
        enqueue(api.getConfiguration(null, sent(params)), callback);
    }

    public void checkVersion(Map<String, String> params, ApiCallback<BasicInfo<VersionsInfo>> callback) {
        enqueue(api.getVersion(sent(params)), callback);
    }

    // ----- login -----

    public void passwordLogin(Map<String, String> params, ApiCallback<BasicInfo<NewLoginInfo>> callback) {
        enqueue(api.loginPwd(sent(params)), callback);
    }

    /**
     * WeChat/QQ login by the platform's unionid.
     */
    public void webLogin(Map<String, String> params, ApiCallback<BasicInfo<NewLoginInfo>> callback) {
        enqueue(api.wechatQqLogin(sent(params)), callback);
    }

    /**
     * One endpoint for one-key login/bind and login/bind by code token; "type" tells them apart.
     */
    public void mobileLogin(Map<String, String> params, ApiCallback<BasicInfo<SMSCodeInfo>> callback) {
        enqueue(api.mobileLogin(sent(params)), callback);
    }

    /**
     * Checks the Alipay name of a security account.
     */
    public void validUser(Map<String, String> params, ApiCallback<BasicInfo<UserValidBean>> callback) {
        enqueue(api.checkVerify(sent(params)), callback);
    }

    public void loginByAccessToken(Map<String, String> params, ApiCallback<BasicInfo<NewLoginInfoV3>> callback) {
        enqueue(api.loginAccessToken(sent(params)), callback);
    }

    /**
     * Resets the account of a security check: the phone is released from it.
     */
    public void unbindPhone(Map<String, String> params, ApiCallback<BasicInfo<String>> callback) {
        enqueue(api.checkDeny(sent(params)), callback);
    }

    // ----- user -----

    /**
     * @param params "fields": the comma-separated UsersInfoReal members wanted
     */
    public void getUserInfo(Map<String, String> params, ApiCallback<BasicInfo<UsersInfoReal>> callback) {
        enqueue(api.getUserInfoReal(sent(params)), callback);
    }

    public void updateUserInfo(Map<String, String> params, ApiCallback<BasicInfo<String>> callback) {
        enqueue(api.modifyAvatarNickname(sent(params)), callback);
    }

    /**
     * Sends no parameters.
     */
    public void changeOrderPrivacy(ApiCallback<BasicInfo<OrderPrivacyInfo>> callback) {
        enqueue(api.getOrderHide(), callback);
    }

    /**
     * @param params "act": 2 order history, 3 balance, 4 withdrawal amount
     */
    public void changePrivacySetting(Map<String, String> params, ApiCallback<BasicInfo> callback) {
        enqueue(api.changePrivacy(sent(params)), callback);
    }

    /**
     * Checks whether the referrer may change to the invite code "tjr".
     */
    public void getInviteCodeChangeInfo(Map<String, String> params, ApiCallback<BasicInfo<InviteCodeChangeInfo>> callback) {
        enqueue(api.checkTjrV3(sent(params)), callback);
    }

    /**
     * The inviter of the invite code "tjr".
     */
    public void getTjrInfo(Map<String, String> params, ApiCallback<BasicResult<List<TjrInfo>>> callback) {
        enqueue(api.checkTjr(sent(params)), callback);
    }

    public void getRealNameInfo(ApiCallback<BasicInfo<RealNameInfo>> callback) {
        enqueue(api.getAlipayVerifyStatus(), callback);
    }

    public void updateRealNameStatus(Map<String, String> params, ApiCallback<BasicInfo<String>> callback) {
        enqueue(api.recallAlipayVerify(sent(params)), callback);
    }

    // ----- home -----

    public void getMessageSummary(ApiCallback<BasicResult<List<MsgSummaryInfo>>> callback) {
        enqueue(api.getMessageSummary(), callback);
    }

    /**
     * The home page's pop-up slides.
     */
    public void getCommonDialog(ApiCallback<BasicResult<SlidesInfoV2>> callback) {
        enqueue(api.getCommonDialog(), callback);
    }

    public Observable<BasicInfo<List<HomeTypeSettingInfo>>> getHomeTypeSetting(Map<String, String> params) {
        // Unlike the callback methods, this is cold: nothing is sent until subscription. The
        // request runs on the subscribing thread, and results arrive on whatever scheduler the
        // subscriber picks, not on the main-thread executor.
        return api.getHomeTypeSettings(sent(params));
    }

    /**
     * Emits the cached home type settings as a code-200 answer, or completes empty when nothing
     * is cached.
     */
    public Observable<BasicInfo<List<HomeTypeSettingInfo>>> getCachedHomeTypeSetting() {
        // defer reads the preferences at subscription rather than at build time, so a later save
        // is seen.
        return Observable.defer(() -> {
            String json = cachePrefs().getString(KEY_HOME_TYPE_SETTING, null);
            if (TextUtils.isEmpty(json)) {
                return Observable.empty();
            }
            BasicInfo<List<HomeTypeSettingInfo>> info = new BasicInfo<>();
            // Marked with code 200 so the cached answer looks like a successful network answer.
            info.code = 200;
            // JSON that cannot be parsed throws inside defer and reaches the subscriber's onError.
            info.data = gson.fromJson(json, new TypeToken<List<HomeTypeSettingInfo>>() {
            }.getType());
            return Observable.just(info);
        });
    }

    /**
     * Caches the home type settings as JSON; null clears the cache.
     */
    public void saveHomeTypeSetting(List<HomeTypeSettingInfo> settings) {
        SharedPreferences.Editor editor = cachePrefs().edit();
        // An empty list is stored as "[]" and reads back as an empty list, not as "no cache".
        if (settings == null) {
            editor.remove(KEY_HOME_TYPE_SETTING);
        } else {
            editor.putString(KEY_HOME_TYPE_SETTING, gson.toJson(settings));
        }
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // immediate read already sees it.
        editor.apply();
    }

    private static SharedPreferences cachePrefs() {
        // Mode 0 is MODE_PRIVATE.
        return MainApplication.context.getSharedPreferences(CACHE_PREFS, 0);
    }

    // ----- links -----

    /**
     * Transforms an operation's link; "type" is the operation's choose code.
     */
    public void getTransformInfo(Map<String, String> params, ApiCallback<BasicInfo<TransformInfo>> callback) {
        enqueue(api.transferActivity(sent(params)), callback);
    }

    public void getTaoCommand(Map<String, String> params, ApiCallback<BasicResult<TaoCommandInfo>> callback) {
        enqueue(api.getTaoCommand(sent(params)), callback);
    }

    public void getJdTransferUrl(Map<String, String> params, ApiCallback<BasicResult<JDTransferUrlInfo>> callback) {
        enqueue(api.transferJd(sent(params)), callback);
    }

    public void getPtUrl(Map<String, String> params, ApiCallback<BasicResult<PTUrlInfo>> callback) {
        enqueue(api.transferPdd(sent(params)), callback);
    }

    public void getDouYinLink(Map<String, String> params, ApiCallback<BasicInfo<DouYinLinkInfo>> callback) {
        enqueue(api.transferDouyin(sent(params)), callback);
    }

    public void getWeiPinHuiLink(Map<String, String> params, ApiCallback<BasicInfo<WeiPinHuiLinkInfo>> callback) {
        enqueue(api.transferVip(sent(params)), callback);
    }

    public void getKuaiShouLink(Map<String, String> params, ApiCallback<BasicInfo<KuaiShouLinkInfo>> callback) {
        enqueue(api.transferKuaishou(sent(params)), callback);
    }

    /**
     * Link of a general-link goods item (by goodsId).
     */
    public void getCommonLink(Map<String, String> params, ApiCallback<BasicInfo<CommonLinkInfo>> callback) {
        enqueue(api.transferMtGoods(sent(params)), callback);
    }

    /**
     * Link converted from pasted content.
     */
    public void convertContentLink(Map<String, String> params, ApiCallback<BasicInfo<CommonLinkInfo>> callback) {
        enqueue(api.transferAlibaba(sent(params)), callback);
    }
}
