package app.tasks;

/** A task's text result, with the source it came from. */
public final class StringResult {
    public final Object source;
    public final String value;

    public StringResult(Object source, String value) {
        this.source = source;
        this.value = value;
    }
}
