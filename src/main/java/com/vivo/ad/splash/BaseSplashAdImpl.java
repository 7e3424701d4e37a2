/*
 * Builds the splash view tree in code when constructed, then binds it to one ad. splashLayout is a
 * white RelativeLayout holding a full-size content frame, a skip label at the top right and an
 * action button near the bottom. The content frame stacks a cropped full-screen image under a
 * layout of two stacked materials with an app-info row pinned to its bottom. Subclasses supply
 * showAd and onAdViewClick. They call bindAdViews and bindAdListeners once ad data exists, and
 * showMaterials to fill the app layout. updateCountdown feeds the base class's countdown into the
 * skip label.
 */
package com.vivo.ad.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.view.AdButton;
import com.vivo.mobilead.splash.SplashAdParams;

/**
 * Builds the splash view in code (the SDK ships no resources) and binds its taps, skip and
 * countdown. Without an Activity nothing is built and splashLayout stays null.
 */
public abstract class BaseSplashAdImpl extends BaseSplashAd {
    /**
     * Shorthands for the two LayoutParams sizes used throughout buildViews.
     */
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Built INVISIBLE in buildViews, and this class never makes it visible.
     */
    protected RelativeLayout splashLayout;
    /**
     * Holds normalAdView and appAdLayout; shown once the ad data is known.
     */
    protected FrameLayout adContentView;
    /**
     * Fills the same frame as appAdLayout. appAdLayout is added later, so it draws on top of this
     * view.
     */
    protected ImageView normalAdView;
    /**
     * A RelativeLayout: the material images with the app info at the bottom.
     */
    protected View appAdLayout;
    protected LinearLayout appInfoLayout;
    protected ImageView appIconView;
    protected TextView appTitleView;
    protected TextView appDescView;
    /**
     * Tapping it dismisses with DismissReason.SKIP_AD, and its text is the countdown.
     */
    protected TextView skipView;
    /**
     * Starts GONE, and bindAdViews decides whether it shows.
     */
    protected AdButton adButton;
    /**
     * Private, reached only through showMaterials. extraMaterialView sits directly below it.
     */
    private ImageView materialView;
    private ImageView extraMaterialView;

    /**
     * A non-null listener is wrapped in SafeSplashAdListener before reaching the base class, and a
     * null one stays null.
     */
    public BaseSplashAdImpl(Activity activity, ViewGroup adContainer, ViewGroup contentContainer,
                            SplashAdParams params, SplashAdListener listener) {
        super(activity, adContainer, contentContainer, params,
                listener == null ? null : new SafeSplashAdListener(listener));
        if (activity != null) {
            buildViews(activity);
        }
    }

