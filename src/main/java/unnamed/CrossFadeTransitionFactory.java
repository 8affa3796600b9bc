/*
 * Supplies Glide drawable transitions: a load served from the memory cache gets no transition, and
 * every other load gets a single cross-fade transition that is created on first use and then
 * reused. The Builder collects a duration, 300 by default, and a cross-fade flag, false unless
 * set, and passes both to the constructor.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeTransitionFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public CrossFadeTransition transitionCache;
  public final boolean crossFadeEnabled;


  public CrossFadeTransitionFactory(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = isCrossFadeEnabled;
  }

  /**
   * Created lazily and kept in transitionCache, so every build that is not a memory-cache load
   * returns this same instance.
   */
  private ResourceTransition<Drawable> getResourceTransition() {
    if (transitionCache == null) {
      transitionCache = new CrossFadeTransition(duration, crossFadeEnabled);
    }
    return transitionCache;
  }

  @Override
  public ResourceTransition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() :
        getResourceTransition();
  }

  public static class Builder {
    public final int duration;
    public boolean crossFadeEnabled;

    public Builder() {
      this(300);
    }

    public Builder(int duration) {
      this.duration = duration;
    }

    public Builder setCrossFadeEnabled(boolean crossFadeEnabled) {
      this.crossFadeEnabled = crossFadeEnabled;
      return this;
    }

    public CrossFadeTransitionFactory build() {
      return new CrossFadeTransitionFactory(duration, crossFadeEnabled);
    }
  }
}
