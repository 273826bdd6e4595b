package app.handlers;

import app.dalvavia.com.games.GuessWord;

/** Runs when a letter's move into its answer slot ends (kind 1): the next tap may move a letter. */
public final class WordEndAction implements Runnable {
    public final GuessWord game;
    public final int kind;

    public WordEndAction(GuessWord game, int kind) {
        this.game = game;
        this.kind = kind;
    }

    @Override
    public void run() {
        game.isMoving = false;
    }
}
