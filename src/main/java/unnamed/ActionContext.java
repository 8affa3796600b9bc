package unnamed;

/** What an action handler works on: the state it marks. */
public class ActionContext {

    public final State state = new State();

    public static class State {
        public boolean flagged;
    }
}
