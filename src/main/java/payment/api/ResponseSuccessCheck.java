/*
 * Shared singleton predicate, usable as a Kotlin Function1, that accepts or rejects an
 * ApiResponse. isSuccess is checked first, so the code test only decides responses that did not
 * succeed.
 */
package payment.api;

import app.core.platform.network.ApiResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseSuccessCheck extends Lambda<Boolean> implements Function1<ApiResponse<?>, Boolean> {
  public static final ResponseSuccessCheck INSTANCE = new ResponseSuccessCheck();

  public ResponseSuccessCheck() {
    super(1);
  }

  @Override
  public Boolean invoke(ApiResponse<?> o) {
    ApiResponse resp = (ApiResponse) o;
    // 成功，或返回码为 50004 时，均视为通过
    return resp.isSuccess() || resp.code == 50004;
  }
}
