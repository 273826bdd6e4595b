package binding;

import android.view.View;

import listeners.ActionClickListener;

/**
 * Binds a click handler to a view: bind() routes the view's clicks through ActionClickListener
 * kind 20, which hands them to the handler.
 */
public class ClickBinder {
    public final View view;
    public final View.OnClickListener handler;

    public ClickBinder(View view, View.OnClickListener handler) {
        this.view = view;
        this.handler = handler;
    }

    public void bind() {
        view.setOnClickListener(new ActionClickListener(this, 20));
    }

    public static void handleClick(ClickBinder binder, View view) {
        binder.handler.onClick(view);
    }

    public static void onViewClicked(ClickBinder binder, View view) {
        binder.handler.onClick(view);
    }
}
