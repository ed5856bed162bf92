package qgg.hbbase.dao.imp;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

import qgg.hbbase.dao.BaseDao;

/**
 * Stand-in for the maker's generic DAO library, which no registry serves: the BaseDao members on
 * the current Hibernate Session; T is read from the subclass's generic superclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class BaseDaoImp<T> implements BaseDao<T> {

	@Resource
	private SessionFactory sessionFactory;

	private final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
			.getActualTypeArguments()[0];

	protected Session getCurrentSession() {
		return sessionFactory.getCurrentSession();
	}

	protected Criteria getCriteria() {
		return getCurrentSession().createCriteria(entityClass);
	}

	@Override
	public void persist(T entity) {
		getCurrentSession().persist(entity);
	}

	@Override
	public void save(T entity) {
		getCurrentSession().save(entity);
	}

	@Override
	public void update(T entity) {
		getCurrentSession().update(entity);
	}

	@Override
	public void remove(T entity) {
		getCurrentSession().delete(entity);
	}

	@Override
	public T findById(String id) {
		return getCurrentSession().get(entityClass, id);
	}

	@Override
	public List<T> queryAll() {
		return getCriteria().list();
	}
}
