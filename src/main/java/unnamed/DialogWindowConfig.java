package unnamed;

/** One queued pop-up for {@link DialogWindowManager}: the window, its priority and how it queues. */
public class DialogWindowConfig {

    final int priority;
    final DialogController window;
    final boolean autoShowNext;
    final boolean canShow;
    final String windowName;

    private DialogWindowConfig(Builder builder) {
        priority = builder.priority;
        window = builder.window;
        autoShowNext = builder.autoShowNext;
        canShow = builder.canShow;
        windowName = builder.windowName;
    }

    public static class Builder {
        private int priority;
        private DialogController window;
        private boolean autoShowNext = true;
        private boolean canShow = true;
        private String windowName;

        /** Higher priorities are shown first. */
        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder window(DialogController window) {
            this.window = window;
            return this;
        }

        /** Whether the next queued window is shown when this one is dismissed. */
        public Builder setAutoShowNext(boolean autoShowNext) {
            this.autoShowNext = autoShowNext;
            return this;
        }

        /** False queues the window without showing it until a later continueShow. */
        public Builder setCanShow(boolean canShow) {
            this.canShow = canShow;
            return this;
        }

        /** A window whose name is already queued or showing is not queued again. */
        public Builder setWindowName(String windowName) {
            this.windowName = windowName;
            return this;
        }

        public DialogWindowConfig build() {
            return new DialogWindowConfig(this);
        }
    }
}
