package com.cyrinia.app.main.more

import androidx.compose.runtime.Composable
import app.cards.CardViewData

/**
 * Shows the item either as a row card or as a column card.
 */
@Composable
fun MoreFragment.CardViewListItem(item: CardViewData) {
    // Every item with rowCard false is drawn as a column card.
    if (item.rowCard) {
        CardViewRow(item)
    } else {
        CardViewColumn(item)
    }
}
