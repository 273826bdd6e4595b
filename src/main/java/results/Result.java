package results;

/**
 * A server answer: code 0 is success, data holds the payload.
 */
public interface Result<T> {
    int getCode();

    T getData();
}
