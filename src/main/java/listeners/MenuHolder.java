package listeners;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.util.ArrayList;

import app.player.FullSizeToggle;

/**
 * The YouTube player's controls as the routers' kind 0 reach them: the menu and its anchor, the
 * full-size toggle, a selectable control, the controls panel and the seek bar.
 */
public final class MenuHolder {
    public Container menuContainer;
    public Menu state;
    public View anchor, targetView, containerView;
    public View.OnClickListener clickListener;
    public boolean selected;
    public SelectionListener selectionListener;
    public Panel panel;
    public PlayerView playerView;

    public static final class Container {
        public FullSizeToggle toggle;
    }

    /** The player menu: its items and the popup that shows them. */
    public static final class Menu {
        public Context context;
        public ArrayList<String> items = new ArrayList<>();
        public PopupWindow popupWindow;
    }

    public interface SelectionListener {
        void onSelected();

        void onDeselected();
    }

    public static final class Panel extends View {
        public boolean isOpen;

        public Panel(Context context) {
            super(context);
        }
    }

    public static final class PlayerView {
        public SeekBar seekBar;
    }
}
