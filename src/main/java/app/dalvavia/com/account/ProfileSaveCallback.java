/*
 * A successful save closes the loading dialog, sets result 9 and finishes the profile screen. An
 * error closes the dialog and shows a blocked notice with the message.
 */
package app.dalvavia.com.account;

import callbacks.ApiCallbackAdapter;

import referral.ScreenUtils;

public final class ProfileSaveCallback extends ApiCallbackAdapter {
    public final Profile profile;

    @Override
    public void onSuccess(String message) {
        profile.loadingDialog.dismiss();
        profile.setResult(9);
        profile.finish();
    }

    @Override
    public void onError(int errorCode, String message) {
        profile.loadingDialog.dismiss();
        ScreenUtils.showBlockedNotice(profile, message, false);
    }

    public ProfileSaveCallback(Profile profile) {
        this.profile = profile;
    }
}
