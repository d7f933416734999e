package payment.api;

import kotlin.jvm.functions.Function1;

public final class ErrorMessageHolder {
  /**
   * Static and mutable. It stays null until a caller assigns it, so check before invoking.
   */
  public static Function1<? super String, Boolean> validator;

  public static final ErrorMessageHolder INSTANCE = new ErrorMessageHolder();

  /** Whether the product sn is a subscription; false while no validator is set. */
  public static boolean snTypeChecker(String sn) {
    Function1<? super String, Boolean> check = validator;
    return check != null && Boolean.TRUE.equals(check.invoke(sn));
  }
}
