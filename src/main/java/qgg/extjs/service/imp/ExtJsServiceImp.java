/*
 * Abstract base for ExtJS-backed CRUD services. Generic queries turn a short key into an SQL or
 * entity name through Key4ClassUtils, delegate to ExtJsDao, and wrap paged results in a ListView.
 * Writes arrive as JSON strings: creates saves the main record and then each child set under the
 * returned main id, while updates applies main changes, then new children, then changed children.
 * Subclasses supply the four abstract persist and update steps and may override the empty before
 * and after hooks, which run at fixed points in each flow. Helpers stamp audit fields, record
 * history and deletion snapshots through SystemService, and run the draft-to-checked document
 * status cycle.
 */
package qgg.extjs.service.imp;

import gpoi.report.imports.ExcelImports;
import gpoi.report.imports.util.ExcelInfo;

import gzq.utils.JsonUtils;
import gzq.utils.MyBeanUtils;
import gzq.utils.release.StringUtilRK;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationEvent;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.dao.ExtJsDao;
import qgg.extjs.entity.BaseEntity;
import qgg.extjs.entity.BaseEntityD;
import qgg.extjs.entity.BaseEntityDoc;
import qgg.extjs.exception.MessageInfoException;
import qgg.extjs.service.EventService;
import qgg.extjs.service.ExtJsService;
import qgg.extjs.service.SystemGeDocNoService;
import qgg.extjs.service.SystemService;
import qgg.extjs.util.ExtContext;
import qgg.extjs.util.Key4ClassUtils;
import qgg.extjs.util.Pager;
import qgg.extjs.vo.ListView;
import qgg.extjs.vo.ParamsGet;
import qgg.gshiro.service.QggUserService;

/**
 * Every public operation runs in a REQUIRED transaction, so the hooks and abstract steps share the
 * caller's transaction, and a runtime exception such as MessageInfoException rolls back the whole
 * create, update or delete.
 */
@SuppressWarnings("unchecked")
public abstract class ExtJsServiceImp implements ExtJsService{
	
	@Resource
	private ExtJsDao extJsDao;
	
	@Resource
	protected QggUserService qggUserService;
	

	@Resource
	private SystemService systemService;

	
	@Resource
	private SystemGeDocNoService gedocNoSrc;

