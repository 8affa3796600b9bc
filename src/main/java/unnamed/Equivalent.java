/*
 * Declares one equivalence check against another object, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface Equivalent {
  boolean isEquivalentTo(@Nullable Object other);
}
