// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): holder.CBViewHolderCreator.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
