/*
 * Login callback: success delivers the LoginResponse object, and failure delivers only a boolean
 * flag.
 */
package com.privaren.creativekidslearningapp.listener;

import com.privaren.creativekidslearningapp.models.login_response.LoginResponse;

public interface LoginStatusListener extends BaseUIListener {
    void loginSuccess(LoginResponse loginResponse);
    void loginFailed(boolean isFailed);
}
