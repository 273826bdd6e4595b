/*
 * Wraps a nullable token string as a value object whose equality, hash code and string form depend
 * only on that string. Two Tokens holding null are equal, and toString prints the value under the
 * key "token".
 */
package app.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public final class Token {
    @Nullable
    public final String value;

    @KeepForSdk
    public Token(@Nullable String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof Token)) {
            return false;
        }
        String value = this.value;
        String otherValue = ((Token) obj).value;
        return Objects.equal(value, otherValue);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    @NonNull
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.value).toString();
    }
}
