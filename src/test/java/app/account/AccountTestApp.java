package app.account;

import app.im.sdk.common.base.AppContext;

/** The application of the account tests: the app's own base, without IMApp's start-up tasks. */
public class AccountTestApp extends AppContext {
}
