package com.privaren.creativekidslearningapp.studentpannel.dashboard;

/**
 * The answer to a token request: the bearer token the school panels send.
 */
public class TokeResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