    /**
     * Sizes, paddings and margins here are raw pixels with no density conversion. For example, the
     * icon is 144x144 px on every screen.
     */
    private void buildViews(Activity activity) {
        splashLayout = new RelativeLayout(activity);
        splashLayout.setBackgroundColor(Color.WHITE);
        splashLayout.setVisibility(View.INVISIBLE);

        adContentView = new FrameLayout(activity);
        adContentView.setVisibility(View.INVISIBLE);
        // Added first, so the skip label and button added later draw above the ad content.
        splashLayout.addView(adContentView, new RelativeLayout.LayoutParams(MATCH, MATCH));

        normalAdView = new ImageView(activity);
        normalAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adContentView.addView(normalAdView, new FrameLayout.LayoutParams(MATCH, MATCH));

        RelativeLayout appLayout = new RelativeLayout(activity);
        appAdLayout = appLayout;
        adContentView.addView(appLayout, new FrameLayout.LayoutParams(MATCH, MATCH));
        materialView = new ImageView(activity);
        // The generated id is needed by the BELOW rule on extraMaterialView. Without an id that
        // rule could not place the second material.
        materialView.setId(View.generateViewId());
        // Combined with a full-width, WRAP_CONTENT height, this lets each material take the height
        // its own aspect ratio gives.
        materialView.setAdjustViewBounds(true);
        appLayout.addView(materialView, new RelativeLayout.LayoutParams(MATCH, WRAP));
        extraMaterialView = new ImageView(activity);
        extraMaterialView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams extraParams = new RelativeLayout.LayoutParams(MATCH, WRAP);
        extraParams.addRule(RelativeLayout.BELOW, materialView.getId());
        appLayout.addView(extraMaterialView, extraParams);

        appInfoLayout = new LinearLayout(activity);
        appInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
        appInfoLayout.setPadding(32, 32, 32, 32);
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(MATCH, WRAP);
        // The row is pinned to the bottom of the app layout, so it overlaps the materials when
        // they reach that far down.
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appLayout.addView(appInfoLayout, infoParams);
        appIconView = new ImageView(activity);
        appInfoLayout.addView(appIconView, new LinearLayout.LayoutParams(144, 144));
        LinearLayout appTexts = new LinearLayout(activity);
        appTexts.setOrientation(LinearLayout.VERTICAL);
        appTexts.setPadding(24, 0, 0, 0);
        appInfoLayout.addView(appTexts);
        appTitleView = new TextView(activity);
        appTitleView.setTextColor(Color.BLACK);
        appTitleView.setTextSize(18);
        appTexts.addView(appTitleView);
        appDescView = new TextView(activity);
        appDescView.setTextColor(Color.DKGRAY);
        appTexts.addView(appDescView);

        skipView = new TextView(activity);
        skipView.setTextColor(Color.WHITE);
        // Black at alpha 0x99, about 60% opaque, so the label stays readable over any image.
        skipView.setBackgroundColor(0x99000000);
        skipView.setPadding(24, 12, 24, 12);
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(WRAP, WRAP);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Keeps the label 48 px from the top and right edges.
        skipParams.setMargins(0, 48, 48, 0);
        splashLayout.addView(skipView, skipParams);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAd(DismissReason.SKIP_AD);
            }
        });

        adButton = new AdButton(activity);
        adButton.setText("查看");
        adButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(WRAP, WRAP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Lifts the button 320 px above the bottom of the splash.
        buttonParams.setMargins(0, 0, 0, 320);
        splashLayout.addView(adButton, buttonParams);
    }

    /**
     * Shows one material: in an ImageView as its image, in any other view as its background.
     */
    protected void showMaterial(View view, Bitmap material) {
        // An ImageView shows the bitmap as its content, and any other view gets it as a background
        // stretched to its bounds.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(material);
        } else {
            // Built with the view's Resources so the drawable uses the screen density.
            view.setBackground(new BitmapDrawable(view.getResources(), material));
        }
    }

    /**
     * Shows the two materials of an app ad, one below the other.
     */
    protected void showMaterials(Bitmap material, Bitmap extraMaterial) {
        // The first bitmap goes on top and the second directly under it, following the BELOW rule
        // set in buildViews.
        showMaterial(materialView, material);
        showMaterial(extraMaterialView, extraMaterial);
    }

    /**
     * Keeps at most maxLength characters, and marks a cut text with "...".
     */
    protected String getFitString(String text, int maxLength) {
        // Null and texts up to maxLength come back unchanged. "abcdef" with 4 gives "abcd...", so
        // a cut result is 3 characters longer than maxLength.
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /**
     * The button shows only for app, quick app and appointment ads.
     */
    protected void bindAdViews(ADItemData adData) {
        // Any ad outside these three kinds sets the button GONE, which also hides a button left
        // visible by an earlier binding.
        boolean appAd = adData.isAppAd() || adData.isRpkAd() || adData.isAppointmentAd();
        adButton.setVisibility(appAd ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap on the ad or its button reaches onAdViewClick with where it went down and up.
     */
    protected void bindAdListeners(ADItemData adData) {
        // Each view gets its own TapListener, so a DOWN on one view never pairs with an UP on the
        // other.
        adContentView.setOnTouchListener(new TapListener());
        adButton.setOnTouchListener(new TapListener());
    }

    @Override
    protected void updateCountdown(int time) {
        // The label is rebuilt on every tick. For example, time 3 gives "跳过 3".
        skipView.setText("跳过 " + time);
    }

    public abstract void showAd();

    /**
     * TapListener always passes limitClick as false.
     */
    public abstract void onAdViewClick(View adView, int downX, int downY, int upX, int upY, boolean limitClick);

    /**
     * Records the raw screen point at ACTION_DOWN and reports it with the ACTION_UP point. Any
     * DOWN followed by UP counts as a tap, however far the finger moved.
     */
    private class TapListener implements View.OnTouchListener {
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                onAdViewClick(v, downX, downY, (int) event.getRawX(), (int) event.getRawY(), false);
            }
            // Returning true consumes every event, which is needed to receive ACTION_UP. It also
            // means the view's own onTouchEvent and any OnClickListener on it never run from
            // touches.
            return true;
        }
    }
}
