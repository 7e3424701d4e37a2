package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.FullScreenAdListener;

/**
 * Plain stand-in for the ad network SDK's reward video callbacks (an ad service, not rebuilt here).
 */
public interface UnifiedVivoRewardVideoAdListener extends FullScreenAdListener {
}
