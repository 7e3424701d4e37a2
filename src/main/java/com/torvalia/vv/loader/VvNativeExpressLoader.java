/*
 * Loads one native ad from the vivo ad SDK for a slot and builds its view in code, then hands it
 * to the caller as a PtgNativeExpressAd. loadNativeExpressAd stores the caller's listener and slot
 * and starts the request. The SDK answers through mNativeAdListener, whose onADLoaded takes the
 * first response and picks one of five layout builders by its material mode. Each builder inflates
 * a layout, sizes it from the slot, fills text, images and the ad mark, adds it to a fresh
 * container, registers it with the response and then calls registListener to deliver the ad.
 * Interaction listeners set on the delivered ad are kept in this loader's fields, where both
 * render and the SDK click callback read them.
 */
package com.torvalia.vv.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.core.model.AdErrorBuilder;
import com.torvalia.adsdk.lib.core.model.AdErrorImpl;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;
import com.torvalia.adsdk.lib.utils.BatchDownloadImageTask;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.ScreenUtils;
import com.torvalia.vv.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one request at a time: the response, the container and the video view are
 * single fields that each successful load overwrites.
 */
public class VvNativeExpressLoader {
    static final String TAG = "TTBannerExpressManager";
    /**
     * Initialised true and not changed anywhere in this class, so the large and multi image
     * builders take the branch that passes the install button to registerView.
     */
    private boolean isRegister = true;
    /**
     * Stored by loadNativeExpressAd and read later, during inflation and inside layout callbacks,
     * to size views from the slot's accepted width and height in dp.
     */
    private AdSlot adSlot;
    /**
     * Keeps the request object referenced while the loader lives; each call to loadNativeExpressAd
     * replaces it.
     */
    private VivoNativeAd mVivoNativeAd;
    /**
     * First response of the latest successful load. Every builder, image callback and
     * registListener reads it, and the image callbacks read it when they fire rather than when
     * they were queued, so they rely on it still holding the same response.
     */
    private NativeResponse mNativeResponse;
    /**
     * Set through either overload of setExpressInteractionListener on the delivered ad. Both may
     * be set at once, and render and onClick notify each one that is non-null.
     */
    private PtgNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener;
    private PtgNativeExpressAd.AdInteractionListener adInteractionListener;
    /**
     * Assigned only after checkRequirement passes; the SDK callbacks use it to report a load, an
     * error or no fill.
     */
    PtgAdNative.NativeExpressAdListener listener;
    /**
     * Held weakly so the loader does not keep the Activity alive. Each builder calls get() again,
     * so they need the Activity to still be reachable when the SDK answers.
     */
    private WeakReference<Activity> activity;
    /**
     * Outer container returned by getExpressAdView; initContent replaces it with a new layout on
     * each successful load.
     */
    private LinearLayout mllContent;
    /**
     * Assigned only by showVideo.
     */
    private NativeVideoView videoView;
    //是否自动播放视频
    private boolean isAuto = false;

    public VvNativeExpressLoader(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    /**
     * Fails fast with error 50003 if the Activity is gone, without storing the listener or slot,
     * so earlier values stay. Otherwise it stores both, builds request params from the slot's code
     * id alone and starts an asynchronous load whose result arrives in mNativeAdListener.
     */
    public void loadNativeExpressAd(AdSlot adSlot, PtgAdNative.NativeExpressAdListener listener) {
        if (!checkRequirement()) {
            listener.onError(new AdErrorImpl(50003, "Provider不可用"));
            return;
        }
        this.listener = listener;
        this.adSlot = adSlot;
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adSlot.getCodeId());
        // mNativeAdListener is a field initialiser, so it already exists by the time any instance
        // method can run and can be passed here.
        mVivoNativeAd = new VivoNativeAd(activity.get(), builder.build(), mNativeAdListener);
        mVivoNativeAd.loadAd();

    }

    /**
     * Fails when no reference was made or when its Activity has been garbage collected.
     */
    private boolean checkRequirement() {
        if (activity == null||activity.get()==null) {
            Logger.e(TAG, "context is null");
            return false;
        }
        return true;
    }

