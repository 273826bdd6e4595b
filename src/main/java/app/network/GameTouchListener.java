package app.network;

import android.view.MotionEvent;
import android.view.View;

import org.mintsoft.mintlib.HtmlGame;

/**
 * Marks the game as touched. Returns false so the event propagates normally.
 */
public final class GameTouchListener implements View.OnTouchListener {

  public final HtmlGame game;

  public GameTouchListener(HtmlGame game) {
    this.game = game;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    game.active = true;
    return false;
  }
}
