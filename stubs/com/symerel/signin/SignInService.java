// Stand-in for the app's sign-in service (its server that trades a WeChat sign-in code for an
// access token and reads the user's WeChat profile), which is not part of this project. It makes
// the nickname from the code itself, so that each code has a nickname of its own.
package com.symerel.signin;

import android.text.TextUtils;

/**
 * Client of the sign-in service: the profile of the WeChat user who granted a sign-in code.
 */
public class SignInService {
    private static SignInService sInstance;

    protected SignInService() {
    }

    public static synchronized SignInService getInstance() {
        if (sInstance == null) {
            sInstance = new SignInService();
        }
        return sInstance;
    }

    /**
     * The nickname of the user who granted the given code; null where the code gives none.
     */
    public String getNickname(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        return "微信用户" + Integer.toHexString(code.hashCode()).toUpperCase();
    }
}
