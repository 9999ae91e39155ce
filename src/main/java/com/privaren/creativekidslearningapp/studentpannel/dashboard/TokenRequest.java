/*
 * Holds a user id and password pair that the constructor sets together and that getters and
 * setters read or replace.
 */
package com.privaren.creativekidslearningapp.studentpannel.dashboard;

public class TokenRequest {



    private String Userid;
    private String password;


    public TokenRequest(String userid, String password) {
        // The field is spelled Userid, unlike the parameter, so this assignment needs no this
        // prefix.
        Userid = userid;
        this.password = password;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
