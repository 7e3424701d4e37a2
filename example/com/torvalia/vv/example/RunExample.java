package com.torvalia.vv.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts HostActivity under Robolectric, lets a few seconds pass on its screen, taps the native
 * ad and the banner, then closes the dialogs that the interstitial and the reward video opened.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // 40 rounds give 4 s of main looper time against 0.4 s of real sleep, which lets work off
        // the main looper post its results.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Child 0 of the content view is the screen. In it, child 1 is the native ad's content
        // layout, whose child 0 is the registered ad container, and child 2 is the banner view.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("tap on the native ad and on the banner");
        ((ViewGroup) screen.getChildAt(1)).getChildAt(0).performClick();
        screen.getChildAt(2).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("close dialog");
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
