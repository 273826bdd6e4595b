/*
 * Plain data holder with public mutable fields and no behaviour; the group from userId onward
 * carries a package name plus report, task, ad and step identifiers.
 */
package app.data;

public final class ResultInfo {
    public String name;
    public String message;
    public String extra;
    public long bonus;
    public long time;
    public long amount;
    public int status;
    // A row of youmi_install_task_info.
    public String userId;
    public String packageName;
    public String reportId;
    public long taskId;
    public long adId;
    public long stepId;
    public int step;
}
