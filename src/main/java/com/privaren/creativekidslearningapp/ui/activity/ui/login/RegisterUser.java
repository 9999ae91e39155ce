/*
 * An empty class, declaring no fields, constructors or methods.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.login;

public class RegisterUser {
}
