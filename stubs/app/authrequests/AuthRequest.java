// Stand-in for the request that AuthClient's transport sends (renamed; its library is not in the tree).
package app.authrequests;

public class AuthRequest {
}