    /**
     * Text-only layout: fills title and description, sizes the inner container and loads the icon
     * asynchronously. The view is added and registered right away, so the icon can appear after
     * the ad has been delivered.
     */
    private void showNoneImageAd() {
        // Inflated with a null parent, so the root's XML layout size is dropped and addView later
        // gives it mllContent's default params.
        final VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity.get()).inflate(R.layout.ptg_vv_layout_stream_no_image, null);
        final ImageView ivIcon = vivoNativeAdContainer.findViewById(R.id.iv_icon);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        TextView tvDesc = vivoNativeAdContainer.findViewById(R.id.tv_desc);
        RelativeLayout rv_container = vivoNativeAdContainer.findViewById(R.id.rv_container);
        tvTitle.setText(mNativeResponse.getTitle());
        tvDesc.setText(mNativeResponse.getDesc());
        initWidthAndHeight(rv_container);
        // The callback looks up the bitmap by the same icon URL string passed to execute, so the
        // map key must match that string exactly.
        new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                .callback(new BatchDownloadImageTask.Callback() {
                    @Override
                    public void onLoad(Map<String, Bitmap> result) {
                        ivIcon.setImageBitmap(result.get(mNativeResponse.getIconUrl()));
                    }
                })
                .execute(new String[]{mNativeResponse.getIconUrl()});
        renderAdLogoAndTag(vivoNativeAdContainer);
        // Order matters: the container must hold the ad view before registListener hands
        // mllContent to the caller.
        mllContent.addView(vivoNativeAdContainer);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        registListener();
    }

    /**
     * Single-image layout with no resizing: uses only the first URL in the image list and skips
     * the download when the list is empty.
     */
    private void showTinyImageAd() {
        final VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity.get()).inflate(R.layout.ptg_vv_layout_stream_tiny_image, null);
        ImageView ivImage = vivoNativeAdContainer.findViewById(R.id.iv_image);
        RelativeLayout rv_container = vivoNativeAdContainer.findViewById(R.id.rv_container);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        if (!mNativeResponse.getImgUrl().isEmpty()) {
            new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                    .callback(new BatchDownloadImageTask.Callback() {
                        @Override
                        public void onLoad(Map<String, Bitmap> result) {
                            // Reads index 0 again when the callback fires, so the lookup key is
                            // taken from the response held at that moment.
                            ivImage.setImageBitmap(result.get(mNativeResponse.getImgUrl().get(0)));
                        }
                    })
                    .execute(new String[]{mNativeResponse.getImgUrl().get(0)});
        }
        tvTitle.setText(mNativeResponse.getTitle());
        initWidthAndHeight(rv_container);
        renderAdLogoAndTag(vivoNativeAdContainer);
        mllContent.addView(vivoNativeAdContainer);
        mNativeResponse.registerView(vivoNativeAdContainer, null, null);
        registListener();
    }

    /**
     * Delivers the ad by calling onNativeExpressAdLoad with a new anonymous PtgNativeExpressAd
     * built around this loader's fields. Every builder calls it last, once the container holds the
     * registered view.
     */
    private void registListener() {
        listener.onNativeExpressAdLoad(new PtgNativeExpressAd() {
            @Override
            public View getExpressAdView() {
                // Returns the field at call time, so after a later load on this loader it gives
                // that load's container.
                return mllContent;
            }

            @Override
            public int getImageMode() {
                return 0;
            }

            @Override
            public List<PtgFilterWord> getFilterWords() {
                return null;
            }

            @Override
            public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
                // Stores into the loader rather than the ad object, so the SDK click callback in
                // mNativeAdListener can reach it.
                VvNativeExpressLoader.this.expressAdInteractionListener = expressAdInteractionListener;
            }

            @Override
            public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
                VvNativeExpressLoader.this.adInteractionListener = adInteractionListener;
            }

            // No-op, like destroy, the dislike, video, interval and filter setters and
            // showInteractionExpressAd below; download events are not forwarded.
            @Override
            public void setDownloadListener(PtgAppDownloadListener downloadListener) {

            }

            @Override
            public void render() {
                if (expressAdInteractionListener != null) {
                    expressAdInteractionListener.onRenderSuccess(mllContent);
                }
                if (adInteractionListener != null) {
                    adInteractionListener.onRenderSuccess(mllContent);
                }
            }

            @Override
            public void destroy() {

            }

            @Override
            public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback callback) {

            }

            @Override
            public void setDislikeDialog(PtgDislikeDialogAbstract dialog) {

            }

            @Override
            public void showInteractionExpressAd(Activity activity) {

            }

            @Override
            public void setSlideIntervalTime(int millisecond) {

            }

            @Override
            public void setVideoAdListener(ExpressVideoAdListener listener) {

            }

            @Override
            public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

            }

            @Override
            public Map<String, Object> getMediaExtraInfo() {
                return null;
            }

            @Override
            public String getAdId() {
                return null;
            }

            @Override
            public AdFilterAdapter getAdFilterAdapter() {
                return null;
            }

            @Override
            public void setAdFilterAdapter(AdFilterAdapter adFilterAdapter) {

            }

            @Override
            public int getInteractionType() {
                return 0;
            }

            @Override
            public String getConsumer() {
                return "vi";
            }
        });
    }

    /**
     * Video layout: keeps the player view in videoView and registers it together with the install
     * button. isAuto starts false and is not changed in this class, so start() is not called from
     * here.
     */
    private void showVideo() {
        VivoNativeAdContainer vivoNativeAdContainer = (VivoNativeAdContainer) LayoutInflater.from(activity.get()).inflate(R.layout.ptg_vv_layout_stream_video, null);
        videoView = vivoNativeAdContainer.findViewById(R.id.nvv_video);
        Button btnInstall = vivoNativeAdContainer.findViewById(R.id.btn_install);
        TextView tvTitle = vivoNativeAdContainer.findViewById(R.id.tv_title);
        LinearLayout ll_native_video = vivoNativeAdContainer.findViewById(R.id.ll_native_video);
        tvTitle.setText(mNativeResponse.getTitle());
        initWidthAndHeight(ll_native_video);
        renderAdLogoAndTag(vivoNativeAdContainer);
        mllContent.addView(vivoNativeAdContainer);
        // This overload takes the video view as an extra argument, unlike the image builders.
        mNativeResponse.registerView(vivoNativeAdContainer, null, btnInstall, videoView);
        if (isAuto){
            videoView.start();
        }
        registListener();
        // The media listener is attached after the ad has been delivered, and each of its
        // callbacks only writes a log line.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }
        });
    }

    /**
     * Large-image layout. Sizing and download of the main image wait for the first global layout,
     * while icon, texts, button, ad mark and registration are done at once, so the ad is delivered
     * before its image height is set.
     */
    private void showLargeImageAd() {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity.get()).inflate(R.layout.ptg_vv_layout_stream_large_image, null);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        final ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        LinearLayout ll_container = adView.findViewById(R.id.ll_container);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        // The listener removes itself on its first call, so the sizing runs once per inflated
        // view.
        adView.getViewTreeObserver().

                addOnGlobalLayoutListener(

                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // removeOnGlobalLayoutListener exists from API 16; older devices
                                // use the deprecated name.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                // The response's dimensions array is read as width at index 0 and
                                // height at index 1.
                                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                                int bitmapHeight = mNativeResponse.getImgDimensions()[1];
                                float imageViewWidth = ScreenUtils.dp2px(adSlot.getExpressViewAcceptedWidth());
                                initWidthAndHeight(ll_container);
                                // Scales the platform image to the slot width while keeping its
                                // aspect ratio. For a 360 dp slot at density 3 (1080 px) and a
                                // 1280x720 image, the height is 1080 / 1280 * 720 = 607.5, rounded
                                // to 608 px.
                                int imageHeight = Math.round(imageViewWidth / bitmapWidth * bitmapHeight);
                                // The cast needs the image's parent in the inflated layout to be a
                                // RelativeLayout; any other parent type would throw
                                // ClassCastException.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                                layoutParams.height = imageHeight;
                                ivImage.setLayoutParams(layoutParams);
                                // Like the tiny and multi image paths, downloads only the images
                                // that the list holds.
                                if (!mNativeResponse.getImgUrl().isEmpty()) {
                                    new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                                            .callback(new BatchDownloadImageTask.Callback() {
                                                @Override
                                                public void onLoad(Map<String, Bitmap> result) {
                                                    ivImage.setImageBitmap(result.get(mNativeResponse.getImgUrl().get(0)));
                                                }
                                            })
                                            .execute(new String[]{mNativeResponse.getImgUrl().get(0)});
                                }
                            }
                        });
        // Skipped for a null or empty icon URL, since TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                    .callback(new BatchDownloadImageTask.Callback() {
                        @Override
                        public void onLoad(Map<String, Bitmap> result) {
                            ivIcon.setImageBitmap(result.get(mNativeResponse.getIconUrl()));
                        }
                    })
                    .execute(new String[]{mNativeResponse.getIconUrl()});
        }
        // Ad type 1 hides the app-info row and uses the plain title; any other type hides the
        // plain title and shows the title in the app-info row instead, and all types other than 8
        // style the button by app status.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {//无按钮 点击整个广告
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        // With isRegister true the install button is passed as the third argument; otherwise only
        // the container is registered.
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
        registListener();
    }

    /**
     * Returns a new full-width, content-height FrameLayout params object on each call.
     */
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Three-image layout: the three image views share one width and height computed on first
     * layout. Each is filled by index only when the image list reaches that index, so a list of
     * two leaves the third view without a bitmap.
     */
    private void showMultiImageAd() {
        final VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(activity.get()).inflate(R.layout.ptg_vv_layout_stream_multi_image, null);
        LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        LinearLayout ll_container = adView.findViewById(R.id.ll_container);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        ImageView ivImage2 = adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        adView.getViewTreeObserver().
                addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                                int bitmapWidth = mNativeResponse.getImgDimensions()[0];
                                int bitmapHeight = mNativeResponse.getImgDimensions()[1];
                                int imageViewWidth = ScreenUtils.dp2px(adSlot.getExpressViewAcceptedWidth());
                                initWidthAndHeight(ll_container);
                                // Splits the slot width, less 2 dp, into three equal integer
                                // widths. At density 3 with a 360 dp slot, 1080 px minus 6 px is
                                // 1074, divided by 3 gives 358 px.
                                int adImageWidth = (imageViewWidth - dp2px(activity.get(), 2)) / 3;
                                // All three views keep the response's reported aspect ratio: for
                                // 240x160 dimensions, 358 / 240 * 160 = 238.67, rounded to 239 px.
                                float ratio = (float) adImageWidth / bitmapWidth;
                                int adImageHeight = Math.round(ratio * bitmapHeight);
                                LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                                adLayoutParams.width = adImageWidth;
                                adLayoutParams.height = adImageHeight;
                                ivImage.setLayoutParams(adLayoutParams);
                                LinearLayout.LayoutParams adLayoutParams1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                                adLayoutParams1.width = adImageWidth;
                                adLayoutParams1.height = adImageHeight;
                                ivImage1.setLayoutParams(adLayoutParams1);
                                LinearLayout.LayoutParams adLayoutParams2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                                adLayoutParams2.width = adImageWidth;
                                adLayoutParams2.height = adImageHeight;
                                ivImage2.setLayoutParams(adLayoutParams2);
                                if (mNativeResponse.getImgUrl().size() > 0) {
                                    new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                                            .callback(new BatchDownloadImageTask.Callback() {
                                                @Override
                                                public void onLoad(Map<String, Bitmap> result) {
                                                    ivImage.setImageBitmap(result.get(mNativeResponse.getImgUrl().get(0)));
                                                }
                                            })
                                            .execute(new String[]{mNativeResponse.getImgUrl().get(0)});
                                }
                                if (mNativeResponse.getImgUrl().size() > 1) {
                                    new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                                            .callback(new BatchDownloadImageTask.Callback() {
                                                @Override
                                                public void onLoad(Map<String, Bitmap> result) {
                                                    ivImage1.setImageBitmap(result.get(mNativeResponse.getImgUrl().get(1)));
                                                }
                                            })
                                            .execute(new String[]{mNativeResponse.getImgUrl().get(1)});
                                }
                                if (mNativeResponse.getImgUrl().size() > 2) {
                                    new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                                            .callback(new BatchDownloadImageTask.Callback() {
                                                @Override
                                                public void onLoad(Map<String, Bitmap> result) {
                                                    ivImage2.setImageBitmap(result.get(mNativeResponse.getImgUrl().get(2)));
                                                }
                                            })
                                            .execute(new String[]{mNativeResponse.getImgUrl().get(2)});
                                }
                            }
                        });
        // Same type rules as the large-image builder, except that this layout has no separate
        // plain title, so type 1 only hides the app-info row.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
        } else {
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {//无按钮 点击整个广告
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
        }
        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btnInstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
        registListener();
    }

    /**
     * Converts dp to px with the given context's display metrics, truncating toward zero: 2 dp at
     * density 2.75 is 5.5, returned as 5.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 按应用状态设置按钮背景
     */
    private void setButton(Button btn_adInstall) {
        // Status 0 picks the install background, 1 the open background, and every other value the
        // detail background.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btn_adInstall.setBackgroundDrawable(activity.get().getResources().getDrawable(R.drawable.ptg_vv_bg_install_btn));
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(activity.get().getResources().getDrawable(R.drawable.ptg_vv_bg_open_btn));
                break;
            default:
                btn_adInstall.setBackgroundDrawable(activity.get().getResources().getDrawable(R.drawable.ptg_vv_bg_detail_btn));
        }
    }

    /**
     * 渲染角标和广告标识
     */
    private void renderAdLogoAndTag(View adView) {
        // Chooses one mark source in priority order: a bitmap from the response, then a mark image
        // URL, then text. The image paths show the image view, hide the text and return early; the
        // text path does the reverse.
        ImageView ivAdMarkLogo = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = adView.findViewById(R.id.tv_ad_mark_text);
        //如果直接返回了Bitmap图片，直接使用。
        if (mNativeResponse.getAdLogo() != null) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
            return;
        }
        //如果返回了图片链接，直接使用。
        else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            new BatchDownloadImageTask(ContextUtils.getApplication(activity.get()))
                    .callback(new BatchDownloadImageTask.Callback() {
                        @Override
                        public void onLoad(Map<String, Bitmap> result) {
                            ivAdMarkLogo.setImageBitmap(result.get(mNativeResponse.getAdMarkUrl()));
                        }
                    })
                    .execute(new String[]{mNativeResponse.getAdMarkUrl()});
            return;
        }
        // The text falls back from the mark text to the ad tag to a fixed label, so the text view
        // is never shown empty.
        String adMark = "";
        if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
            adMark = mNativeResponse.getAdMarkText();//AD_MARK
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
            adMark = mNativeResponse.getAdTag();//ad_tag
        } else {
            adMark = "广告";
        }
        tvAdMarkText.setVisibility(View.VISIBLE);
        ivAdMarkLogo.setVisibility(View.GONE);
        tvAdMarkText.setText(adMark);
    }

    /**
     * SDK callbacks for the request started in loadNativeExpressAd; all of them report through the
     * stored listener.
     */
    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> nativeResponses) {
            // Only the first response is used; a null or empty list, or a null first entry, is
            // reported as an error with what 1 and no error code.
            if (null != nativeResponses && nativeResponses.size() > 0 && null != nativeResponses.get(0)) {
                mNativeResponse = nativeResponses.get(0);
                // A new container is made for each successful load, so views from an earlier ad
                // are not reused.
                initContent();
                mllContent.removeAllViews();
                // Material mode picks the builder: 4 video, -1 text only, 1 three images, 2 large
                // image, and any other value the tiny single image.
                if (mNativeResponse.getMaterialMode() == 4) {
                    showVideo();
                } else if (mNativeResponse.getMaterialMode() == -1) {
                    showNoneImageAd();
                } else if (mNativeResponse.getMaterialMode() == 1) {
                    showMultiImageAd();
                } else if (mNativeResponse.getMaterialMode() == 2) {
                    showLargeImageAd();
                } else {
                    showTinyImageAd();
                }
            } else {
                Log.i(TAG, "NOADReturn");
                listener.onError(new AdErrorBuilder().what(1)
                        .errMsg("no ad").build());
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, "onNoAD:" + adError);
            // No fill is reported with the fixed code 10000, keeping the SDK's own code and
            // message in the source fields.
            listener.onError(new AdErrorBuilder().what(1)
                    .errCode(10000).errMsg("no ad")
                    .sourceErrCode(adError.getErrorCode())
                    .sourceErrMsg(adError.getErrorMsg())
                    .build());
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            // Clicks reach the caller only through listeners set on the delivered ad; before one
            // is set, clicks are not reported.
            if (expressAdInteractionListener != null) {
                expressAdInteractionListener.onAdClicked();
            }
            if (adInteractionListener != null) {
                adInteractionListener.onAdClicked();
            }
        }
    };

    private void initContent() {
        // Full-width, content-height LinearLayout built from the Activity; it becomes the view the
        // caller gets from getExpressAdView.
        mllContent = new LinearLayout(activity.get());
        mllContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the width from the slot's accepted width in dp, and the height only when a non-zero
     * accepted height was given, so 0 keeps the inflated height. For a 360 by 0 dp slot at density
     * 3 the width becomes 1080 px and the height is unchanged.
     */
    private void initWidthAndHeight(View view) {
        int imageWidth = ScreenUtils.dp2px(adSlot.getExpressViewAcceptedWidth());
        // Edits the existing params in place without setLayoutParams; the cast needs the view's
        // params to be FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = imageWidth;
        if (adSlot.getExpressViewAcceptedHeight() != 0) {
            int imageHeight = ScreenUtils.dp2px(adSlot.getExpressViewAcceptedHeight());
            layoutParams.height = imageHeight;
        }
    }

}
