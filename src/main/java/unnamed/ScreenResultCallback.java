package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.InputStream;

import app.dalvavia.com.R;
import app.dalvavia.com.Splash;
import app.dalvavia.com.account.Profile;
import app.dalvavia.com.account.ProfileImageCallback;
import app.dalvavia.com.account.Refs;
import app.dalvavia.com.games.ScratcherCat;
import app.dalvavia.com.games.Slot;
import app.dalvavia.com.helper.Confetti;
import app.dalvavia.com.helper.Dlink;
import app.network.PreferenceKeys;
import app.network.ProfilePhotoCallback;
import app.network.ServerConfig;

import dynamiclinks.PendingLinkData;

import referral.ScreenUtils;

/**
 * One task class for several screens: kind picks the branch and target must be the type that
 * branch casts to. 1: Profile's picked avatar is uploaded. 2: Refs' referral link callback.
 * 3: the retry button of Refs' stats asks for them again. 7: Slot's win screens come back and the next one opens. 8: Dlink's resolved link keeps the
 * referrer ("iby") for Register and goes on to Splash.
 */
public final class ScreenResultCallback implements ActivityResultCallback<ActivityResult>,
        OnSuccessListener<PendingLinkData>, Dlink.DeepLinkCallback, ScreenUtils.Action {
    public final Object target;
    public final int kind;

    public ScreenResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 1) {
            Profile profile = (Profile) target;
            Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            Bitmap photo;
            try (InputStream in = profile.getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                photo = null;
            }
            if (photo == null) {
                Toast.makeText(profile, profile.getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                return;
            }
            profile.loadingDialog.show();
            ServerConfig.loadConfig(profile, new ProfilePhotoCallback(profile, photo,
                    PreferenceKeys.userId(profile), new ProfileImageCallback(profile)));
        } else {
            // Confetti hands back the code it was opened with: 10 a cash win that also gave free
            // chances, 11 a win followed by a gift, 12 and 13 scratch cards to open.
            Slot slot = (Slot) target;
            Intent data = result.getData();
            int code = result.getResultCode();
            if (code == 10) {
                slot.freeSpins += slot.spinCounter;
                Intent intent = new Intent(slot, Confetti.class);
                intent.putExtra("text", slot.getString(R.string.youwon) + " " + slot.spinCounter + " free chances");
                intent.putExtra("icon", R.drawable.ic_free);
                if (slot.winMessage.isEmpty()) {
                    slot.startActivity(intent);
                } else {
                    intent.putExtra("code", 11);
                    slot.resultLauncher.launch(intent);
                }
            } else if (code == 11) {
                Intent intent = new Intent(slot, Confetti.class);
                intent.putExtra("icon", R.drawable.ic_gift);
                intent.putExtra("btn_text", slot.getString(R.string.label_open));
                intent.putExtra("text", slot.getString(R.string.youwon) + " a scratch card");
                intent.putExtra("code", 13);
                slot.resultLauncher.launch(intent);
            } else if ((code == 12 || code == 13) && data != null && data.getBooleanExtra("btn", false)) {
                slot.startActivity(new Intent(slot, ScratcherCat.class));
            }
        }
    }

    @Override
    public void onSuccess(PendingLinkData data) {
        Dlink dlink = (Dlink) target;
        Uri link = data == null ? null : data.getLink();
        String referrer = link == null ? null : link.getQueryParameter("iby");
        if (referrer != null) {
            // Login.prefs is this file too, and it may not be open yet when a link starts the app.
            PreferenceManager.getDefaultSharedPreferences(dlink.getApplicationContext()).edit()
                    .putString("rfb", referrer).apply();
        }
        dlink.startActivity(new Intent(dlink, Splash.class));
        dlink.finish();
    }

    @Override
    public void confirm() {
        ((Refs) target).loadReferralStats();
    }
}
