/*
 * An InsetsBuilderImpl whose setInsets converts the type mask and the InsetsValue to their
 * platform forms and applies them through WindowInsetsHelper to the inherited platformBuilder.
 */
package unnamed;

public final class InsetsCompatImpl extends InsetsBuilderImpl {
    @Override
    public void setInsets(int i, InsetsValue insetsValue) {
        WindowInsetsHelper.setInsets(this.platformBuilder, InsetsTypes.toPlatformType(i), insetsValue.toPlatformInsets());
    }

    public InsetsCompatImpl() {
    }

    public InsetsCompatImpl(WindowInsetsSnapshot windowInsetsSnapshot) {
        super(windowInsetsSnapshot);
    }
}
