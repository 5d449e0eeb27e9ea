// Stand-in for a Compose animated modifier node (renamed): its animation controller's float state, and the target
// that is redrawn when it changes. Without Compose, nothing is redrawn.
package tech.talvodor.core;

public class AnimatedNode {

    /** The animated float value. */
    public static final class FloatState {
        public float value;
        public boolean running;

        public void update(boolean running) {
            this.running = running;
        }
    }

    /** Holds the animated state. */
    public static final class Controller {
        public final FloatState state = new FloatState();
    }

    public final Controller controller = new Controller();
    public final Object target;

    public AnimatedNode(Object target) {
        this.target = target;
    }

    public void invalidate(Object target) {
    }
}
