package app.network;

import android.app.Activity;
import android.widget.Toast;

import app.handlers.DialogCallback;
import app.dalvavia.com.games.Imagepuzzle;
import referral.ScreenUtils;

import org.json.JSONObject;

// 处理拼图信息响应
public final class PuzzleResponseHandler implements ResponseCallback {
    public static final String[] decodedStrings;
    public final PuzzleLoader holder;

    public PuzzleResponseHandler(PuzzleLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {
        int flag = PreferenceKeys.flag;
        if (code == -9) {
            PuzzleListenerBase listener = holder.board.listener;
            Imagepuzzle game = ((Imagepuzzle.BoardListener) listener).outer;
            game.dialog = ScreenUtils.showRetryDialog(game.dialog, game, new DialogCallback(listener,
                    1));
            if (flag == 0) {
                return;
            }
        }
        Toast.makeText(holder.board.getContext(), message, Toast.LENGTH_LONG).show();
        ((Activity) holder.board.getContext()).finish();
    }

    @Override
    public final void onResponse(JSONObject response) {
        PuzzleLoader holder = this.holder;
        int flag = PreferenceKeys.flag;
        try {
            String[] keys = decodedStrings;
            if (response.getInt(keys[5]) == 10) {
                holder.board.listener.onStatus(2,
                        "");
                if (flag == 0) {
                    return;
                }
            }
            PuzzleBoardView puzzleBoardView = holder.board;
            puzzleBoardView.userKey = response.getString(keys[0]);
            puzzleBoardView.userSecret = response.getString(keys[4]);
            puzzleBoardView.imageUrl = response.getString(keys[2]);
            puzzleBoardView.rows =
                    Integer.parseInt(response.getString(keys[3]));
            puzzleBoardView.columns =
                    Integer.parseInt(response.getString(keys[6]));
            puzzleBoardView.imageWidth =
                    Integer.parseInt(response.getString(keys[1]));
            PuzzleBoardView.buildBoard(puzzleBoardView);
        } catch (Exception error) {
            Toast.makeText(holder.board.getContext(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            ((Activity) holder.board.getContext()).finish();
        }
    }

    // 解码字符串表
    static {
        String[] values = new String[7];
        String source = "";
        int limit = 19;
        int position = -1;
        char chunkLength = '\u0002';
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
                if (length <= 1) {
                    decode = 1;
                } else {
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int step = index;
                        while (true) {
                            char ch = chars[index];
                            int mod = step % 7;
                            int key = 4;
                            if (mod != 0) {
                                key = mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 108 : 72 : 117 : 113 : 27 : 124;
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
                    if (length <= index) {
                        String value = androidx.appcompat.graphics.drawable.a_2.g(chars);
                        int nextCount;
                        int nextPosition;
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
                            limit = 10;
                            nextPosition = -1;
                            chunkLength = '\u0006';
                        } else {
                            nextCount = count + 1;
                            values[count] = value;
                            nextPosition = start + chunkLength;
                            if (nextPosition >= limit) {
                                decodedStrings = values;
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
