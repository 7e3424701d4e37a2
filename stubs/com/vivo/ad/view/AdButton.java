package com.vivo.ad.view;

import android.content.Context;
import android.widget.Button;

/**
 * Plain stand-in for the ad network SDK's ad button (an ad service, not rebuilt here).
 */
public class AdButton extends Button {
    public AdButton(Context context) {
        super(context);
    }
}
