// Stand-in: obfuscated name of transport-runtime's EventStoreConfig (package-private there): the store's size limits.
package a3;

public final class e_2 {
    private final long maxStorageSizeInBytes;
    private final int maxBlobByteSizePerRow;

    public e_2(long maxStorageSizeInBytes, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public int d() {
        return maxBlobByteSizePerRow;
    }

    public long e() {
        return maxStorageSizeInBytes;
    }
}
