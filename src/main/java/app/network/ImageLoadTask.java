package app.network;

/**
 * The slot's spin request, sent on the first reel step (FlipperAnimationTask): once ServerConfig is
 * ready it asks for the spin with the lines bet (view.spinCount); ScratchResponseHandler puts the
 * reply into the view.
 */
public final class ImageLoadTask implements ErrorListener {
    public final SlotView view;

    public ImageLoadTask(SlotView view) {
        this.view = view;
    }

    @Override
    public void onResult(int code, String message) {
        ScratchResponseHandler handler = new ScratchResponseHandler(this);
        if (code == 1) {
            ApiClient.fetch(view.context, ServerConfig.serverUrl + StringConstants.value + view.spinCount,
                    PreferenceKeys.getToken(view.context), handler);
        } else {
            handler.onError(code, message);
        }
    }
}
