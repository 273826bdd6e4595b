/*
 * A RelativeLayout that hosts a sliding tile puzzle. fetchPuzzle starts a ServerConfig.loadConfig
 * call with a PuzzleLoader. PuzzleResponseHandler then fills userKey, userSecret, imageUrl, rows,
 * columns and imageWidth and calls buildBoard. buildBoard resets the game flags, lays out rows
 * times columns tile views at pixel offsets, hides the empty slot and starts a Picasso load of
 * imageUrl. addMoves keeps the move total and pushes it to the hosting Imagepuzzle. submitScore
 * sends a Base64 checksum built from a stored preference and the user key and secret.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dalvavia.com.games.Imagepuzzle;
import app.dalvavia.com.games.PuzzleImageCallback;

import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// 拼图面板视图
@SuppressLint({"ViewConstructor"})
public final class PuzzleBoardView extends RelativeLayout {
    // Filled once by the static initializer. Indexes 0, 1, 5 and 6 are fallback status and score
    // texts, 2 is the submit parameter name and 4 is the preference key read in submitScore.
    public static final String[] strings;
    // Pixel height of one tile; together with tileWidth it sets each tile's size and margins in
    // buildBoard.
    public int tileHeight;
    public int imageWidth;
    // Grid size taken from the server response; 3 rows by 4 columns gives 12 tiles with indexes 0
    // to 11.
    public int rows;
    public int columns;
    // Index of the hidden slot; buildBoard resets it to 0, so the top-left tile starts hidden.
    public int emptyIndex;
    // Running total that only addMoves changes; buildBoard does not reset it.
    public int moveCount;
    // Layout resource inflated once per tile; tileImageId is the RelativeLayout inside it that
    // gets the size, margins and click listener.
    public int tileLayoutId;
    public int tileImageId;
    public int bgColor;
    public String titleText;
    public String userKey;
    public String userSecret;
    public String imageUrl;
    // Optional overrides; when one is null, updateStatus, submitScore or addMoves shows the
    // matching entry of strings instead.
    public String statusTextDone;
    public String statusTextIdle;
    public String statusTextBusy;
    public String scoreLabel;
    public String subtitleText;
    public String hintText;
    public String resultText;
    public Bitmap previewBitmap;
    // Must be an Imagepuzzle.BoardListener, because buildBoard and addMoves cast it without a
    // check; any other type throws ClassCastException.
    public PuzzleListenerBase listener;
    // Both lists are rebuilt by buildBoard: tileViews holds the inflated tiles in row-major order
    // and tileOrder holds 0 to rows*columns-1.
    public ArrayList tileViews;
    public ArrayList tileOrder;
    public Thread loaderThread;
    public Handler handler;
    public TileAdapter imageHolder;
    public ImageLoader imageLoader;
    public SplitBitmapTask subscription;
    // Bitmaps from an earlier round; buildBoard recycles each of them, so they must not be drawn
    // after that call.
    public ArrayList<Bitmap> bitmaps;
    public LayoutInflater inflater;
    public TextView titleView;
    public TextView statusView;
    public TextView scoreView;
    public ImageView previewView;
    // buildBoard sets isStarted and isShuffled to true and isSolved to false at the start of every
    // round.
    public boolean isSolved;
    public boolean isStarted;
    public boolean isShuffled;
    public boolean isBusy;
    public boolean stretch;
    public GameTimer userView;
    public ProgressBar progressBar;
    public View container;
    public int leftOffset;
    public int topOffset;
    public int tileWidth;

    public PuzzleBoardView(Context context) {
        // Only passes the context on. inflater, progressBar, statusView, scoreView, listener and
        // the grid sizes must be assigned before buildBoard, updateStatus or addMoves dereference
        // them.
        super(context);
    }

    // 生成拼图视图
    public static void buildBoard(PuzzleBoardView board) {
        // When PreferenceKeys.flag is nonzero, every loop below stops after its first pass, so
        // only tile 0 is created and at most one old bitmap is recycled.
        int flag = PreferenceKeys.flag;
        // The hosting game is marked as playing through the listener's outer Imagepuzzle.
        board.isStarted = true;
        ((Imagepuzzle.BoardListener) board.listener).outer.isPlaying = true;
        board.isSolved = false;
        board.isShuffled = true;
        // Shows the spinner and busy text while the tile image loads.
        board.updateStatus(true);
        board.emptyIndex = 0;
        board.tileViews = new ArrayList<>();
        board.tileOrder = new ArrayList<>();
        // Fills tileOrder in solved order; 2 rows and 3 columns give [0,1,2,3,4,5].
        for (int i = 0; i < board.rows * board.columns; i++) {
            board.tileOrder.add(i);
            if (flag != 0) {
                break;
            }
        }
        // Clears the previous round's tiles first, so repeated calls do not stack views.
        board.removeAllViews();
        ArrayList<Bitmap> oldBitmaps = board.bitmaps;
        // Each old bitmap is recycled, but the list stays in the field.
        if (oldBitmaps != null) {
            Iterator<Bitmap> iterator = oldBitmaps.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                iterator.next().recycle();
                if (flag != 0) {
                    break;
                }
            }
        }
        for (int row = 0; row < board.rows; row++) {
            for (int column = 0; column < board.columns; column++) {
                // Tiles are placed by margins. With tileWidth 100 and tileHeight 80, row 1, column
                // 2 gets tileIndex 5, topMargin 80 and leftMargin 200.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(board.tileWidth, board.tileHeight);
                params.topMargin = board.tileHeight * row;
                int tileIndex = (board.columns * row) + column;
                // Inflated without a parent; the tile only joins the board through addView below.
                View tileView = board.inflater.inflate(board.tileLayoutId, null);
                RelativeLayout relativeLayout = (RelativeLayout)
                        tileView.findViewById(board.tileImageId);
                params.leftMargin = column * board.tileWidth;
                relativeLayout.setLayoutParams(params);
                board.tileViews.add(tileView);
                // Each tile's click listener is created with its own fixed tileIndex, so indexes
                // keep matching grid positions.
                board.addView(tileView);
                // 隐藏空出来的那一块
                if (tileIndex == board.emptyIndex) {
                    // The empty slot is still added and kept in tileViews; it is only hidden.
                    tileView.setVisibility(View.GONE);
                }
                // 拼图逻辑
                relativeLayout.setOnClickListener(new TileClickListener(board, tileIndex));
                if (flag != 0) {
                    break;
                }
            }
            if (flag != 0) {
                break;
            }

        }
        // The image load starts after the grid exists, and PuzzleImageCallback reports back
        // through the same BoardListener.
        PuzzleListenerBase listener = board.listener;
        String url = board.imageUrl;
        Imagepuzzle.BoardListener callback = (Imagepuzzle.BoardListener) listener;
        Picasso.get().load(url).into(new PuzzleImageCallback(callback));
    }

    // 切换加载中状态
    public final void updateStatus(boolean loading) {
        // true shows the spinner with statusTextBusy or strings[0]; false hides it and shows
        // statusTextIdle or strings[1].
        if (loading) {
            this.progressBar.setVisibility(VISIBLE);
            this.statusView.setText(this.statusTextBusy == null ? strings[0] : this.statusTextBusy);
            return;
        }
        this.progressBar.setVisibility(GONE);
        this.statusView.setText(this.statusTextIdle == null ? strings[1] : this.statusTextIdle);
    }

    // 获取拼图信息
    public final void fetchPuzzle() {
        // This board is passed to a PuzzleLoader, which receives the result of the configuration
        // load.
        ServerConfig.loadConfig(getContext(), new PuzzleLoader(this));
    }

    // 增加步数并更新显示
    public final void addMoves(int count) {
        // count is added, not assigned: with moveCount 4, addMoves(1) shows scoreLabel followed by
        // " 5".
        this.moveCount += count;
        TextView textView = this.scoreView;
        textView.setText((this.scoreLabel == null ? strings[6] : this.scoreLabel) + " " + this.moveCount);
        int moves = this.moveCount;
        // A total of zero is displayed but is not passed to setResult.
        if (moves != 0) {
            PuzzleListenerBase listener = this.listener;
            ((Imagepuzzle.BoardListener) listener).outer.setResult(moves);
        }
    }

    //拼图提交数据
    public final void submitScore() {
        // The done text is shown before the request is sent; its answer arrives through
        // ViewRequestSender.
        this.statusView.setText(this.statusTextDone == null ? strings[5] : this.statusTextDone);
        // The checksum gets the stored preference string under strings[4] and userKey joined with
        // userSecret. Its UTF-8 bytes are Base64 encoded with flag 0 (Base64.DEFAULT).
        String encoded =
                Base64.encodeToString(CryptoUtils.checksum(PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).getString(strings[4], null), this.userKey + "" + this.userSecret, false).getBytes(StandardCharsets.UTF_8), 0).replace("", "");
        HashMap<String, String> map = new HashMap<>();
        // The encoded checksum is the only parameter, sent under the name in strings[2].
        map.put(strings[2], encoded);
        ServerConfig.loadConfig(getContext(), new ViewRequestSender(this, map));
    }

    public void setBgcolor(int color){
        bgColor = color;
    }

    // 解码字符串表
    static {
        // Values are built from two packed sources read in turn. A chunk's length is the char
        // right after the previous chunk, and each char is XORed with a key chosen by its position
        // mod 7.
        String[] values = new String[8];
        String source = "";
        // The first source is read while position stays below 79, starting with a 30-char chunk.
        // The second source is then read up to 27, starting with 19 chars.
        int limit = 79;
        char chunkLength = '\u001e';
        int position = -1;
        int count = 0;
        outer:
        while (true) {
            int start = position + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int decode;
                // Both branches reach the XOR step; a longer chunk first falls through to decode =
                // 1 at the bottom of the loop.
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int step = index;
                        // Each pass changes one char and breaks because length is nonzero, and the
                        // loop above repeats until index reaches length. Position 3 uses key 119,
                        // and position 7 wraps back to 25.
                        while (true) {
                            char ch = chars[index];
                            int mod = step % 7;
                            int key;
                            if (mod != 0) {
                                key = 80;
                                if (mod != 1 && mod != 2) {
                                    key = mod != 3 ? mod != 4 ? mod != 5 ? 43 : 46 : 50 : 119;
                                }
                            } else {
                                key = 25;
                            }
                            chars[index] = (char) (ch ^ key);
                            step++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = step;
                        decode = 0;
                        continue;
                    }
                    // Once every char is transformed, the chunk becomes a String through a_2.g and
                    // fills the next values slot.
                    if (length <= index) {
                        String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int nextCount;
                        int nextPosition;
                        // phase is -1 for each first-source chunk, so this branch handles them.
                        // When position passes limit, the second source is loaded and its chunks
                        // use the else branch with phase 0.
                        if (phase != 0) {
                            nextCount = count + 1;
                            values[count] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = source.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            source = "";
                            limit = 27;
                            chunkLength = '\u0013';
                            nextPosition = -1;
                        } else {
                            nextCount = count + 1;
                            values[count] = value;
                            nextPosition = start + chunkLength;
                            if (nextPosition >= limit) {
                                // strings is assigned only once, after the second source is used
                                // up.
                                strings = values;
                                break outer;
                            }
                            chunkLength = source.charAt(nextPosition);
                        }
                        count = nextCount;
                        start = nextPosition + 1;
                        chunk = source.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }
}
