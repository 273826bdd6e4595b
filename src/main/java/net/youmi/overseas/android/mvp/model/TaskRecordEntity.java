package net.youmi.overseas.android.mvp.model;

/**
 * One record of the user's tasks: the offer, when, the points and the step it is at (0: none).
 */
public final class TaskRecordEntity {
    private long oid;
    private int step;
    private String time;
    private String name;
    private String points;
    private String stepTitle;

    public long getOid() {
        return oid;
    }

    public int getStep() {
        return step;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }

    public String getStepTitle() {
        return stepTitle;
    }
}
