/*
 * Handles an action by setting the shared context state's flagged field to true, whatever the
 * event holds.
 */
package unnamed;

public class ActionFlagHandler implements ActionHandler {
    @Override
    public void applyFlag(ActionEvent event, ActionContext ctx) {
        ctx.state.flagged = true;
    }
}
