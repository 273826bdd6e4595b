package unnamed;

/** Stand-in: a library's loading panel under a scrambled name; its Controller holds the shown progress (0 to 1). */
public final class LoadingPanel {
    private LoadingPanel() {
    }

    public static class Controller {
        private float progress;

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public float getProgress() {
            return progress;
        }
    }
}
