/*
 * Handles a jigsaw menu-dialog confirm by running a board action chosen by kind, then dismissing
 * the menu. confirm needs a JigsawActions target, while invoke forwards target, kind and listener
 * to a static call and needs the type it casts to.
 */
package app.handlers;

import app.dalvavia.com.games.Jigsawpuzzle;
import app.network.FinishActivityListener;
import app.network.JigsawView;
import app.network.ServerConfig;
import referral.ScreenUtils;

public final class JigsawDialogCallback implements ScreenUtils.Action, com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object target;
    public final int kind;

    public JigsawDialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        JigsawActions actions = (JigsawActions) this.target;
        Jigsawpuzzle outer = actions.jigsaw;
        JigsawView board = outer.board;
        // Kind 1 reloads server config with a FinishActivityListener on the board, kind 2 asks for
        // help and kind 3 restarts. Any other kind only dismisses the menu.
        if (kind == 1) {
            ServerConfig.loadConfig(board.getContext(), new FinishActivityListener(board));
        } else if (kind == 2) {
            board.getHelp();
        } else if (kind == 3) {
            board.restart();
        } else {
            // getClass() only throws NullPointerException when board is null.
            board.getClass();
        }
        outer.menuDialog.dismiss();
    }

    @Override
    public void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.S((com.applovin.exoplayer2.a.b_2.a_2) target, kind,
                (com.applovin.exoplayer2.a.b_2) listener);
    }
}
