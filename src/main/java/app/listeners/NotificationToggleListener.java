package app.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.dalvavia.com.account.Settings;

import appcore.AppInstance;

import com.google.firebase.messaging.FirebaseMessaging;
import app.dalvavia.com.R;

import app.handlers.ForwardingCallback;

import unnamed.TaskHelpers;

/**
 * Handles the notification switch on Settings. A change is refused while an earlier one is still
 * marked as running; otherwise the flag is set and a task on the messaging instance runs for the
 * "misc" topic. Turning the switch on uses a forwarding step with a result listener, and turning
 * it off uses a topic task with a multi-task handler. Clearing the updating flag is left to those
 * completion handlers.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final Settings settings;

    public NotificationToggleListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final Settings settings = this.settings;
        // While updating is set, the tap is undone by flipping the switch back, and the user is asked
        // to wait.
        if (settings.updating) {
            Toast.makeText(settings, settings.getString(R.string.please_wait), Toast.LENGTH_LONG).show();
            // Setting the switch back calls this listener again with the old state; since updating
            // is still set, it toasts again and flips once more.
            settings.notificationSwitch.setChecked(!isChecked);
        }
        else {
            // Set before any task starts, so a quick second tap is caught by the check above.
            settings.updating = true;
            if (isChecked) {
                final FirebaseMessaging messaging = FirebaseMessaging.c();
                messaging.j.onSuccessTask(new ForwardingCallback("misc")).addOnCompleteListener(new TaskHelpers.ResultListener(settings, 4));
                // Returns so the turn-off path below runs only for an unchecked switch.
                return;
            }
            FirebaseMessaging instance;
            // The turn-off path reads the instance for the default app inside a lock on the
            // FirebaseMessaging class.
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(AppInstance.getDefault());
            }
            instance.j.onSuccessTask(new TaskHelpers.TopicTask("misc", 15)).addOnCompleteListener(new MultiTaskHandler(settings, 1));
        }
    }

}
