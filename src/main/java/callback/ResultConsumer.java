package callback;

import io.reactivex.functions.Consumer;

/**
 * Receives the server's answer to a report.
 */
public interface ResultConsumer extends Consumer<Object> {
    @Override
    void accept(Object result);
}
