package presenters;

import mvp.BasePresenter;

/**
 * Presenter behind an offer tap.
 */
public class TaskPresenter extends BasePresenter {

    /**
     * Called before a tap's work. The anti-cheat page goes straight to the attached view, so
     * there is nothing to set up.
     */
    public void prepare() {
    }
}
