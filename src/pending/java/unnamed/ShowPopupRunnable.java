/*
 * run() does one of two jobs chosen by type. Type 0 invalidates the panel menus flagged in the
 * delegate's invalidateFeatures bitmask, then clears the mask and the posted flag. Any other type
 * shows the action-mode popup at the top of the window, fading it in when the sub-decor has been
 * laid out and showing it at once otherwise.
 */
package unnamed;

public final class ShowPopupRunnable implements Runnable {
    public final byte type;
    public final DialogDelegate host;

    public ShowPopupRunnable(DialogDelegate dialogDelegate, byte type) {
        this.type = type;
        this.host = dialogDelegate;
    }

    @Override
    public final void run() {
        DialogDelegate delegate = this.host;
        switch (type) {
            case 0 -> {
                // Bit 0 selects panel 0, and bit 0x1000 selects panel 108.
                if ((delegate.invalidateFeatures & 1) != 0) {
                    delegate.invalidatePanelMenu(0);
                }
                if ((delegate.invalidateFeatures & 0x1000) != 0) {
                    delegate.invalidatePanelMenu(108);
                }
                // Resetting both lets the next invalidate request post a new run.
                delegate.invalidatePosted = false;
                delegate.invalidateFeatures = 0;
            }
            default -> {
                // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
                delegate.actionModePopup.showAtLocation(delegate.actionModeView, 55, 0, 0);
                // Any running fade is cancelled first, so two animations don't both drive the
                // view's alpha.
                PropertyAnimator prev = delegate.fadeAnim;
                if (prev != null) {
                    prev.cancel();
                }

                // The fade runs only when the sub-decor is installed, non-null and laid out.
                boolean animate = delegate.subDecorInstalled && delegate.subDecor != null && delegate.subDecor.isLaidOut();
                if (animate) {
                    delegate.actionModeView.setAlpha(0.0f);
                    PropertyAnimator anim = ViewCompatTags.animate(delegate.actionModeView);
                    anim.alpha(1.0f);
                    delegate.fadeAnim = anim;
                    anim.setListener(new FadeListener(this, (byte) 0));
                } else {
                    delegate.actionModeView.setAlpha(1.0f);
                    // 0 is View.VISIBLE; without a fade the view is shown at once at full alpha.
                    delegate.actionModeView.setVisibility(0);
                }
            }
        }
    }
}
