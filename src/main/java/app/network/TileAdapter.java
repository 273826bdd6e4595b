package app.network;

import java.util.Random;

/** Shuffles the solved board by random slides of its tiles (so it stays solvable), then play starts. */
public final class TileAdapter implements Runnable {
    public final PuzzleBoardView board;

    public TileAdapter(PuzzleBoardView board) {
        this.board = board;
    }

    @Override
    public void run() {
        Random random = new Random();
        int cells = board.rows * board.columns;
        for (int slides = 0; slides < cells * 20; ) {
            if (TileClickListener.move(board, (Integer) board.tileOrder.get(random.nextInt(cells)))) {
                slides++;
            }
        }
        board.isShuffled = false;
        board.updateStatus(false);
        board.listener.onStatus(0, null);
    }
}
