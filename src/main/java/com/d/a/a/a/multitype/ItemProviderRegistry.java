/*
 * Collects item providers into a SparseArray keyed by each provider's layout id. A null provider
 * throws NullItemProviderException, and a provider whose layout id is already present is ignored,
 * so the first one registered keeps the slot. getItemProviders hands out the field's array itself.
 */
package com.d.a.a.a.multitype;

import android.util.SparseArray;

import com.d.a.a.a.provider.BaseItemProvider;

public class ItemProviderRegistry {

    private SparseArray<BaseItemProvider> itemProviders;

    public ItemProviderRegistry() {
        itemProviders = new SparseArray<>();
    }

    public void addItemProvider(BaseItemProvider itemProvider) {
        if (itemProvider == null) {
            throw new NullItemProviderException("ItemProvider can not be null");
        }
        int layoutId = itemProvider.getLayoutId();
        if (itemProviders.get(layoutId) == null) {
            itemProviders.put(layoutId, itemProvider);
        }
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return itemProviders;
    }
}
