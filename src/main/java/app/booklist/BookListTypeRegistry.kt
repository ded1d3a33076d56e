package app.booklist

import app.adapter.MultiTypeAdapter
import app.list.footer.CommonSpaceDelegate
import app.list.footer.LoadingDelegate
import app.list.footer.NoMoreDataDelegate
import wallet.WalletItemDelegate

// Type 1 registers the wallet item binder; every other type registers the book list item binder.
class BookListTypeRegistry(type: Int) : MultiTypeAdapter() {
    init {
        if (type != 1) {
            binders.add(BookListItemDelegate())
        } else {
            binders.add(WalletItemDelegate())
        }
        // The loading, no-more-data and spacing footers are registered for either item type, so
        // both lists can show the paging footer rows.
        binders.add(LoadingDelegate())
        binders.add(NoMoreDataDelegate())
        binders.add(CommonSpaceDelegate())
    }
}
