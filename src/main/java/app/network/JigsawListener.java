package app.network;

/** What the jigsaw board reports to (JigsawActions: button type, panels, reward). */
public interface JigsawListener {
    void onButtonType(int code);

    void onPanelAction(int panelType);

    void onReward(int reward);
}
