/*
 * Reacts to an ActionEvent by setting state on the given ActionContext.
 */
package unnamed;

public interface ActionHandler {
    void applyFlag(ActionEvent event, ActionContext ctx);
}
