/*
 * Counts down to the next lotto round and shows the remaining time as hours:minutes:seconds each
 * second. When time ends, it restarts the Lotto activity by finishing it and relaunching its own
 * intent.
 */
package app.handlers;

import android.os.CountDownTimer;

import app.dalvavia.com.games.Lotto;

import java.util.Locale;

public final class LottoTimer extends CountDownTimer {
    public final Lotto lotto;

    public LottoTimer(Lotto lotto, long durationMs) {
        super(durationMs, 1000L);
        this.lotto = lotto;
    }

    @Override
    public void onFinish() {
        this.lotto.finish();
        this.lotto.startActivity(this.lotto.getIntent());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms is 3725 s, which shows 1:02:05. Hours wrap at 24, so whole days
        // are dropped from the display.
        long seconds = (millisUntilFinished / 1000L) % 60;
        long minutes = (millisUntilFinished / 1000L) / 60 % 60;
        long hours = (millisUntilFinished / 1000L) / 3600 % 24;

        Locale locale = Locale.getDefault();
        String timeText = String.format(locale, "%d:%02d:%02d", hours, minutes, seconds);
        this.lotto.timerText.setText(timeText);
    }
}
