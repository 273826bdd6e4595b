/*
 * Stand-in: renamed Glide load options (Glide's Options is final); it holds them.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public final class LoadOptions {
    public final Options options = new Options();
}
