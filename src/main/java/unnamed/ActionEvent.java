package unnamed;

/** An action that a handler reacts to. */
public class ActionEvent {
}
