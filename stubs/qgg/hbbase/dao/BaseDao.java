package qgg.hbbase.dao;

import java.util.List;

/**
 * Stand-in for the maker's generic DAO library, which no registry serves: only the members that
 * this project calls.
 */
public interface BaseDao<T> {

	void persist(T entity);

	void save(T entity);

	void update(T entity);

	void remove(T entity);

	T findById(String id);

	List<T> queryAll();
}
