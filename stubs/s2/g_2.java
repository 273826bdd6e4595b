// Stand-in: scrambled name of the CCT backend's batched log request (not served); the JSON encoder writes it through the encoder registered for it.
package s2;

public class g_2 {
}
