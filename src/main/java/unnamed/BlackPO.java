package unnamed;

/** One blocked user, a row of the IM user's blacklist. */
public class BlackPO {
    public long userId;

    public BlackPO(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
