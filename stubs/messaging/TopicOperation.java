package messaging;

/** Stand-in: a Firebase messaging topic operation (not served): "S" subscribe or "U" unsubscribe, kept in the store's queue as "op!topic". */
public final class TopicOperation {
    public final String operation;
    public final String topic;
    public final String serialized;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
