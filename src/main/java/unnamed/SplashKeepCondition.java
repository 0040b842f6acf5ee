package unnamed;

/**
 * Decides how long the splash screen stays: while isReady() returns true, drawing of the first
 * frame is held back.
 */
public interface SplashKeepCondition {
    boolean isReady();
}
