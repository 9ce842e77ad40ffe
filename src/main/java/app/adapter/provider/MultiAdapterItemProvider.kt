/*
 * Item provider for ProviderItem rows, whose getAdapter casts safely to ProviderMultiAdapter and
 * gives null for any other or missing adapter.
 */
package app.adapter.provider

import app.adapter.ProviderMultiAdapter
import app.adapter.entity.ProviderItem
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class MultiAdapterItemProvider : BaseItemProvider<ProviderItem>() {
    override fun getAdapter(): ProviderMultiAdapter? {
        return super.getAdapter() as? ProviderMultiAdapter
    }
}
