/*
 * Builds user-specific screen metadata, menus and Excel files for ExtJS views. A view sign is
 * mapped through Key4ClassUtils to a class. extJsInfos merges the stored field metadata for that
 * class with the column and form settings of the current user's roles, skipping roles with status
 * 停用. The export methods reuse that result to choose columns, fetch rows through ExtJsService and
 * fill marker ranges in bundled Excel templates. acquireMenus merges the menus of all such roles.
 * The remaining methods write delete and history records stamped with the current user and time,
 * or pass lookups to DAOs.
 */
package qgg.extjs.service.imp;

import gpoi.report.exports.MakeByTemplate;
import gpoi.report.exports.util.ExcelParam;
import gpoi.report.imports.util.ExcelColumn;
import gpoi.report.imports.util.ExcelInfo;

import gzq.utils.release.StringUtilRK;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import qgg.extjs.annotion.ExcelExt;
import qgg.extjs.dao.SystemCriterionEntryDao;
import qgg.extjs.dao.SystemDeleteDao;
import qgg.extjs.dao.SystemFieldRelEntryDao;
import qgg.extjs.dao.SystemHistoryDao;
import qgg.extjs.dao.SystemMenuDao;
import qgg.extjs.entity.SystemDelete;
import qgg.extjs.entity.SystemFieldRelEntry;
import qgg.extjs.entity.SystemHistory;
import qgg.extjs.entity.SystemMenu;
import qgg.extjs.entity.SystemRoleWebinfos;
import qgg.extjs.entity.SystemWebinfos;
import qgg.extjs.exception.MessageInfoException;
import qgg.extjs.service.ExtJsService;
import qgg.extjs.service.SystemReportService;
import qgg.extjs.service.SystemRoleMenuService;
import qgg.extjs.service.SystemRoleWebinfosService;
import qgg.extjs.service.SystemService;
import qgg.extjs.service.SystemWebinfosService;
import qgg.extjs.util.Key4ClassUtils;
import qgg.extjs.util.MenuUtils;
import qgg.extjs.vo.ListView;
import qgg.extjs.vo.MenuVO;
import qgg.extjs.vo.ParamsGet;
import qgg.extjs.vo.ui.FormInfos;
import qgg.extjs.vo.ui.GridInfos;
import qgg.extjs.vo.ui.ModelInfos;
import qgg.extjs.vo.ui.UiIntegrationInfos;
import qgg.extjs.vo.ui.grid.column.Column;
import qgg.extjs.vo.ui.query.QueryExt;
import qgg.extjs.vo.util.ExtJsUtil;
import qgg.gshiro.entity.QggRole;
import qgg.gshiro.entity.myenum.QggRoleStatus;
import qgg.gshiro.service.QggRoleService;
import qgg.gshiro.service.QggUserService;

@Service
public class SystemServiceImp implements SystemService {

    /**
     * Only written to when extJsInfos cannot resolve a view class.
     */
    private Logger logger = LogManager.getLogger(SystemServiceImp.class);

