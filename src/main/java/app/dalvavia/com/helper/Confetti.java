/*
 * Shows a congratulation screen built from Intent extras. It uses "text", plus the optional
 * "code", "icon", "ppv" and "btn_text". With the default or confetti icon and ads enabled, it
 * loads a Unity ad or flags an existing interstitial. onDestroy then shows the ad if showAd is
 * set. Missing text, or any exception, closes the screen at once.
 */
package app.dalvavia.com.helper;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalvavia.com.Home;
import app.dalvavia.com.R;
import app.dalvavia.com.offers.PPVOffers;

import app.dispatch.ComponentActionRunnable;
import listeners.ScreenClickListener;
import util.AdLoadListener;

import com.unity3d.ads.UnityAds;

public class Confetti extends BaseAppCompat {
    public int resultCode;
    public int iconRes;
    public ScaleAnimation scaleAnimation;
    public boolean showAd;
    public static final int NO_CODE = 0;

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            // -1 marks a missing code, so setResult runs only when the caller gives one.
            resultCode = bundle.getInt("code", -1);
            if (resultCode != -1) {
                setResult(resultCode);
            }
            String msg = bundle.getString("text");
            iconRes = bundle.getInt("icon", 0);
            // "ppv" is stored before the text check, so it is kept even when the screen closes
            // right away.
            String ppv = bundle.getString("ppv", null);
            if (ppv != null) {
                PPVOffers.pendingOffer = ppv;
            }
            if (msg != null) {
                // Custom icons other than confetti never trigger an ad.
                if ((iconRes == 0 || iconRes == R.drawable.confetti) && Home.adsEnabled) {
                    if (Home.unityEnabled) {
                        // The Unity path only loads here and leaves showAd unchanged; an
                        // interstitial sets showAd for onDestroy.
                        UnityAds.load(Home.unityLoadPlacement, new AdLoadListener(this));
                    }
                    else if (Home.interstitial != null){
                        showAd = true;
                    }
                }
                Window window = this.getWindow();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Both system bars get a black tint at alpha 150 of 255.
                window.setNavigationBarColor(Color.argb(150,0,0,0));
                window.setStatusBarColor(Color.argb(150,0,0,0));
                setContentView(R.layout.activity_congrats);
                TextView messageText = findViewById(R.id.msg);
                ImageView ripple = findViewById(R.id.ripple);
                messageText.setText(msg);
                ImageView img = findViewById(R.id.img);
                if (iconRes == 0) {
                    img.setImageResource(R.drawable.confetti);
                } else img.setImageResource(iconRes);
                // The ripple turns one full circle over 7 seconds at a steady rate, then runs the
                // end action.
                ripple.animate().setInterpolator(new LinearInterpolator()).setDuration(7000).rotation(360).
                        withEndAction(new ComponentActionRunnable(this, 5)).start();

                scaleAnimation = new ScaleAnimation(1.0f, 0.9f,
                        1.0f, 0.9f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                // It repeats forever in reverse: it shrinks to 90% over 3 s and grows
                // back over 3 s.
                scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
                scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
                scaleAnimation.setDuration(3000);
                // setFillAfter keeps the last scale in place if the animation stops.
                scaleAnimation.setFillAfter(true);
                img.startAnimation(scaleAnimation);
                findViewById(R.id.ok).setOnClickListener(v-> finish());

                // The extra button only appears when "btn_text" is given.
                String btnText = bundle.getString("btn_text", null);
                if (btnText != null) {
                    TextView pullMsg = findViewById(R.id.congrats_pull);
                    pullMsg.setText(btnText);
                    View buttonView = findViewById(R.id.congrats_pull_btn);
                    buttonView.setVisibility(View.VISIBLE);
                    pullMsg.setVisibility(View.VISIBLE);
                    buttonView.setOnClickListener(new ScreenClickListener(this, 14));
                }
            }
            else {
                finish();
            }
        }catch (Exception e) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unity is chosen when enabled; otherwise the Home interstitial is shown.
        if (showAd) {
            if (Home.unityEnabled) {
                UnityAds.show(this, Home.unityShowPlacement);
            }
            else {
                Home.interstitial.show(this);
            }
        }
    }
}
