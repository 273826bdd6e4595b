/* Stand-in: a scrambled outside view helper (not served): n is the animator the app starts. */
package l3;

import android.animation.Animator;

public class m {
    public Animator n;
}
