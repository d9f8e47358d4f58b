/*
 * Shows a general web page: a WebViewFragment placed in R.id.fl, with a title bar whose back,
 * close and refresh buttons act on the fragment's webView. One start overload sends URLs
 * containing a particular host to CZBWebViewActivity instead. An appNavHidden=true query parameter
 * in the URL hides the title bar.
 */
package com.app.bfb.web_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;//title
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.img_close)
    ImageButton imgClose;
    @BindView(R.id.img_refresh)
    ImageButton imgRefresh;
    @BindView(R.id.back_ll_Id)
    LinearLayout linearLayout;
    /**
     * Query parameter read in onCreate; only a value that parses as true hides the title bar.
     */
    private String navHiddenParam = "appNavHidden";
    private WebViewFragment fragment;

    /**
     * url must be non-null, since isEmpty is called on it; an empty URL is never sent to
     * CZBWebViewActivity.
     */
    public static void start(Context context, String url) {
        // czb365.com
        if(!url.isEmpty() && url.contains("czb365.com")){
            CZBWebViewActivity.start(context,url);
        }else{
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, String url ,String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
     * screen.
     */
    public static void start(Context context, Boolean isNewTask ,String url ) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        if (isNewTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any loading dialog from BaseActivity is closed each time the screen returns to the
        // foreground.
        loadingDialog.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.web_activity);
        ButterKnife.bind(this);

        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            imgBack.setAlpha(120);
        }

        // After a recreation the restored fragment is reused, so a second copy is not added to the
        // same container.
        fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fl);
        if (fragment == null) {
            fragment = new WebViewFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment).commit();
        }
        try{
            String url = getIntent().getStringExtra("url");
            // The cheap contains check skips URI parsing for most URLs. Boolean.parseBoolean
            // accepts only "true" ignoring case, so "appNavHidden=1" keeps the bar visible.
            if (!TextUtils.isEmpty(url) && url.contains(navHiddenParam)){
                Uri uri = Uri.parse(url);
                String titleParam = uri.getQueryParameter(navHiddenParam);
                if (!TextUtils.isEmpty(titleParam)){
                    Boolean isTitleHidden = Boolean.parseBoolean(titleParam);
                    if (isTitleHidden){
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }

        }catch (Exception e){
            // Any parsing error is only logged, and the title bar stays visible.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @OnClick({R.id.img_back, R.id.img_close, R.id.img_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // fragment.webView can be null until the fragment has built its view, so each
                // button checks it first.
                if (fragment.webView != null && fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_refresh:
                if (fragment.webView != null) {
                    fragment.webView.reload();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key steps back through the fragment's history; if the page it returns to has
            // the fixed title, the activity closes instead.
            if (fragment.webView != null && fragment.webView.canGoBack()) {
                // goBack is asynchronous: the page returned to is the previous history entry
                int current = fragment.webView.copyBackForwardList().getCurrentIndex();
                String backTitle = fragment.webView.copyBackForwardList().getItemAtIndex(current - 1).getTitle();
                fragment.webView.goBack();
                if ("淘宝网触屏版".equals(backTitle)){
                    finish();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
