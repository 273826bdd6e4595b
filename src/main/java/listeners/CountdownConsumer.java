package listeners;

import io.reactivex.functions.Consumer;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

import offerwall.OfferwallConfig;

/**
 * Counts the action button down once a second from the step's remaining click interval; at 0
 * the button turns blue with its payout label and the countdown stops.
 */
public final class CountdownConsumer implements Consumer<Long> {
    public final YoumiTaskDetailActivity activity;
    public final long interval;

    public CountdownConsumer(YoumiTaskDetailActivity activity, long interval) {
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void accept(Long tick) {
        long remaining = interval - (tick + 1);
        if (remaining > 0) {
            activity.doTaskButton.setText(activity.getString(R.string.youmi_countdown_format, remaining));
            return;
        }
        if (activity.countdownSubscriber != null) {
            activity.countdownSubscriber.dispose();
            activity.countdownSubscriber = null;
        }
        activity.doTaskButton.setBackgroundResource(R.drawable.shape_blue_rad_8);
        activity.doTaskButton.setText(activity.getString(R.string.youmi_earn_coins,
                activity.taskDetail.getTotPayout() + OfferwallConfig.getInstance().currencyName));
    }
}
