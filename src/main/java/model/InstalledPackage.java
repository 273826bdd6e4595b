package model;

/**
 * An installed package as reported to the server; reportId ties it to the install task it ends.
 */
public final class InstalledPackage {
    private String packageName;
    private String reportId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