	@Resource
	private EventService eventService;
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public ListView queryPaginationVO(String sqlsign, ParamsGet param) {
		//分页查询前
		beforQueryPaginationVO(sqlsign, param);
		
		ListView view = new ListView();
		// Page and limit come straight from ParamsGet; the returned Pager carries both the rows of
		// that page and the total match count.
		Pager pager = extJsDao.queryPaginationBySql(sqlsign, param.getParams(), param.getSortedCondition(), param.getPage(), param.getLimit());
		view.setDatas(pager.getDatas());
		view.setTotalRecord(pager.getTotal());
		return view;
	}
	
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<Map<String, Object>> queryAllVO(String sqlsign, Map<String, Object> params, Map<String, String> sortedCondition) {
		return extJsDao.queryAllBySql(sqlsign, params, sortedCondition);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Map<String, Object> getVO(String sqlsign, Map<String, Object> params) {
		return extJsDao.getVOBySql(sqlsign, params);
	}

	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public ListView queryPaginationEO(String posign, ParamsGet param) {
		// The client-side key is mapped to the entity name that the DAO queries by properties.
		String entityName = Key4ClassUtils.getBykey(posign);
		ListView view = new ListView();
		Pager pager = extJsDao.queryPaginationByProperties(entityName, param.getParams(), param.getSortedCondition(),param.getPage(), param.getLimit());
		view.setDatas(pager.getDatas());
		view.setTotalRecord(pager.getTotal());
		return view;
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public Object getEO(String posign, String serializableId) {
		String entityName = Key4ClassUtils.getBykey(posign);
		return extJsDao.get(entityName, serializableId);
	}


	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<Map<String, Object>> queryAllEO(String eosign, Map<String, Object> params, Map<String, String> sortedCondition) {
		return extJsDao.queryAll(Key4ClassUtils.getBykey(eosign), params, sortedCondition);
	}
	

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public String creates(String maincreatess, Map<String, String> subcreatess) {
		beforeCreatess(maincreatess, subcreatess);
		// The main record must be saved first, because every child set below is persisted with its
		// id.
		String mainId = persistMain(maincreatess);
		// Each entry key is a child entity key and its value is that child's JSON; a null or empty
		// map saves only the main record.
		if(subcreatess != null && subcreatess.size() > 0){
			for (Map.Entry<String, String> entry : subcreatess.entrySet()){
				persistSub(entry.getValue(), mainId, Key4ClassUtils.getBykey(entry.getKey()));
			}
		}
		afterCreatess(mainId);
		return mainId;
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updates(String mainupdates, String mainId, Map<String, String> subcreatess, Map<String, String> subupdates) {
		beforeUpdates(mainId,mainupdates, subcreatess, subupdates);
		
		// Main changes are skipped when the string is null, empty or the literal text "null", so a
		// request that touches only child rows still succeeds.
		if(mainupdates != null && !"".equals(mainupdates) && !"null".equals(mainupdates)){
			updateMain(mainupdates, mainId);
		}
		
		// New child rows are inserted before existing ones are updated; only the inserts receive
		// mainId, while updateSub gets just the JSON and the entity name.
		if(subcreatess != null && subcreatess.size() > 0){
			for (Map.Entry<String, String> entry : subcreatess.entrySet())
			{
				persistSub(entry.getValue(), mainId, Key4ClassUtils.getBykey(entry.getKey()));
			}
		}
		if(subupdates != null && subupdates.size() > 0){
			for (Map.Entry<String, String> entry : subupdates.entrySet())
			{
				updateSub(entry.getValue(), Key4ClassUtils.getBykey(entry.getKey()));
			}
		}
		
		// Runs only when every step above finished without throwing.
		afterUpdates(mainId);
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void deletess(String vosign, String ids) {
		String voStr = Key4ClassUtils.getBykey(vosign);
		// A key that maps to a blank name makes the whole call do nothing.
		if(StringUtils.isBlank(voStr))return;
		Class<?> clz = null;
		try {
			clz = ClassUtils.getClass(voStr);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		
		// ids is comma-separated: for example "a1,b2" deletes two records, each preceded by its
		// own beforeDelete call.
		String[] idarry = ids.split(",");
		for (String id : idarry) {
			beforeDelete(id,voStr);
			// Entities extending BaseEntityD are soft-deleted: the loaded entity is flagged and
			// stamped with time and login, and no DAO delete or update call is issued here.
			if(BaseEntityD.class.isAssignableFrom(clz)){
				BaseEntityD entiyD = (BaseEntityD) getDao().get(clz, id);
				entiyD.setIsDelete(true);
				entiyD.setDeleteTime(StringUtilRK.getCurrentTime());
				entiyD.setDeleteUser(ExtContext.getCurrentLoginName());
			}else{
				// A name ending in "VO" is stripped of those two letters before loading, so
				// "x.OrderVO" deletes the entity "x.Order"; other names load as they are.
				if(voStr.endsWith("VO")){
					deleteEntity(getDao().get(voStr.substring(0,voStr.length()-2),id)); //删vo
				}else{
					deleteEntity(getDao().get(voStr,id));
				}
				
			}
			
		}
	}
	
	/**
	 * 更新主表前执行的操作
	 */
	protected void beforeUpdates(String mainId, String mainupdates, Map<String, String> subcreatess, Map<String, String> subupdates) {
		// The default forwards to the one-argument hook, so a subclass may override either form;
		// overriding this one means the other is no longer called.
		beforeUpdates(mainId);
	}
	
	/**
	 * 更新主表前执行的操作
	 */
	protected void beforeUpdates(String mainId) {}

	/**
	 * 创建后执行的操作
	 */
	protected void afterCreatess(String mainId) {}

	/**
	 * 更新完成后执行的操作
	 */
	protected void afterUpdates(String mainId) {}
	
	/**
	 * 删除前执行
	 */
	protected void beforeDelete(String id, String voStr) {}

	/**
	 * 创建前执行
	 */
	protected void beforeCreatess(String maincreatess, Map<String, String> subcreatess) {}
	
	/**
	 * 分页查询前执行
	 */
	protected void beforQueryPaginationVO(String sqlsign, ParamsGet param) {}

	/**
	 * 更新子表数据，orm实现实现依据实际情况而定
	 */
	protected abstract void updateSub(String subupdateJson, String entityName);
	
	/**
	 * 更新主表数据，orm实现实现依据实际情况而定
	 */
	protected abstract void updateMain(String mainupdateJson, String mainId);
	
	/**
	 * 提交子表数据，orm实现实现依据实际情况而定
	 */
	protected abstract void persistSub(String subcreateJson, String mainId, String entityName);

	/**
	 * 提交主表数据，返回主表ID，orm实现实现依据实际情况而定
	 */
	protected abstract String persistMain(String maincreateJson);
	
	/**
	 * 浅拷贝
	 */
	protected <E> void copyProperties(E source, E target) {
		try {
			// Commons BeanUtils takes the destination first, so the arguments are swapped relative
			// to this method's (source, target) order.
			BeanUtils.copyProperties(target, source);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 把json字符串转成vo对象
	 */
	protected <V> V json2vo(String createJson, Class<V> mainvoclz) {
		return JsonUtils.json2obj(createJson, mainvoclz);
	}
	
	/**
	 * 把json字符串转成vo对象列表
	 */
	protected <V> List<V> json2list(String subcreatess, Class<V> subvoclz) {
		return JsonUtils.json2ListObj(subcreatess, subvoclz);
	}
	
	/**
	 * 把更新map的json字符串还原为Map
	 */
	protected Map<String, Object> json2Map(String updateJson){
		return JsonUtils.json2Map(updateJson);
	}
	
	/**
	 * 把更新map的json字符串还原为Map列表
	 */
	protected List<Map<String, Object>> json2Maps(String subupdates){
		return JsonUtils.json2Maps(subupdates);
	}
	
	/**
	 * 根据变更内容更新实体属性，返回修改内容
	 */
	protected <E> String parseMap2Entity(Map<String, Object> changeDatas, E entity) {
		return MyBeanUtils.copyMap2Obj(changeDatas, entity);
	}
	
	/**
	 * 解析json字符串更新一个实体
	 */
	protected <E> E parseMainUpdate(String updateJson, String mainId,
			Class<E> entityclz) {
		Map<String, Object> changeDatas = JsonUtils.json2Map(updateJson);
		// The entity is loaded and changed in place and then returned; this method issues no save
		// or update call.
		E entity = extJsDao.get(entityclz,mainId);
		// The returned change text is stored as a history record under mainId.
		String modifyContent = parseMap2Entity(changeDatas, entity);
		systemService.insertHistory(mainId, modifyContent);
		return entity;
	}
	
	/**
	 * 根据json字符串更新子表
	 */
	protected <E> List<E> parseSubUpdates(String subupdates,
			Class<E> subentityclz) {
		List<E> updatass = new LinkedList<>();
		List<Map<String, Object>> subChangeDatas = JsonUtils.json2Maps(subupdates);
		for (Map<String, Object> changeData : subChangeDatas) {
			// Each change map must hold the entity's identifier property; that value finds the row
			// to change and is also the key of its history record.
			String pkName = extJsDao.getIdentifierPropertyName(subentityclz);
			Object idValue = changeData.get(pkName);
			E entity = extJsDao.get(subentityclz, idValue.toString());
			String modifyContent = parseMap2Entity(changeData, entity);
			systemService.insertHistory(idValue.toString(), modifyContent);
			updatass.add(entity);
		}
		return updatass;
	}
	
	/**
	 * 删除实体
	 */
	protected void deleteEntity(Object entity) {
		// The JSON snapshot is taken while the entity is still loaded, before the DAO removes it.
		systemService.insetDelete(JsonUtils.obj2json(entity), entity.getClass().getSimpleName());
		extJsDao.delete(entity);
	}
	
	/**
	 * 从excel文件导入数据
	 */
	protected <P> List<P> importDatasFromExcel(InputStream excel, int startRow,Class<P> clz) {
		// The column layout comes from SystemService for the target class, and rows are read
		// starting at startRow.
		ExcelInfo exinfo = systemService.excelImportInfo(clz,startRow);
		List<P> commonss = new ExcelImports(exinfo,excel,null,clz).getExcelDatas();
		// A null or empty result stops the import with a message asking the user to check the
		// uploaded file.
		if(commonss == null || commonss.size() == 0)throw new MessageInfoException("请检查上传的excel是否有数据");
		return commonss;
	}

	/**
	 * Inserts a new entity: the id is cleared so the store assigns a fresh one, and the create
	 * time and current login are stamped first.
	 */
	protected void persist(BaseEntity baseEntity) {
		baseEntity.setId(null);//初始化Id;
		baseEntity.setCreateTime(StringUtilRK.getCurrentTime());
		baseEntity.setCreateUser(ExtContext.getCurrentLoginName());
		extJsDao.perist(baseEntity);
	}
	
	/**
	 * 保存实体返回ID
	 */
	protected String save(BaseEntity baseEntity) {
		// Same stamping as persist, but uses the DAO save and returns the id it set on the entity.
		baseEntity.setId(null);//初始化Id;
		baseEntity.setCreateTime(StringUtilRK.getCurrentTime());
		baseEntity.setCreateUser(ExtContext.getCurrentLoginName());
		extJsDao.save(baseEntity);
		return baseEntity.getId();
	}
	
	/**
	 * 保存单据
	 */
	protected String saveDoc(BaseEntityDoc baseEntityDoc,String codeGenater) {
		// Missing values are filled in: today's date, and a document code from the numbering rule
		// codeGenater. The status is reset to draft on every call, even when a code was given.
		if(baseEntityDoc.getDocDate() == null){
			baseEntityDoc.setDocDate(new Date());
		}
		if(StringUtils.isEmpty(baseEntityDoc.getDocCode())){
			baseEntityDoc.setDocCode(gedocNoSrc.genNextDocNo(codeGenater));
		}
		baseEntityDoc.setDocStatus("草稿");
		return save(baseEntityDoc);
	}
	
	/**
	 * 判断单据是否为已审核
	 */
	protected boolean isCheckDoc(BaseEntityDoc baseEntityDoc) {
		// Only the exact checked-status text counts; any other value, including null, gives false.
		if("已审核".equals(baseEntityDoc.getDocStatus())){
			return true;
		}
		return false;
	}
	
	/**
	 * Stamps the update time and current login before the DAO update.
	 */
	protected void update(BaseEntity baseEntity) {
		baseEntity.setUpdateTime(StringUtilRK.getCurrentTime());
		baseEntity.setUpdateUser(ExtContext.getCurrentLoginName());
		extJsDao.update(baseEntity);
	}
	
	/**
	 * Gives subclasses the DAO; deletess also loads its entities through this method.
	 */
	protected ExtJsDao getDao() {
		return extJsDao;
	}
	
	protected void sendEvent(ApplicationEvent event) {
		eventService.sendEvent(event);
	}
	
	/**
	 * Draws the next number from the same rule service that saveDoc uses.
	 */
	protected String genNextNo(String codeSign) {
		return  gedocNoSrc.genNextDocNo(codeSign);
	}
	
	/**
	 * Moves a draft to checked and stamps the check time and user; any other status, including
	 * already checked, throws. Only the object is changed here, with no DAO call.
	 */
	protected void checkDoc(BaseEntityDoc entity) {
		if(!"草稿".equals(entity.getDocStatus())){
			throw new MessageInfoException("该单据非草稿状态不可审核");
		}
		entity.setCheckTime(StringUtilRK.getCurrentTime());
		entity.setCheckUser(ExtContext.getCurrentLoginName());
		entity.setDocStatus("已审核");
	}
	
	/**
	 * Reverse of checkDoc: only a checked document may return to draft, and its check stamps are
	 * cleared.
	 */
	protected void uncheckDoc(BaseEntityDoc entity) {
		if(!"已审核".equals(entity.getDocStatus())){
			throw new MessageInfoException("该单据非已审核状态不可弃审");
		}
		entity.setCheckTime(null);
		entity.setCheckUser(null);
		entity.setDocStatus("草稿");
	}
}
