/* Stand-in for Google sign-in: the account picker is the service's own screen, so the caller answers its intent with an account name (AccountManager.KEY_ACCOUNT_NAME) or none. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;

    GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
