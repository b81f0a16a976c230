// Stand-in for LitePal 1.x: org.litepal.crud.ClusterQuery.
package org.litepal.crud;

import java.util.List;

/**
 * A query built by DataSupport.where(...).
 */
public class ClusterQuery {
    final String[] mConditions;
    String mOrderBy;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** SQL order, e.g. "id desc". */
    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mConditions, mOrderBy, null);
    }
}
