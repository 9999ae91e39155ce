package com.privaren.creativekidslearningapp.models.login_response;

public class LoginResponse {
}
