/*
 * Runs a camera QR scanner that can also decode a QR image picked from the gallery, and routes the
 * decoded text by the launch extra "type". The lifecycle drives the camera: onStart checks the
 * camera permission and then starts the preview and spotting, with a separate start path above
 * Android R; onStop and onDestroy release it. Camera hits and gallery decodes (through
 * QrDecodeTask) both end in onScanQRCodeSuccess. It keeps only text containing both "appname=akb"
 * and "uid=", and extracts the uidcode value. That value is returned as the "inviteCode" result,
 * posted on EventBus, or sent into a two-call referrer check that may open a verify screen with
 * request code 103.
 */
package com.app.bfb.register_login.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.CameraPreview;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.MainApplication;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.base.widget.dialog.HintDialogV2;
import com.app.bfb.user_setting.activity.ChangeReferrerVerifyActivityV2;
import com.app.bfb.user_setting.activity.ReferrerActivity;
import com.app.bfb.user_setting.entities.InviteCodeChangeInfo;
import com.app.bfb.user_setting.entities.UsersInfoReal;
import com.blankj.utilcode.util.PermissionUtils;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.AppContextHolder;
import unnamed.AppDetailsOpener;
import unnamed.BitmapUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionHintDialog;
import unnamed.PhotoPicker;
import unnamed.StatusBarUtils;
import unnamed.TextHolder;
import unnamed.ToastUtil;
import unnamed.UriUtils;
import unnamed.UserSession;

