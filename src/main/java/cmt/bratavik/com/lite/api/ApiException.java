/*
 * Unchecked exception that carries a server result code and message, read back through getCode and
 * getErrorMsg.
 */
package cmt.bratavik.com.lite.api;

public class ApiException extends RuntimeException {
    private int code;
    /**
     * Separate from Throwable's message: super() never receives it, so getMessage() returns null
     * and callers must use getErrorMsg().
     */
    private String message;

    public ApiException(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    /**
     * The code field keeps its default of 0.
     */
    public ApiException(String message) {
        this.message = message;
    }
}
