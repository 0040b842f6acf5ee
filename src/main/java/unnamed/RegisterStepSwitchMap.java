/*
 * Builds, once when the class loads, a table from each RegisterStep's ordinal to a fixed case
 * number, so a switch over steps can branch on it; IDENTITY gets no number and stays 0.
 */
package unnamed;

/**
 * Maps RegisterStep ordinals to switch case numbers 1 to 7; a slot left at 0 matches no case.
 */
public abstract class RegisterStepSwitchMap {
    /**
     * Indexed by ordinal: SEX has ordinal 5, so slot 5 holds 3.
     */
    public static final int[] $SwitchMap$unnamed$RegisterStep;

    static {
        int[] iArr = new int[RegisterStep.values().length];
        // Each entry is guarded alone, so a step missing at run time leaves only its own slot at
        // 0.
        try {
            iArr[RegisterStep.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.SCHOOL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.SEX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.PARENT_SEX.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.TEACHER_SEX.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RegisterStep.INSTITUTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$RegisterStep = iArr;
    }
}
