/*
 * Holds one entry of the offer list: its id, display fields, payout text and the user's status on
 * it, with getters only.
 */
package net.youmi.overseas.android.mvp.model;

/**
 * One offer of the list. recordStatus 1 means the user has started it.
 */
public final class TaskEntity {
    private long id;
    private String name;
    private String icon;
    private String conversionFlow;
    private String payout;
    /**
     * Only 1 has a stated meaning (started); other values are not defined here.
     */
    private int recordStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getConversionFlow() {
        return conversionFlow;
    }

    public String getPayout() {
        return payout;
    }

    public int getRecordStatus() {
        return recordStatus;
    }
}
