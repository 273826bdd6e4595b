/*
 * Cache key combining a source key and a signature: two keys are equal only when both parts are
 * equal, and the disk cache digest receives the source key first, then the signature.
 */
package app.loading;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
    public final Key signature;
    public final Key sourceKey;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            Key otherSourceKey = other.sourceKey;
            if (this.sourceKey.equals(otherSourceKey) && this.signature.equals(other.signature)) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine over the same two fields equals compares; for example, a
        // source hash of 2 and a signature hash of 5 give 2*31+5 = 67.
        int hash = this.sourceKey.hashCode() * 31;
        return this.signature.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + "}";
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // Order matters: swapping these two calls would change the digest and with it the on-disk
        // key.
        this.sourceKey.updateDiskCacheKey(digest);
        this.signature.updateDiskCacheKey(digest);
    }
}
