/*
 * Implements ExtJsDao on the Hibernate current session: single-entity get, persist, save, update
 * and delete go straight to the session. Property queries load the entity class by name and build
 * a Criteria. Each parameter key such as ">= age" becomes a restriction after its string value is
 * converted to the field's type, and sort entries become orders. Paginated queries run a second
 * count Criteria built from the same parameters. Named-SQL methods read the text of a named query
 * and hand it, with the parameter and sort maps, to ExtJsSqlDaoImp. Each call needs a current
 * session bound to the context.
 */
package qgg.extjs.dao.imp;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

import qgg.extjs.dao.ExtJsDao;
import qgg.extjs.entity.BaseEntity;
import qgg.extjs.util.Pager;

@Repository
public class ExtJsDaoImp implements ExtJsDao {

  private Logger logger = LogManager.getLogger(ExtJsDaoImp.class);

  /**
   * Supplies every session through getCurrentSession and also the class metadata used for
   * identifier names.
   */
  @Resource
  private SessionFactory sessionFactory;
  /**
   * Receives the SQL text of named queries; its static toInValues also splits values for the "in"
   * operator.
   */
  @Resource
  private ExtJsSqlDaoImp extJsSqlDaoImp;


  /**
   * Group 1 is the operator and group 2 the property name, with whitespace required between them;
   * for example "like% name" yields operator "like%" and property "name", while "name" alone is
   * rejected.
   */
  private static final String CONDITIONKEY_REGEX =
      "^([><=]+|like|is null|is not null|in|like%|%like|pm)\\s+([\\w\\.]+)";


  /**
   * Session.get returns null when no row has this id.
   */
  @Override
  public <E> E get(Class<E> clz, String id) {
    return getCurrentSession().get(clz, id);
  }

  @Override
  public Object get(String clzStr, Serializable id) {
    return getCurrentSession().get(clzStr, id);
  }

  @Override
  public void perist(BaseEntity baseEntity) {
    getCurrentSession().persist(baseEntity);
  }

  @Override
  public void save(BaseEntity baseEntity) {
    getCurrentSession().save(baseEntity);
  }

  @Override
  public void update(BaseEntity baseEntity) {
    getCurrentSession().update(baseEntity);
  }

