package app.dalvavia.com.chatsupp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.devlomi.record_view.RecordButton;

/**
 * The chat's voice record bar: the slide-to-cancel view shown while recording, and the record
 * button it belongs to. Finishing a record (UiActionRunnable kind 4) tells the listener, hides the
 * bar and puts the slide view and the button back in place.
 */
public class RecordView extends FrameLayout {
    public Chat.VoiceRecordListener recordListener;
    public boolean stopped;
    public View slideView;
    public RecordButton recordButton;
    public final AnimationHelper animationHelper = new AnimationHelper();

    /** animating is set while the record bar's animation runs. */
    public static final class AnimationHelper {
        public boolean animating;
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideRecordViews() {
        if (slideView != null) {
            slideView.setVisibility(View.GONE);
        }
    }

    /** Moves a view that was slid back to where it started. */
    public void resetView(View view) {
        if (view != null) {
            view.setTranslationX(0f);
        }
    }

    /** Puts the record button back at its size and place. */
    public void resetButton(RecordButton button) {
        button.setScaleX(1f);
        button.setScaleY(1f);
        button.setTranslationX(0f);
    }
}
