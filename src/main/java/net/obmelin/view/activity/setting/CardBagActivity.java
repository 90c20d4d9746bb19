package net.obmelin.view.activity.setting;

import net.obmelin.R;
import net.obmelin.view.activity.home.QueryCardActivity;

/**
 * The card bag: the cards bound to the account, which can be opened or unbound, and the lookup of
 * a card by ICCID, as QueryCardActivity shows them.
 */
public class CardBagActivity extends QueryCardActivity {

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle(getString(R.string.card_bag));
    }
}
