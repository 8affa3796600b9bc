package unnamed;

/** Hears a reward ad's life: the same steps as AdListener, under the name the reward screens use. */
public class RewardAdListener extends AdListener {
}
