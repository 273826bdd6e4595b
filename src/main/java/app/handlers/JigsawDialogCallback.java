package app.handlers;

import app.dalvavia.com.games.Jigsawpuzzle;
import app.network.FinishActivityListener;
import app.network.JigsawView;
import app.network.ServerConfig;
import referral.ReferralUtils;

/**
 * Menu actions for the jigsaw board. For onAction, target must be a JigsawActions.
 */
public final class JigsawDialogCallback implements ReferralUtils.Action, com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object target;
    public final int kind;

    public JigsawDialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void confirm() {
        JigsawActions target = (JigsawActions) this.target;
        Jigsawpuzzle outer = target.jigsaw;
        JigsawView innerTarget = outer.board;
        // Kind 1 reloads config through a FinishActivityListener on the board, kind 2 asks for
        // help and kind 3 restarts. Any other kind does nothing.
        if (kind == 1) {
            ServerConfig.loadConfig(innerTarget.getContext(), new FinishActivityListener(innerTarget));
        } else if (kind == 2) {
            innerTarget.getHelp();
        } else if (kind == 3) {
            innerTarget.restart();
        } else {
            innerTarget.getClass();
        }
        // The menu closes after every kind.
        outer.menuDialog.dismiss();
    }

    @Override
    public void invoke(Object p) {
        com.applovin.exoplayer2.a.a_2.S((com.applovin.exoplayer2.a.b_2.a_2) target, kind,
                (com.applovin.exoplayer2.a.b_2) p);
    }
}
