/*
 * Holds one offer's detail: the offer's own fields plus its list of steps, and each step carries
 * its status, payout kind, reward text and link. It has only getters, so nothing in it changes a
 * value.
 */
package net.youmi.overseas.android.mvp.model;

import java.util.List;

/**
 * One offer with its steps. currentStep is 1-based; payoutType 1 opens a link, 2 installs an app
 * and 3 runs it for experienceDuration seconds.
 */
public final class TaskDetailEntity {
    private long oid;
    private String name;
    private String icon;
    private String packageName;
    /**
     * Amounts are strings here and in TaskStep, so any arithmetic on them needs parsing first.
     */
    private String totPayout;
    /**
     * It is 1-based, so with the steps in step order, currentStep 2 matches the entry at index 1
     * of taskStepList.
     */
    private int currentStep;
    private List<TaskStep> taskStepList;

    public long getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTotPayout() {
        return totPayout;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public List<TaskStep> getTaskStepList() {
        return taskStepList;
    }

    /**
     * One step of the offer; step is its own 1-based number, the value that currentStep points at.
     */
    public static final class TaskStep {
        private long id;
        private int step;
        private int recordStatus;
        private int payoutType;
        /**
         * It is only meaningful for payoutType 3, where it gives the seconds the app must run.
         */
        private int experienceDuration;
        private long remainClickInterval;
        private String title;
        private String description;
        private String payout;
        private String actionLink;

        public long getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public int getPayoutType() {
            return payoutType;
        }

        public int getExperienceDuration() {
            return experienceDuration;
        }

        public long getRemainClickInterval() {
            return remainClickInterval;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPayout() {
            return payout;
        }

        public String getActionLink() {
            return actionLink;
        }
    }
}
