/* Stand-in: the Facebook sign-in's login configuration (the asked permissions). */
package com.facebook.login;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class LoginConfiguration {
    public final Set<String> a;

    public LoginConfiguration(Collection<String> permissions) {
        a = new HashSet<>(permissions);
    }
}
