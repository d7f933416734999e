/*
 * Zero-argument function that returns a new, empty, insertion-ordered LinkedHashMap on each call.
 * It serves as the initializer of LazyCaches.completedCache.
 */
package payment.api;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompletedMapFactory extends Lambda implements Function0 {
  public static final CompletedMapFactory INSTANCE = new CompletedMapFactory();

  public CompletedMapFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new LinkedHashMap<>();
  }
}
