/* Stand-in for Google sign-in: the account picker is the service's own screen, so the caller answers its intent with an account name (AccountManager.KEY_ACCOUNT_NAME) or none. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
    public static final int SIGN_IN_CURRENTLY_IN_PROGRESS = 12502;
}
