/* Stand-in for Google sign-in: the account picker is the service's own screen, so the caller answers its intent with an account name (AccountManager.KEY_ACCOUNT_NAME) or none. */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * In this stub, getSignedInAccountFromIntent takes the account only from the intent's account-name
 * extra and saves that name in app-private preferences, rather than reading the library's sign-in
 * result; it writes through the context stored by getClient, so getClient must be called first.
 */
public class GoogleSignIn {
    private static final String ACCOUNT = "account";
    private static Context appContext;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("stand-in google sign-in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = store(context).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        store(appContext).edit().putString(ACCOUNT, name).commit();
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    static void forget(Context context) {
        store(context).edit().remove(ACCOUNT).commit();
    }
}
