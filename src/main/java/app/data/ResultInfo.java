package app.data;

public final class ResultInfo {
    public String name;
    public String message;
    public String extra;
    public long bonus;
    public long time;
    public long amount;
    public int status;
}
