/*
 * Runnable that, when run, performs one of two UCropActivity actions on the held activity. type
 * chooses which action runs.
 */
package unnamed;

import com.yalantis.ucrop.UCropActivity;

public final class UCropRunnable implements Runnable {
    public final byte type;
    public final UCropActivity activity;

    public UCropRunnable(UCropActivity uCropActivity, byte b) {
        this.type = b;
        this.activity = uCropActivity;
    }

    @Override
    public final void run() {
        byte b = this.type;
        UCropActivity uCropActivity = this.activity;
        switch (b) {
            case 0:
                UCropActivity.p(uCropActivity);
                return;
            // Type 0 calls the static p, and every other value calls cropAndSaveImage.
            default:
                uCropActivity.cropAndSaveImage();
                return;
        }
    }
}
