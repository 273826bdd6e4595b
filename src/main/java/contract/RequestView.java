package contract;

/** A screen whose presenter's request can fail on the network. */
public interface RequestView {
    void showNetErrDialog();
}