/**
 * Registered in onCreate as the scanner's QRCodeView.Delegate, so decoder callbacks arrive here.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanActivity.class.getSimpleName();
    private static final int PHOTO_REQUEST_CODE = 101;

    /**
     * Explanation dialog shown while the camera permission request is pending; it is a field
     * because the grant callback and showCameraPermissionDialog's buttons both dismiss it.
     */
    PermissionHintDialog permissionDialog;
    @BindView(R.id.back_btn1)
    ImageButton backBtn1;
    /**
     * Looked up with findViewById in onCreate, not through ButterKnife; onStart, onStop, onDestroy
     * and the click handler all dereference it without a null check.
     */
    private ZXingView zxingView;
    /**
     * Launch extra: null means a standalone scan whose code is bound or broadcast, non-null means
     * the caller wants the invite code back through setResult.
     */
    private String type;
    /**
     * Local record of the torch state, flipped only after the library call returns.
     */
    private Boolean flashlightOn = false;
    private boolean isScanning = false;
    @BindView(R.id.s_ll_container)
    LinearLayout s_ll_container;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    private String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Pass a non-null type so the scanned invite code comes back in the result Intent under
     * "inviteCode" instead of being bound here.
     */
    public static void start(Activity activity, String type, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Status bar styling is applied before super.onCreate. The scanner decodes QR codes only, over
     * the whole preview rather than just the scan box, and stays hidden until onStart confirms the
     * camera permission.
     */
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity);
        ButterKnife.bind(this);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.fitDecorView(getWindow().getDecorView());
        type = getIntent().getStringExtra("type");

        zxingView = findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
        zxingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        zxingView.setType(BarcodeType.ONLY_QR_CODE, null);
        zxingView.setVisibility(View.GONE);
        updateContainerVisibility();
    }

    /**
     * Up to Android R, a layoutMode of "1" shows s_ll_container and any other non-null value shows
     * ll_container; a null layoutMode leaves both as the layout set them. Above R, ll_container is
     * shown regardless of layoutMode.
     */
    private void updateContainerVisibility() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
            if (MainApplication.layoutMode != null && s_ll_container != null && ll_container != null) {
                if (MainApplication.layoutMode.equals("1")) {
                    s_ll_container.setVisibility(View.VISIBLE);
                    ll_container.setVisibility(View.GONE);
                } else {
                    s_ll_container.setVisibility(View.GONE);
                    ll_container.setVisibility(View.VISIBLE);
                }
            }
        } else {
            s_ll_container.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every return to the foreground, so the permission prompt and camera start repeat
     * after each onStop. Up to Android R the camera starts at once and spotting follows 800 ms
     * later. Above R the camera and spotting start together, and after a fresh grant the surface
     * flag is forced first.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
            if (!PermissionUtils.isGranted(cameraPermissions)) {
                permissionDialog = new PermissionHintDialog(ScanActivity.this);
                permissionDialog.show();
                permissionDialog.setText("相机权限使用说明", "用于图片扫码识别场景");

                PermissionUtils.permission(cameraPermissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        permissionDialog.dismiss();
                        zxingView.setVisibility(View.VISIBLE);
                        backBtn1.setVisibility(View.GONE);
                        zxingView.startCamera();
                        startSpotDelayed();
                    }

                    @Override
                    public void onDenied() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCameraPermissionDialog();
                            }
                        }, 800);
                    }
                }).request();
            } else {
                // Permission already held, so the same steps as onGranted run without any prompt.
                zxingView.setVisibility(View.VISIBLE);
                backBtn1.setVisibility(View.GONE);
                zxingView.startCamera();
                startSpotDelayed();
            }
        } else {
            if (!PermissionUtils.isGranted(cameraPermissions)) {
                permissionDialog = new PermissionHintDialog(ScanActivity.this);
                permissionDialog.show();
                permissionDialog.setText("相机权限使用说明", "用于图片扫码识别场景");

                PermissionUtils.permission(cameraPermissions).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        permissionDialog.dismiss();
                        zxingView.setVisibility(View.VISIBLE);
                        backBtn1.setVisibility(View.GONE);
                    
                        // 高于 Android R 时，先标记预览 Surface 已创建再开始扫码
                        startCameraWithSurface();
                    }

                    @Override
                    public void onDenied() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showCameraPermissionDialog();
                            }
                        }, 800);
                    }
                }).request();
            } else {
                zxingView.setVisibility(View.VISIBLE);
                backBtn1.setVisibility(View.GONE);
                // Permission already held above R: unlike the post-grant path, no surface flag is
                // forced here.
                startScanning();
            }
        }
    }

    /**
     * Reads mCameraPreview from the field declared on zxingView's superclass, not on ZXingView
     * itself. If either reflected field cannot be found or accessed, the exception is only printed
     * and scanning never starts.
     */
    private void startCameraWithSurface() {
        // 获取 CameraPreview 的私有字段 mSurfaceCreated 并设置为 true
        try {
            Field cameraPreviewField = zxingView.getClass().getSuperclass().getDeclaredField("mCameraPreview");
            cameraPreviewField.setAccessible(true);
            CameraPreview cameraPreview = (CameraPreview) cameraPreviewField.get(zxingView);
    
            Field surfaceCreatedField = cameraPreview.getClass().getDeclaredField("mSurfaceCreated");
            surfaceCreatedField.setAccessible(true);
            surfaceCreatedField.set(cameraPreview, true);
    
            // 开始扫码
            startScanning();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the camera and begins spotting back to back, with no delay between them.
     */
    private void startScanning() {
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    /**
     * Starts spotting 800 ms after the call on a Handler bound to the calling thread's Looper; the
     * pre-R paths call it right after startCamera.
     */
    private void startSpotDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zxingView.startSpotAndShowRect();
            }
        }, 800);
    }

    /**
     * Shows the fallback back button so the user can leave without a camera. It then offers to
     * open this app's system details page or to cancel; both buttons also dismiss
     * permissionDialog. The dialog is built on the context from AppContextHolder rather than on
     * this activity.
     */
    private void showCameraPermissionDialog() {
        backBtn1.setVisibility(View.VISIBLE);
        Map<String, String> map = new LinkedHashMap<>();
        map.put(HintDialogV2.KEY_TITLE, "提示");
        map.put(HintDialogV2.KEY_CONTENT, "您还没开启相机权限，开启后可以用于图片扫码识别场景，是否允许打开相机？");
        HintDialogV2.Builder builder = new HintDialogV2.Builder();
        builder.setContent(map);
        builder.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
        builder.setCancelText(AppContextHolder.getInstance().getContext().getString(R.string.cancel));
        builder.setConfirmText("去开启");
        new HintDialogV2(AppContextHolder.getInstance().getContext(), builder, new HintDialogV2.OnButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                permissionDialog.dismiss();
                AppDetailsOpener.openAppDetails(AppContextHolder.getInstance().getContext(), "com.app.bfb");
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                permissionDialog.dismiss();
            }
        }).show();
    }

    /**
     * Releases the camera before the superclass stops; onStart opens it again.
     */
    @Override
    public void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    /**
     * 处理扫描结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Shared sink for camera hits and gallery decodes. A null result, as from a gallery image
        // with no readable code, only shows a toast and resumes spotting.
        Logger.i(TAG, "result:" + result);
        if (result == null) {
            ToastUtil.show("未识别到二维码");
            zxingView.startSpot();
            return;
        }
        // Text lacking either marker is rejected. With a type set, a toast asks for an invite
        // poster and spotting resumes. Without one, a warning dialog offers to open the raw text
        // as a link: success finishes the screen, and cancel resumes spotting.
        if (!result.contains("appname=akb") || !result.contains("uid=")) {
            if (type != null) {//使用type参数进行判断
                ToastUtil.show("请扫描星河App邀请海报");
                zxingView.startSpot();
            } else {
                Map<String, String> maps = new LinkedHashMap<>();
                maps.put(HintDialogV2.KEY_TITLE, "二维码不是星河邀请海报");
                maps.put(HintDialogV2.KEY_CONTENT, "可能存在风险，是否打开此链接？");
                HintDialogV2.Builder builder = new HintDialogV2.Builder();
                builder.setContent(maps);
                builder.setStyle(HintDialogV2.Builder.Style.TYPE_TWO);
                builder.setCancelText(getString(R.string.cancel));
                builder.setConfirmText("打开链接");
                new HintDialogV2(this, builder, new HintDialogV2.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        try {
                            // Uri.parse does not validate its input, so text no app can view lands
                            // in the ActivityNotFoundException branch, which keeps this screen
                            // open.
                            Uri uri = Uri.parse(result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            ScanActivity.this.finish();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.show("打开浏览器出错");
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        zxingView.startSpot();
                    }
                }).show();
            }
            return;
        }
        // Stays null when no "&"-separated part contains "uidcode=", and that null is passed on
        // unchanged.
        String uidcode = null;
        if (UserSession.isLoggedIn()) {
            // Keeps the text after the first "=" of the last part containing "uidcode=". Example:
            // "x?appname=akb&uid=5&uidcode=AB12" splits into "x?appname=akb", "uid=5" and
            // "uidcode=AB12", so uidcode becomes "AB12".
            String[] splitStr = result.split("&");
            for (String s : splitStr) {
                if (s.contains("uidcode=")) {
                    uidcode = s.substring(s.indexOf("=") + 1);
                }
            }
            // Logged in without a type: the referrer flow runs, and this screen stays open until
            // that flow finishes it.
            if (type == null) {
                bindReferrer(uidcode);
            } else {
                //抛出inviteCode到上个页面
                Intent intent = new Intent();
                intent.putExtra("inviteCode", uidcode);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            String[] splitStr = result.split("&");
            for (String s : splitStr) {
                if (s.contains("uidcode=")) {
                    uidcode = s.substring(s.indexOf("=") + 1);
                }
            }
            // Logged out: the code goes either to EventBus subscribers as a TextHolder or back to
            // the caller, and both paths then finish.
            if (type == null) {
                EventBus.getDefault().post(new TextHolder(uidcode));
            } else {
                Intent intent = new Intent();
                intent.putExtra("inviteCode", uidcode);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * 处理打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the error; the user sees no message and the screen stays open.
        Logger.e(TAG, "打开相机出错");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts for every returning result, before the request code is even checked.
        zxingView.startSpotAndShowRect();
        switch (requestCode) {
            case PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The picked image's path is resolved and loaded through BitmapUtils with the
                    // arguments 400 and 400, then decoded off the main thread.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String imgPath = UriUtils.getPath(this, uri);
                        Bitmap bit = BitmapUtils.decodeFile(
                                imgPath,
                                400,
                                400
                        );
                        new QrDecodeTask(this, bit).execute();
                    }
                }
                break;
            // 103 is the request code checkReferrerChange passes to
            // ChangeReferrerVerifyActivityV2; any result from that screen closes this one.
            case 103:
                //返回上一页
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Decodes one bitmap in the background and delivers the text to onScanQRCodeSuccess on the
     * main thread. It holds the activity through a WeakReference, so a pending decode does not
     * keep a destroyed screen reachable.
     */
    static class QrDecodeTask extends AsyncTask<Void, Void, String> {

        private Bitmap bitmap;

        private WeakReference<ScanActivity> activityRef;

        QrDecodeTask(ScanActivity activity, Bitmap bitmap) {
            this.bitmap = bitmap;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return decodeBitmap(voids);
        }

        @Override
        protected void onPostExecute(String result) {
            notifyResult(result);
        }

        protected String decodeBitmap(Void... voids) {
            return QRCodeDecoder.syncDecodeQRCode(bitmap);
        }

        protected void notifyResult(String result) {
            // The result is dropped without notice when the activity has already been collected.
            if (activityRef.get() != null) {
                activityRef.get().onScanQRCodeSuccess(result);
            }
        }
    }

    /**
     * Ignored; the torch changes only through the flashlight buttons.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * Receives clicks from all six ids through ScanActivity_ViewBinding's listeners.
     */
    @OnClick({R.id.zxingview, R.id.back_btn, R.id.photo_album, R.id.back_btn1, R.id.flashlight, R.id.flashlight1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zxingview:
                break;
            case R.id.photo_album:
                // Gallery scanning requires the camera permission first, then storage. Without
                // camera, the settings dialog appears and storage is never requested.
                if (!PermissionUtils.isGranted(cameraPermissions)) {
                    showCameraPermissionDialog();
                    return;
                }
                if (PermissionUtils.isGranted(PermissionConstants.Storage.permissions)) {
                    PhotoPicker.open(ScanActivity.this);
                } else {
                    // A local dialog, separate from the field, shown while the storage request is
                    // pending and dismissed on either answer.
                    PermissionHintDialog permissionDialog = new PermissionHintDialog(ScanActivity.this);
                    permissionDialog.show();
                    permissionDialog.setText("相册权限使用说明", "用于图片扫码识别场景");
                    PermissionUtils.permission(PermissionConstants.Storage.permissions).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            permissionDialog.dismiss();
                            PhotoPicker.open(ScanActivity.this);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.show("需要相册的读写文件的权限，才能图片扫码识别");
                            permissionDialog.dismiss();
                        }
                    }).request();
                }
                break;
            case R.id.flashlight:
            case R.id.flashlight1:
                try {
                    // The state flips only after the open or close call returns, so a thrown
                    // exception leaves flashlightOn unchanged.
                    if (flashlightOn) {
                        zxingView.closeFlashlight();
                        flashlightOn = false;
                    } else {
                        zxingView.openFlashlight();
                        flashlightOn = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back_btn:
            case R.id.back_btn1:
                finish();
            default:
                break;
        }
    }

    /**
     * First of two server calls: asks whether the referrer may change to the given code, sent
     * under the key "tjr". A 200 answer goes to checkReferrerChange; any other code or a failure
     * shows the message and leaves the screen open.
     */
    private void bindReferrer(String referrerInviteCode) {
        loadingDialog.show();
        Map<String, String> map = new TreeMap<>();
        map.put("tjr", referrerInviteCode);
        ApiService.getInstance().getInviteCodeChangeInfo(map, new ApiCallback<BasicInfo<InviteCodeChangeInfo>>() {
            @Override
            public void onSuccess(BasicInfo<InviteCodeChangeInfo> info) {
                loadingDialog.dismiss();
                if (info.code == 200) {
                    checkReferrerChange(info.data);
                } else {
                    ToastUtil.show(info.msg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadingDialog.dismiss();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * If a change is not allowed, ReferrerActivity shows the current referrer's code, nickname and
     * avatar. Otherwise the user's mobile, filtered mobile and area code are fetched, and the
     * verify screen opens with request code 103. A failed fetch finishes this screen, while a
     * non-200 answer only shows the message.
     */
    private void checkReferrerChange(final InviteCodeChangeInfo changeInfo) {
        if (!changeInfo.ifAllowChange) {
            ReferrerActivity.start(ScanActivity.this, changeInfo.currentInviteCode, changeInfo.currentNickName,
                    changeInfo.currentAvatar);
            return;
        }
        loadingDialog.show();
        Map<String, String> map = new TreeMap<>();
        map.put("fields", "mobile,filter_mobile,area_code");
        ApiService.getInstance().getUserInfo(map, new ApiCallback<BasicInfo<UsersInfoReal>>() {
            @Override
            public void onSuccess(BasicInfo<UsersInfoReal> info) {
                loadingDialog.dismiss();
                if (info.code == 200) {
                    ChangeReferrerVerifyActivityV2.startForResult(ScanActivity.this, info.data.mobile, info.data.area_code,
                            info.data.filter_mobile, changeInfo, 103);
                } else {
                    ToastUtil.show(info.msg);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                loadingDialog.dismiss();
                ToastUtil.show(errMsg);
                finish();
            }
        });
    }
}
