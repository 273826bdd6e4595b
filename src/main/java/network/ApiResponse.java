package network;

/**
 * The server's envelope: code 0 is success, data holds the payload.
 */
public final class ApiResponse<T> implements results.Result<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
