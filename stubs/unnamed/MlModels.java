// Stand-in for the Facebook SDK's on-device model parts, renamed (not served; no model runs here): a float tensor, the model directory, a model of named weights.
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.analytics.SdkConfig;

public final class MlModels {
    private MlModels() {
    }

    /** A float tensor: its shape and the product-of-shape floats. */
    public static final class Tensor {
        public final int[] shape;
        public final float[] data;

        public Tensor(int[] shape) {
            this.shape = shape;
            int count = 1;
            for (int size : shape) {
                count *= size;
            }
            data = new float[count];
        }
    }

    public static final class ModelUtils {
        private ModelUtils() {
        }

        /** The directory that holds downloaded model and rule files; null while no SDK context is set or it cannot be made. */
        public static File modelDirectory() {
            Context context = SdkConfig.getContext();
            if (context == null) {
                return null;
            }
            File dir = new File(context.getFilesDir(), "ml_models");
            return dir.exists() || dir.mkdirs() ? dir : null;
        }
    }

    /** A model built from its weights, each under its layer's name. */
    public static final class Model {
        /** Weight names in the file that the model knows under another name (none here). */
        public static final Map<String, String> keyMapping = Collections.emptyMap();

        public final Map<String, Tensor> weights;

        public Model(Map<String, Tensor> weights) {
            this.weights = new HashMap<>(weights);
        }
    }
}