    @Resource
    private SystemWebinfosService systemWebinfosService;
    @Resource
    private SystemRoleWebinfosService systemWebinfosRoleService;
    @Resource
    private SystemMenuDao systemMenuDao;
    @Resource
    private QggRoleService qggRoleService;
    @Resource
    private SystemRoleMenuService sysRoleMenuService;
    /**
     * Injected by bean name, so the bean registered as extJsInnerServiceImp supplies every row
     * fetched for exports and paginated queries.
     */
    @Resource(name = "extJsInnerServiceImp")
    private ExtJsService extJsService;
    @Resource
    private SystemHistoryDao systemHistoryDao;
    @Resource
    private SystemDeleteDao systemDeleteDao;
    @Resource
    private SystemReportService reportService;
    @Resource
    protected QggUserService qggUserService;
    @Resource
    private SystemFieldRelEntryDao systemFieldRelEntryDao;
    @Resource
    private SystemCriterionEntryDao systemCriterionEntryDao;


    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public List<MenuVO> acquireMenus() {
        Set<QggRole> roles = qggRoleService.queryRolesByCurrentUser();
        // A user with no roles gets null rather than an empty list, so callers must check for
        // null.
        if (roles == null || roles.size() == 0) {
            return null;
        }
        // A set, so a menu granted by several roles appears once, by SystemMenu's equals and
        // hashCode.
        Set<SystemMenu> hasmenus = new HashSet<>();
        for (QggRole role : roles) {
            // Roles with status 停用 grant no menus.
            if (role.getStatus() == QggRoleStatus.停用) continue;
            List<SystemMenu> menus = sysRoleMenuService.queryMenus(role.getId());
            hasmenus.addAll(menus);
        }
        // The full list from queryTopAll and the granted set go together to MenuUtils, which
        // builds the returned menu views.
        List<SystemMenu> sysMenus = systemMenuDao.queryTopAll();
        return new MenuUtils().getMenus(sysMenus,hasmenus);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public UiIntegrationInfos extJsInfos(String vosign) {
        UiIntegrationInfos uiinfos = new UiIntegrationInfos();
        try {
            //init view object;
            String voclzName = Key4ClassUtils.getBykey(vosign);
            // An unknown sign is raised as ClassNotFoundException, so the catch below turns it
            // into a MessageInfoException instead of a NullPointerException from Class.forName.
            if (voclzName == null) throw new ClassNotFoundException(vosign);
            Class<?> voclz = Class.forName(voclzName);
            //初始化列
            List<SystemWebinfos> sysinfos = systemWebinfosService.queryAll(vosign);
            ModelInfos modelinfos = new ModelInfos(vosign, sysinfos);
            uiinfos.setModelinfos(modelinfos);
            // Grid and form both start from the class and then take each role's settings in turn.
            GridInfos columninfos = new GridInfos(voclz);
            FormInfos formInfos = new FormInfos(voclz);
            Set<QggRole> roles = qggRoleService.queryRolesByCurrentUser();
            if (roles != null && roles.size() > 0) {
                for (QggRole role : roles) {
                    if (role.getStatus() == QggRoleStatus.停用) continue;
                    // Role settings are found by the class's simple name, and every active role's
                    // rows are added, so with two roles both sets are applied to the grid and the
                    // form.
                    List<SystemRoleWebinfos> columnsinfo = systemWebinfosRoleService.queryByRoleAndTable(role.getId(), voclz.getSimpleName());
                    columninfos.addColumnsByRole(columnsinfo);
                    formInfos.addInputsByRole(columnsinfo);
                }
            }
            uiinfos.setColumnInfos(columninfos);
            uiinfos.setFormInfos(formInfos);
            return uiinfos;
        } catch (ClassNotFoundException e) {
            logger.error(e);
            throw new MessageInfoException("未找到匹配Model信息，请联系技解决");
        }
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public MakeByTemplate excelTplExport(String vosign) throws ClassNotFoundException,
            IntrospectionException {
        // The class is needed here too, since the header filter below inspects its getters.
        Class<?> voclz = Class.forName(Key4ClassUtils.getBykey(vosign));
        UiIntegrationInfos siglegrid = this.extJsInfos(vosign);// 获取单表表头
        List<List<Object>> details = new LinkedList<List<Object>>();
        List<Object> headText = new LinkedList<Object>();
        // Only columns with non-blank text whose getter carries @ExcelExt become headers; with
        // columns name (annotated), id (blank text) and memo (no annotation), only name's text is
        // kept.
        for (Column col : siglegrid.getColumnInfos().getColumns()) {
            if (StringUtils.isBlank(col.getText())) {
                continue;
            }
            // PropertyDescriptor needs both a getter and a setter for the data index and throws
            // IntrospectionException otherwise, which this method passes on to its caller.
            ExcelExt fext = new PropertyDescriptor(col.getDataIndex(), voclz).getReadMethod()
                    .getAnnotation(ExcelExt.class);
            if (fext == null) continue;
            headText.add(col.getText());
        }
        // The header is the only row, so the file holds just the column titles.
        details.add(headText);
        // The template is read from the classpath and the rows are registered between the #{begin}
        // and #{end} markers.
        ExcelParam excelparam = new ExcelParam(this.getClass().getResourceAsStream(
                "/excel/template.xlsx"), null);
        excelparam.add("#{begin}", "#{end}", details);
        return new MakeByTemplate(excelparam);
    }

    /**
     * mainsign为EO的情况直接由recid查出导出
     */
    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public MakeByTemplate excelExport(String vomainsign, String vosubsign, String sqlmainsign, String sqlsubsign, String mainId, Map<String, Object> params, Map<String, String> sortedCondition, String exceltitle) {
        // 没有绑定从表了
        if (StringUtils.isBlank(vosubsign)) {
            // With no sub-table this falls back to the four-argument overload, which leaves the
            // table range empty.
            return excelExport(vomainsign, sqlmainsign, mainId, exceltitle);
        }
        Map<String, Object> filldatas = new HashMap<>(5);
        // The title is the only fill value placed in the template.
        filldatas.put("title", exceltitle);
        ExcelParam excelparam = new ExcelParam(this.getClass().getResourceAsStream("/excel/defaultTemplate.xlsx"), filldatas);

        // Sub-table rows fill the #{begin} to #{end} range, and the main record's label and value
        // grid fills the #{bbeegg} to #{eenndd} range of the same template.
        List<List<Object>> tabledatas = queryExcelTableDatas(vosubsign, sqlsubsign, params, sortedCondition);
        excelparam.add("#{begin}", "#{end}", tabledatas);
        List<List<Object>> mainformdata = getExcelData(vomainsign, sqlmainsign, mainId);
        excelparam.add("#{bbeegg}", "#{eenndd}", mainformdata);
        return new MakeByTemplate(excelparam);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public MakeByTemplate excelSigleExport(String vosign, String sqlsign, Map<String, Object> params, Map<String, String> sortedCondition, String exceltitle) {
        Map<String, Object> filldatas = new HashMap<>(5);
        filldatas.put("title", exceltitle);
        ExcelParam excelparam = new ExcelParam(this.getClass().getResourceAsStream("/excel/defaultSigleTemplate.xlsx"), filldatas);
        //子表也包含单表(多表时无主表勿照)
        List<List<Object>> tabledatas = queryExcelTableDatas(vosign, sqlsign, params, sortedCondition);
        excelparam.add("#{begin}", "#{end}", tabledatas);
        return new MakeByTemplate(excelparam);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public MakeByTemplate excelExport(String vomainsign, String sqlmainsign, String mainId, String exceltitle) {
        Map<String, Object> filldatas = new HashMap<>(5);
        filldatas.put("title", exceltitle);
        ExcelParam excelparam = new ExcelParam(this.getClass().getResourceAsStream("/excel/defaultTemplate.xlsx"), filldatas);

        // The table range is registered with no rows, so the same template as the two-table export
        // is used with only the main-record section filled.
        excelparam.add("#{begin}", "#{end}", new LinkedList<>());
        List<List<Object>> mainformdata = getExcelData(vomainsign, sqlmainsign, mainId);
        excelparam.add("#{bbeegg}", "#{eenndd}", mainformdata);
        return new MakeByTemplate(excelparam);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public ExcelInfo excelImportInfo(Class<?> voclz, int titleStartRowIndex) {
        try {
            // Metadata is looked up by the class's simple name directly, with no view sign
            // involved.
            List<SystemWebinfos> sysinfos = systemWebinfosService.queryAllByTableName(voclz.getSimpleName());
            if (sysinfos == null || sysinfos.size() == 0) {
                // Null also comes back when introspection fails, after the stack trace is printed.
                return null;
            }
            List<ExcelColumn> columns = new LinkedList<>();
            for (SystemWebinfos sw : sysinfos) {
                String swtext = sw.getText();
                if (swtext == null || swtext.trim().length() == 0) {
                    continue;
                }
                // The same @ExcelExt filter as in excelTplExport, but applied to the stored
                // metadata text instead of grid column text.
                ExcelExt fext = new PropertyDescriptor(sw.getColumnname(), voclz).getReadMethod()
                        .getAnnotation(ExcelExt.class);
                if (fext == null) continue;
                // Each kept field pairs its property name with its header text; titleStartRowIndex
                // is handed on unchanged.
                columns.add(new ExcelColumn(sw.getColumnname(), swtext));
            }
            return new ExcelInfo(titleStartRowIndex, columns);
        } catch (IntrospectionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public List<SystemHistory> queryAllHistory(String recordId) {
        return systemHistoryDao.queryAll(recordId);
    }

    @Transactional(propagation = Propagation.REQUIRED)
    @Override
    public ListView queryPaginationVO(String sqlsign, ParamsGet param) {
        // Pagination is fully delegated to the named ExtJsService bean.
        return extJsService.queryPaginationVO(sqlsign, param);
    }

    /**
     * Lays out one record as rows of three fields, each field taking three cells: label, value and
     * an empty spacer. Seven columns, for example, give three rows of 9, 9 and 3 cells.
     */
    private List<List<Object>> getExcelData(String vomainsign, String sqlmainsign, String recId) {
        UiIntegrationInfos maingrid = this.extJsInfos(vomainsign);
        //获取主表信息
        List<List<Object>> mainformdata = new LinkedList<>();
        if (StringUtils.isNotBlank(sqlmainsign)) {
            Map<String, Object> mainparams = new HashMap<>(1);
            // The key carries both the operator and the column, and getVO uses it as the filter on
            // the main record's id.
            mainparams.put("= t1.ID_", recId);//main单表及多表关联主表ID统一(id_)
            Map<String, Object> maindata = this.extJsService.getVO(sqlmainsign, mainparams);
            List<Object> objects = null;
            for (int i = 0; i < maingrid.getColumnInfos().getColumns().size(); i++) {
                // Since i starts at 0, a row list is always created before the first cell is
                // added, and every third field starts a new one.
                if (i % 3 == 0) {
                    objects = new LinkedList<>();
                    mainformdata.add(objects);
                }
                Column col = maingrid.getColumnInfos().getColumns().get(i);
                objects.add(col.getText());
                objects.add(maindata.get(col.getDataIndex()));
                objects.add("");
            }
        } else {
            // With no SQL sign the entity is loaded by view sign and id, and each value is read by
            // property name.
            Object eoobj = this.extJsService.getEO(vomainsign, recId);
            List<Object> objects = null;
            for (int i = 0; i < maingrid.getColumnInfos().getColumns().size(); i++) {
                if (i % 3 == 0) {
                    objects = new LinkedList<>();
                    mainformdata.add(objects);
                }
                Column col = maingrid.getColumnInfos().getColumns().get(i);
                objects.add(col.getText());
                try {
                    // BeanUtils.getProperty returns the value as a String. When the read throws,
                    // the error is printed and that field's value cell is left empty.
                    objects.add(BeanUtils.getProperty(eoobj, col.getDataIndex()));
                } catch (Exception e) {
                    System.err.println(e);
                    objects.add(null);
                }
                objects.add("");
            }
        }
        return mainformdata;
    }

    private List<List<Object>> queryExcelTableDatas(String vosign, String sqlsign, Map<String, Object> params, Map<String, String> sortedCondition) {
        // The result is a header row of column texts followed by one row per record, in the grid's
        // column order.
        UiIntegrationInfos siglegrid = this.extJsInfos(vosign);
        List<List<Object>> details = new LinkedList<List<Object>>();
        List<Object> headText = new LinkedList<>();
        // Data indexes are kept in header order, so each value lines up under its header.
        List<Object> headIndex = new LinkedList<>();
        for (Column col : siglegrid.getColumnInfos().getColumns()) {
            headText.add(col.getText());
            headIndex.add(col.getDataIndex());
        }
        details.add(headText);
        List<Map<String, Object>> subdatas;
        // A blank SQL sign switches to the entity query keyed by the view sign, otherwise the SQL
        // sign's query is used; both return maps read by data index.
        if (StringUtils.isBlank(sqlsign)) {
            System.out.println(sqlsign + " is null");
            subdatas = this.extJsService.queryAllEO(vosign, params, sortedCondition);
        } else {
            subdatas = this.extJsService.queryAllVO(sqlsign, params, sortedCondition);
        }
        for (Map<String, Object> map : subdatas) {
            List<Object> row = new LinkedList<>();
            for (Object index : headIndex) {
                // A data index missing from the record map gives a null cell.
                row.add(map.get(index));
            }
            details.add(row);
        }
        return details;
    }


    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void resetWebInfos() {
        // Rebuilds the stored field metadata from the registered classes; see
        // SystemWebinfosServiceImp.reset.
        systemWebinfosService.reset();
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void insetDelete(String deleteStr, String sign) {
        // Records the deleted content with its sign, the current user's name and the current time.
        SystemDelete systemDelete = new SystemDelete();
        systemDelete.setDeleteContent(deleteStr);
        systemDelete.setDeleteSign(sign);
        systemDelete.setCreateTime(StringUtilRK.getCurrentTime());
        systemDelete.setCreateUser(qggUserService.getCurrentUserName());
        systemDeleteDao.persist(systemDelete);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void insertHistory(String modifyId, String modifyContent) {
        // Records a change to the record modifyId with the current user's name and time;
        // queryAllHistory reads these back.
        SystemHistory history = new SystemHistory();
        history.setModifyContent(modifyContent);
        history.setModifyId(modifyId);
        history.setCreateUser(qggUserService.getCurrentUserName());
        history.setCreateTime(StringUtilRK.getCurrentTime());
        systemHistoryDao.persist(history);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public List<SystemFieldRelEntry> fentchFieldRef(String code) {
        return systemFieldRelEntryDao.queryByCode(code);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public List<QueryExt> fentchQuery(String code) {
        // Criterion entries stored under the code are converted into QueryExt objects.
        return ExtJsUtil.queryQueryExt(systemCriterionEntryDao.query(code));
    }

}
