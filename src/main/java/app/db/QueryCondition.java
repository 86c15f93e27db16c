package app.db;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Fills in the where clauses, order and limits of a look-up.
 */
public abstract class QueryCondition {

    /**
     * Each subclass configures the passed greenDAO QueryBuilder in place and returns nothing.
     */
    public abstract void setWhereOrOrder(QueryBuilder builder);
}
