package qgg.extjs.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;

import qgg.extjs.entity.BaseEntity;
import qgg.extjs.util.Pager;

/**
 * Queries taking an entity class name expect params keys of the form "<operator> <property>", e.g.
 * "like% name" or ">= age". String values are converted to the property's type before comparing.
 */
public interface ExtJsDao {
  /**
   * 动态查询多表，返回的是pager
   * 
   * @param entityClass 父表名
   * @param params 条件
   * @param sortedCondition 排序
   * @param page 第几页
   * @param limit 每页条数
   * @return
   */
  Pager queryPaginationByProperties(String entityClass, Map<String, Object> params, Map<String, String> sortedCondition, int page, int limit);
  
  /**
   * 原生get，获取实体对象
   * @param clz
   * @param id
   * @return
   */
  <E> E get(Class<E> clz, String id);

  /**
   * 保存
   * 
   * @param oe
   */
  void perist(BaseEntity oe);
  /**
   * Unlike perist, the entity's identifier is assigned as soon as this returns.
   */
  void save(BaseEntity oe);

  /**
   * 更新
   * 
   * @param oe
   */
  void update(BaseEntity oe);
  
  /**
   * 获取主键
   * @param clz
   * @return
   */
  <E> String getIdentifierPropertyName(Class<E> clz);
  
  /**
   * Looks up by entity name rather than by class; no row gives null.
   */
  Object get(String clzStr, Serializable id);
  
  
  /**
   * 按命名SQL分页查询，返回的是pager
   * @param sqlsign 命名SQL的名称
   * @param params 条件
   * @param sortedCondition 排序
   * @param page 第几页
   * @param limit 每页条数
   * @return
   */
  Pager queryPaginationBySql(String sqlsign,Map<String, Object> params, Map<String, String> sortedCondition, int page, int limit);

  List<Map<String, Object>> queryAllBySql(String sqlsign, Map<String, Object> params, Map<String, String> sortedCondition);

  Map<String, Object> getVOBySql(String sqlsign, Map<String, Object> params);

  /**
   * 删除单条记录
   * @param delentity
   */
  void delete(Object delentity);

  /**
   * 创建查询之 列表
   * @param clz
   * @param conditions
   * @return
   */
  <G> List<G> createQueryList(Class<G> clz , Criterion... conditions);

  /**
   * 创建查询之 单个对象
   * @param clz
   * @param conditions
   * @return
   */
  <G> G createQuerySingle(Class<G> clz , Criterion... conditions);


  /**
   * Each row comes back as a map of its bean properties with String values, not as the entity
   * object.
   */
  List<Map<String, Object>> queryAll(String entityClass, Map<String, Object> params, Map<String, String> sortedCondition);

}
