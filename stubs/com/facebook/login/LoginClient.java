// Stand-in: the Facebook SDK's login client (not served); c is one of its listener types, implemented but not called here.
package com.facebook.login;

public class LoginClient {
    public interface c {
    }
}
