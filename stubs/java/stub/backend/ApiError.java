// Stand-in for the app's backend server, for local runs and tests: an error answered as the
// envelope {"code": code, "message": message, "encrypted": false, "data": null}.
package stub.backend;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
