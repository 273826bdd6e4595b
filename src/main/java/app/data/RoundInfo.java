/*
 * Plain mutable record with public fields only; the fields from userId onward pair a ran time with
 * a target time, alongside the task, ad and step identifiers.
 */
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
    // A row of youmi_app_running_time.
    public String userId;
    public String packageName;
    public long ranTime;
    public long targetTime;
    public String reportId;
    public long taskId;
    public long adId;
    public long stepId;
    public int step;
}
