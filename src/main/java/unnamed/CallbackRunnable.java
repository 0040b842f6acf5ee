/*
 * Runnable that hands a stored message to a CallbackListener when run, picking the callback from
 * the byte given at construction: 0 calls onSuccessful, while 1 and every other value call
 * onFailure.
 */
package unnamed;

import okhttp3.Call;

public final class CallbackRunnable implements Runnable {
    /**
     * Fixed when the object is built and read on every run to choose which listener method gets
     * the message.
     */
    public final byte switching_field;
    public final CallbackListener listener;
    public final Call call;
    public final String message;

    public CallbackRunnable(CallbackListener listener, Call call, String message, byte b) {
        this.switching_field = b;
        this.listener = listener;
        this.call = call;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                this.listener.onSuccessful(this.message);
                return;
            case 1:
                this.listener.onFailure(this.message);
                return;
            default:
                this.listener.onFailure(this.message);
                return;
        }
    }
}
