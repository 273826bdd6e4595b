package app.data;

public final class RoundInfo {
    public String label;
    public String text;
    public long startTime;
    public long endTime;
    public String code;
    public long sequence;
    public long count;
    public long total;
    public int level;
}
