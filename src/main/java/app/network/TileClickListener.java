/*
 * Handles a tap on one tile of the sliding puzzle. move slides the tile into the empty cell when
 * the two are neighbours; onClick then checks whether every cell holds its own number.
 * TileAdapter's shuffle calls move directly, without onClick's checks.
 */
package app.network;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tile next to the empty cell slides into it. tileOrder holds the tile in each cell (0 is the
 * empty one); in order again, the puzzle is solved and the score submitted.
 */
public final class TileClickListener implements View.OnClickListener {
    public final PuzzleBoardView board;
    public final int tile;

    public TileClickListener(PuzzleBoardView board, int tile) {
        this.board = board;
        this.tile = tile;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored before start, during a shuffle, while a submit runs, or when the tile
        // is not next to the empty cell.
        if (!board.isStarted || board.isShuffled || board.isBusy || !move(board, tile)) {
            return;
        }
        for (int cell = 0; cell < board.tileOrder.size(); cell++) {
            if ((Integer) board.tileOrder.get(cell) != cell) {
                return;
            }
        }
        // Blocks further taps while the score is sent.
        board.isBusy = true;
        board.submitScore();
    }

    public static boolean move(PuzzleBoardView board, int tile) {
        int cell = board.tileOrder.indexOf(tile);
        int empty = board.emptyIndex;
        int row = cell / board.columns;
        int column = cell % board.columns;
        int emptyRow = empty / board.columns;
        int emptyColumn = empty % board.columns;
        // Only orthogonal neighbours pass. With 3 columns, cell 5 (row 1, column 2) and empty cell
        // 2 (row 0, column 2) differ by 1; a diagonal differs by 2.
        if (Math.abs(row - emptyRow) + Math.abs(column - emptyColumn) != 1) {
            return false;
        }
        View view = ((View) board.tileViews.get(tile)).findViewById(board.tileImageId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(board.tileWidth, board.tileHeight);
        params.leftMargin = emptyColumn * board.tileWidth;
        params.topMargin = emptyRow * board.tileHeight;
        view.setLayoutParams(params);
        board.tileOrder.set(empty, tile);
        board.tileOrder.set(cell, 0);
        board.emptyIndex = cell;
        return true;
    }
}
