/*
 * Receives the result of a wheel picker together with the picker itself.
 */
package unnamed;

public interface ResultCallback {
    void onResult(com.wiser.pickerview.WheelPicker pickerWheel, Object obj);
}
