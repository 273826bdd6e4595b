/*
 * Click handler for one lotto number. Each tap writes its text into the next empty digit slot and
 * plays the shared tap animation on both the tapped view and the number's image.
 */
package app.handlers;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalvavia.com.games.Lotto;

public final class LottoItemClick implements View.OnClickListener {
    public final Lotto lotto;
    public final String text;
    public final ImageView image;

    public LottoItemClick(Lotto lotto, String text, ImageView imageView) {
        this.lotto = lotto;
        this.text = text;
        this.image = imageView;
    }

    @Override
    public void onClick(View view) {
        Lotto lotto = this.lotto;
        int index = lotto.pickIndex;
        TextView[] slots = lotto.digits;
        // pickIndex grows by one per accepted tap, and once it reaches the slot count further taps
        // do nothing. Example: with 3 slots, taps 1 to 3 fill them and tap 4 is ignored.
        if (index < slots.length) {
            slots[index].setText(text);
            lotto.pickIndex++;
            view.startAnimation(lotto.tapAnimation);
            ScaleAnimation animation = lotto.tapAnimation;
            image.startAnimation(animation);
        }
    }
}
