/*
 * Handles a menu-dialog confirm by running a board action chosen by kind, then always dismissing
 * the menu. invoke passes target, kind and listener on to a static call.
 */
package app.handlers;

import app.dalvavia.com.games.Imagepuzzle;
import app.network.PuzzleBoardView;
import referral.ScreenUtils;

/**
 * Routes a menu-dialog action to the puzzle board by kind. For onAction, target must be an
 * Imagepuzzle.BoardListener.
 */
public final class DialogCallback implements ScreenUtils.Action, com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        Imagepuzzle.BoardListener listener = (Imagepuzzle.BoardListener) this.target;
        Imagepuzzle outer = listener.outer;
        PuzzleBoardView board = outer.board;
        // Kind 1 fetches a new puzzle and kind 2 submits the score. Any other kind runs no board
        // action but still dismisses the menu.
        if (kind == 1) {
            board.fetchPuzzle();
        } else if (kind == 2) {
            board.submitScore();
        } else {
            // getClass() only throws NullPointerException when board is null.
            board.getClass();
        }
        outer.menuDialog.dismiss();
    }

    @Override
    public void invoke(Object listener) {
        // For invoke, target must be the type it is cast to here rather than a BoardListener.
        com.applovin.exoplayer2.a.a_2.w((com.applovin.exoplayer2.a.b_2.a_2) target, kind,
                (com.applovin.exoplayer2.a.b_2) listener);
    }
}
