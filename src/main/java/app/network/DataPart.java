package app.network;

/** One file of a MultipartRequest: its file name and bytes. */
public final class DataPart {
    public final String name;
    public final byte[] data;

    public DataPart(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
