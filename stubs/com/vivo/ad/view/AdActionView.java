package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

/**
 * Plain stand-in for the ad network SDK's ad action view (an ad service, not rebuilt here).
 */
public class AdActionView extends View {
    public AdActionView(Context context) {
        super(context);
    }
}
