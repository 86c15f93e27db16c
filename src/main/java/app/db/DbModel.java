/*
 * Row types look up matching rows given a query condition.
 */
package app.db;

import java.util.List;

/**
 * A table row type that can look up its own rows.
 */
public interface DbModel<T> {

    List<T> findBy(QueryCondition condition);
}
