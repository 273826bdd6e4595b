package playcore;

import com.google.android.play.core.integrity.protocol.IntegrityService;

/**
 * The end of a token request that the integrity service calls back.
 */
public abstract class TokenCallbackStub implements IntegrityService.Callback {
}
