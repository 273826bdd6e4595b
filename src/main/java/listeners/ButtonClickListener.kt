package listeners

import android.view.View
import app.dalvavia.com.games.Jigsawpuzzle

/** Click listener of the jigsaw reward dialog; the type picks the cast for target. */
class ButtonClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            9 -> (target as Jigsawpuzzle).rewardDialog.dismiss()
        }
    }
}
