/*
 * Function0 bound to an IndicatorTabHelper. Mode 0 builds the three pay tab titles, learn,
 * practice and master, from string resources, in that order. Any other mode sets the helper's
 * titlesReady flag and returns Unit.
 */
package unnamed;

import com.renvenia.tac.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabTitlesProvider implements Function0 {
    public final byte mode;
    public final IndicatorTabHelper owner;

    public TabTitlesProvider(IndicatorTabHelper owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        IndicatorTabHelper owner = this.owner;
        switch (mode) {
            case 0: {
                String tabLearn = owner.getString(R.string.pay_tab_learn);
                String tabPractice = owner.getString(R.string.pay_tab_practice);
                String tabMaster = owner.getString(R.string.pay_tab_master);
                return CollectionUtils.listOf(tabLearn, tabPractice, tabMaster);
            }
            default: {
                // Calling again only sets the flag to true again; nothing here clears it.
                owner.titlesReady = true;
                return Unit.INSTANCE;
            }
        }
    }
}
