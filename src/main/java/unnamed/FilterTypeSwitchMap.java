package unnamed;

/**
 * Maps FilterType ordinals to switch case numbers 1 to 7; a slot left at 0 matches no case.
 */
public abstract class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FilterType;

    static {
        int[] iArr = new int[FilterType.values().length];
        // A missing constant raises NoSuchFieldError; catching it leaves that slot at 0 instead of
        // failing class initialization.
        try {
            iArr[FilterType.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.SCHOOL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.SEX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.PARENT_SEX.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.TEACHER_SEX.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[FilterType.INSTITUTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$FilterType = iArr;
    }
}
