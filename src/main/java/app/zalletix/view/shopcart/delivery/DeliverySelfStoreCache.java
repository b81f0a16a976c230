/*
 * Holds the name and id of a chosen self-pickup store as a Serializable value. The constructor
 * sets both fields, no method changes them afterwards, and the two getters return them.
 */
package app.zalletix.view.shopcart.delivery;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class DeliverySelfStoreCache implements Serializable {

    /**
     * A fixed id keeps stored instances readable after recompiling, as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 6599311311569775693L;

    private String mSelfStoreName;
    private String mSelfStoreId;

    public DeliverySelfStoreCache(@NonNull String selfStoreName, @NonNull String selfStoreId) {
        mSelfStoreName = selfStoreName;
        mSelfStoreId = selfStoreId;
    }

    public String getSelfStoreName() {
        return mSelfStoreName;
    }

    public String getSelfStoreId() {
        return mSelfStoreId;
    }

}