  /**
   * Returns each entity as a map from BeanUtils.describe, whose values are strings, rather than as
   * the entity itself.
   */
  @Override
  public List<Map<String, Object>> queryAll(String entityClass, Map<String, Object> params,
      Map<String, String> sortedCondition) {

    List<Map<String, Object>> maps = new LinkedList<Map<String, Object>>();
    Class<?> eclz = null;
    // The name must be a fully qualified class name; an unknown class is logged and rethrown
    // unchecked.
    try {
      eclz = Class.forName(entityClass);
    } catch (ClassNotFoundException e) {
      logger.error(e);
      throw new RuntimeException(e);
    }
    Criteria criteria = getCurrentSession().createCriteria(eclz);
    // Restrictions are added before orders; the two are independent, so the call order does not
    // change the result.
    addCriteriaParams(criteria, params, eclz);
    addCriteriaSortCondition(criteria, sortedCondition);
    List<?> lists = criteria.list();
    for (Object obj : lists) {
      // A row whose describe call throws is printed and left out, so the list can be shorter than
      // the query result.
      try {
        Map<String, Object> map = new HashMap<String, Object>();
        map.putAll(BeanUtils.describe(obj));
        maps.add(map);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return maps;
  }

  /**
   * The page argument is one-based, and the Pager stores that page number, not the row offset.
   */
  @Override
  public Pager queryPaginationByProperties(String entityClass, Map<String, Object> params,
      Map<String, String> sortedCondition, int page, int limit) {

    Class<?> eclz = null;
    try {
      eclz = Class.forName(entityClass);
    } catch (ClassNotFoundException e) {
      logger.error(e);
      throw new RuntimeException(e);
    }
    Criteria criteria = getCurrentSession().createCriteria(eclz);
    addCriteriaParams(criteria, params, eclz);
    addCriteriaSortCondition(criteria, sortedCondition);
    // For example, page 3 with limit 20 skips 40 rows and returns at most 20; page 0 would give a
    // negative first result.
    criteria.setFirstResult((page - 1) * limit).setMaxResults(limit);
    Pager pager = new Pager();
    pager.setDatas(criteria.list());
    pager.setOffset(page);
    pager.setSize(limit);
    // The count query uses the same parameters but no ordering or paging, so the total covers
    // every matching row.
    pager.setTotal(getTotalCount(params, eclz));
    return pager;

  }


  /**
   * The conditions are combined with AND; with none, every row of the class is returned.
   */
  @Override
  public <G> List<G> createQueryList(Class<G> clz, Criterion... conditions) {
    Criteria criteria = getCurrentSession().createCriteria(clz);
    for (Criterion condition : conditions) {
      criteria.add(condition);
    }
    return criteria.list();
  }

  @Override
  public <G> G createQuerySingle(Class<G> clz, Criterion... conditions) {
    Criteria criteria = getCurrentSession().createCriteria(clz);
    for (Criterion condition : conditions) {
      criteria.add(condition);
    }
    // uniqueResult gives null when nothing matches and throws when more than one row matches.
    return (G) criteria.uniqueResult();
  }

  /**
   * Builds a fresh Criteria because a row-count projection cannot share the paged list query.
   */
  private Long getTotalCount(Map<String, Object> params, Class<?> eclz) {
    Criteria totalCriteria = getCurrentSession().createCriteria(eclz);
    addCriteriaParams(totalCriteria, params, eclz);
    totalCriteria.setProjection(Projections.rowCount());
    return (Long) totalCriteria.uniqueResult();
  }


  /**
   * Orders are added in the map's iteration order, so a multi-column sort needs an ordered map
   * such as LinkedHashMap to be predictable.
   */
  private void addCriteriaSortCondition(Criteria criteria, Map<String, String> sortedCondition) {
    if (sortedCondition != null && sortedCondition.size() > 0) {
      for (Map.Entry<String, String> entry : sortedCondition.entrySet()) {
        // keys of the form "prefix_prop" sort by "prop"
        String[] splitkeys = entry.getKey().split("_");
        // Only keys that split into exactly two parts are shortened: "t_name" sorts by "name",
        // while "a_b_c" is kept whole.
        String key = (splitkeys.length == 2 ? splitkeys[1] : entry.getKey());


        // The direction is matched case-insensitively; any value other than asc or desc adds no
        // order for that key.
        if ("ASC".equals(entry.getValue().toUpperCase()))
          criteria.addOrder(Order.asc(key));
        else if ("DESC".equals(entry.getValue().toUpperCase()))
          criteria.addOrder(Order.desc(key));
      }
    }
  }


  /**
   * Each entry becomes one restriction, and all of them are combined with AND; a null or empty map
   * leaves the query unrestricted.
   */
  private void addCriteriaParams(Criteria criteria, Map<String, Object> params, Class<?> eclz) {
    if (params == null || params.size() == 0) {
      return;
    }
    for (Map.Entry<String, Object> entry : params.entrySet()) {
      criteria.add(condition(entry.getKey(), entry.getValue(), eclz));
    }
  }

  /**
   * Searches the class and then each superclass in turn; it returns null once the chain ends or
   * when the name is empty, and the caller turns that null into an error.
   */
  private Field getDeclaredFieldCycle(Class<?> eclz, String propName) {
    if (eclz == null || StringUtils.isEmpty(propName)) {
      return null;
    }
    Field tmpfield = null;
    try {
      tmpfield = eclz.getDeclaredField(propName);
    } catch (Exception e) {
      tmpfield = getDeclaredFieldCycle(eclz.getSuperclass(), propName);
    }
    return tmpfield;
  }

  /**
   * Turns one parameter entry into a Criterion; for example ">= age" with "18" on an Integer field
   * gives Restrictions.ge("age", 18).
   */
  private Criterion condition(String str, Object val, Class<?> eclz) {
    Criterion criterion = null;
    // String.matches requires the whole key to fit the pattern, so trailing text after the
    // property name is rejected.
    if (!str.matches(CONDITIONKEY_REGEX)) {
      logger.error("查询条件错误");
      throw new RuntimeException(str + "查询不符合要求错误");
    }
    Pattern pattern = Pattern.compile(CONDITIONKEY_REGEX);
    Matcher matcher = pattern.matcher(str);
    // find always succeeds here because the full match was already checked above.
    matcher.find();
    String operaSign = matcher.group(1);
    String propName = matcher.group(2);
    // The property must exist as a declared field of the class or one of its superclasses, or the
    // query aborts.
    Field tmpfield = getDeclaredFieldCycle(eclz, propName);
    if (tmpfield == null) {
      throw new RuntimeException(propName + " is null , can not find ");
    }
    // A value is converted even for "is null"; an "in" value is split first and each item converted.
    if (!"in".equals(operaSign)) {
      val = castObjTypes(val, tmpfield.getType());
    }
    switch (operaSign) {
      case "=":
        criterion = Restrictions.eq(propName, val);
        break;
      case "<>":
        criterion = Restrictions.ne(propName, val);
        break;
      case ">=":
        criterion = Restrictions.ge(propName, val);
        break;
      case "<=":
        criterion = Restrictions.le(propName, val);
        break;
      case ">":
        criterion = Restrictions.gt(propName, val);
        break;
      case "<":
        criterion = Restrictions.lt(propName, val);
        break;
      case "is null":
        criterion = Restrictions.isNull(propName);
        break;
      case "is not null":
        criterion = Restrictions.isNotNull(propName);
        break;
      case "like":
        // ANYWHERE wraps the text in wildcards, so "ab" matches "%ab%"; START below gives "ab%"
        // and END gives "%ab".
        criterion = Restrictions.like(propName, val.toString(), MatchMode.ANYWHERE);
        break;
      case "like%":
        criterion = Restrictions.like(propName, val.toString(), MatchMode.START);
        break;
      case "%like":
        criterion = Restrictions.like(propName, val.toString(), MatchMode.END);
        break;
      // Each item is converted on its own, so a string list for an Integer field becomes a list of
      // Integers.
      case "in":
        List<Object> inValues = new LinkedList<Object>();
        for (Object inValue : ExtJsSqlDaoImp.toInValues(val)) {
          inValues.add(castObjTypes(inValue, tmpfield.getType()));
        }
        criterion = Restrictions.in(propName, inValues);
        break;
      case "pm":
        // pm binds a placeholder of a native query; a criteria query has none, so it adds no condition.
        criterion = Restrictions.conjunction();
        break;
    }
    return criterion;
  }


  /**
   * Only String values are converted; null and already-typed values pass through as they are.
   * String properties also keep the value unchanged.
   */
  private Object castObjTypes(Object val, Class<?> propType) {

    if (val == null || val.getClass() != String.class) {
      return val;
    }
    if (propType == String.class) {
      return val;
    }
    String tmpPropVal = String.valueOf(val);
    // The wrapper valueOf methods throw NumberFormatException on text that does not parse, such as
    // "12a" for an Integer field.
    if (propType == Integer.class || propType == int.class) {
      val = Integer.valueOf(tmpPropVal);
    } else if (propType == Long.class || propType == long.class) {
      val = Long.valueOf(tmpPropVal);
    } else if (propType == Short.class || propType == short.class) {
      val = Short.valueOf(tmpPropVal);
    } else if (propType == Byte.class || propType == byte.class) {
      val = Byte.valueOf(tmpPropVal);
    } else if (propType == Boolean.class || propType == boolean.class) {
      // Boolean.valueOf yields true only for "true" in any case; every other text becomes false.
      val = Boolean.valueOf(tmpPropVal);
    } else if (propType == Double.class || propType == double.class) {
      val = Double.valueOf(tmpPropVal);
    } else if (propType == Float.class || propType == float.class) {
      val = Float.valueOf(tmpPropVal);
    } else if (propType == Character.class || propType == char.class) {
      // A char property needs exactly one character, so "ab" or "" aborts the query.
      if (tmpPropVal.length() != 1) {
        throw new RuntimeException("长度不符合");
      } else
        val = tmpPropVal.charAt(0);
    } else if (propType == Calendar.class || propType == Date.class
        || propType == java.sql.Date.class) {
      // The full date-time pattern is tried first, then the date-only pattern. Text matching
      // neither aborts the query. A Calendar property gets the date as a Calendar.
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try {
        val = df.parse(tmpPropVal);
      } catch (ParseException e) {
        df = new SimpleDateFormat("yyyy-MM-dd");
        try {
          val = df.parse(tmpPropVal);
        } catch (ParseException e1) {
          throw new RuntimeException("日期转换出错");
        }
      }
      // For example "2020-01-02" parses as midnight of that day and is then wrapped in a Calendar
      // set to that instant.
      if (propType == Calendar.class) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((Date) val);
        val = calendar;
      }
    } else if (propType == BigDecimal.class) {
      // The BigDecimal keeps the scale of the text, so "12.50" has scale 2.
      val = new BigDecimal(tmpPropVal);
    } else if (propType.isEnum()) {
      // Uses a raw Class so Enum.valueOf accepts a type known only at runtime; a name that is not
      // a constant throws IllegalArgumentException.
      Class clz = propType;
      val = Enum.valueOf(clz, tmpPropVal);
    } else {
      // For any other type the original string is logged and returned unchanged.
      logger.error(val + " - 无法转换到 -" + propType.getName());
    }
    return val;
  }

  @Override
  public <E> String getIdentifierPropertyName(Class<E> clz) {
    // The class must be a mapped entity, because the metadata lookup gives null for an unmapped
    // class.
    return sessionFactory.getClassMetadata(clz).getIdentifierPropertyName();
  }

  @Override
  public void delete(Object delentity) {
    getCurrentSession().delete(delentity);
  }

  @Override
  public Pager queryPaginationBySql(String sqlsign, Map<String, Object> params,
      Map<String, String> sortedCondition, int page, int limit) {
    // The named query must exist in the mapping; only its query text is used, and params, sorting
    // and paging go to ExtJsSqlDaoImp.
    String sql = getCurrentSession().getNamedQuery(sqlsign).getQueryString();
    return extJsSqlDaoImp.queryPagination(sql, params, sortedCondition, page, limit);
  }

  @Override
  public List<Map<String, Object>> queryAllBySql(String sqlsign, Map<String, Object> params,
      Map<String, String> sortedCondition) {
    String sql = getCurrentSession().getNamedQuery(sqlsign).getQueryString();
    return extJsSqlDaoImp.queryAll(sql, params, sortedCondition);
  }

  @Override
  public Map<String, Object> getVOBySql(String sqlsign, Map<String, Object> params) {
    // Uses the same named-query lookup as the other SQL methods, but hands off to the single-row
    // getVoById with no sorting.
    String sql = getCurrentSession().getNamedQuery(sqlsign).getQueryString();
    return extJsSqlDaoImp.getVoById(sql, params);
  }

  /**
   * getCurrentSession returns the session bound to the current context rather than opening a new
   * one.
   */
  private Session getCurrentSession() {
    return sessionFactory.getCurrentSession();
  }
}
