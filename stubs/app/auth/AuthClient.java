// Stand-in for a renamed client whose guarded call sends a request (its library is not in the tree): the transport sends it and gives back the reply.
package app.auth;

import app.authrequests.AuthRequest;

public final class AuthClient {
    public final Transport transport;

    public AuthClient(Transport transport) {
        this.transport = transport;
    }

    public interface Transport {
        Object send(AuthRequest request);
    }
}
