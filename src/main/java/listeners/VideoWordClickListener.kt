/*
 * Handles two kinds of click. Type 0 treats first as a video id and second as a player holder, and
 * opens the video externally at the player's current seek position. Any other type treats first as
 * the word game and second as a tapped letter tile, and moves that letter into the first empty
 * answer slot with a 200 ms animation. The game's isMoving flag is set here to block further taps
 * during the move; it is not cleared in this file, and WordEndAction(guessWord, 1) runs when the
 * animation ends.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView

import app.handlers.WordEndAction
import app.dalvavia.com.games.GuessWord

import com.tapjoy.sdk.R

/**
 * Click listener that either opens the current video on YouTube (type 0)
 * or moves a tapped letter into the first empty answer slot.
 */
class VideoWordClickListener(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val youtubeVideoId = first as String
                val menu = second as MenuHolder
                // The seek bar's raw progress becomes the t fragment of the URL. For example,
                // progress 42 yields #t=42. rel=0 is passed as a query parameter.
                val url = "http://www.youtube.com/watch?v=$youtubeVideoId&rel=0#t=${menu.playerView.seekBar.progress}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // startActivity throws if no app handles the intent. The exception is caught and
                // logged under the MenuHolder class name, with a fixed message when it has none,
                // so the click never crashes.
                try {
                    menu.containerView.context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(MenuHolder::class.java.simpleName, e.message ?: "Can't open url to YouTube")
                }
            }

            else -> {
                val guessWord = first as GuessWord
                val textView = second as TextView

                // Taps are ignored while a move is animating or input is disabled.
                if (!guessWord.isMoving && guessWord.isInputEnabled) {
                    guessWord.messageView.visibility = View.GONE
                    val letter = textView.text.toString()
                    // A tile whose letter has already moved is empty, and tapping it does nothing.
                    if (letter.isNotEmpty()) {
                        // Slots are scanned in order and only the first empty one is filled. If
                        // every slot is full, nothing changes and remainingLetters stays the same.
                        for (newTextView in guessWord.answerSlots) {
                            if (newTextView.text.toString().isEmpty()) {
                                // isMoving is set before the animation starts, so a rapid second
                                // tap is rejected by the check above.
                                guessWord.isMoving = true
                                textView.text = ""
                                textView.setBackgroundResource(R.drawable.ic_question_mark)
                                newTextView.text = letter
                                newTextView.setBackgroundResource(R.drawable.ic_question_mark_yellow)
                                newTextView.visibility = View.VISIBLE
                                newTextView.animate()
                                    .alpha(1f)
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(200)
                                    .withEndAction(WordEndAction(guessWord, 1))
                                    .start()
                                // remainingLetters drops by exactly one per letter moved.
                                guessWord.remainingLetters--
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
