/*
 * Spring MVC controller under /sys that serves shared system data to the ExtJS front end: paged
 * view queries and combobox lookups, report lists, record history, Excel template and data
 * downloads, web-info maintenance, UI component metadata, menus, field relations and query
 * definitions. Each handler forwards its request-bound arguments to SystemService,
 * SystemReportService or SystemWebinfosService. The Excel handlers also write the workbook
 * returned by the service directly to the servlet response stream, and they turn any failure into
 * a MessageInfoException with a fixed message.
 */
package qgg.extjs.controller;

import gpoi.report.exports.MakeByTemplate;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import qgg.extjs.entity.SystemFieldRelEntry;
import qgg.extjs.entity.SystemHistory;
import qgg.extjs.entity.SystemReport;
import qgg.extjs.exception.MessageInfoException;
import qgg.extjs.service.SystemReportService;
import qgg.extjs.service.SystemService;
import qgg.extjs.service.SystemWebinfosService;
import qgg.extjs.vo.ListView;
import qgg.extjs.vo.MenuVO;
import qgg.extjs.vo.ParamsGet;
import qgg.extjs.vo.ui.UiIntegrationInfos;
import qgg.extjs.vo.ui.query.QueryExt;

/**
 * @功能说明： 基础数据访问
 */
@Controller
@RequestMapping("sys")
public class SystemController {

    @Resource
    private SystemService systemService;
    @Resource
    private SystemWebinfosService systemWebinfosService;
    @Resource
    private SystemReportService systemReportService;

    /**
     * @param sqlsign sql 指向映射
     * @return 可供前台创建下拉值对象
     */
    @RequestMapping(value = "/readv/{sqlsign}",
            method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public ListView listVO(@PathVariable(value = "sqlsign") String sqlsign,
                           ParamsGet param) {
        // Unlike listComboboxVO, this passes the bound params to the service unchanged.
        return this.systemService.queryPaginationVO(sqlsign, param);
    }

    @RequestMapping(value = "/readcbo/{sqlsign}",
            method = RequestMethod.GET)
    @ResponseBody
    public ListView listComboboxVO(@PathVariable(value = "sqlsign") String sqlsign,
                                   ParamsGet param,
                                   String queryParmas) {
        // A missing queryParmas parameter fails the request even when the typed text is blank.
        if (queryParmas == null)
            throw new MessageInfoException("请先设置下拉框 queryParmas ");
        String query = param.getQuery();
        // Typed text becomes a filter only when it is non-blank: queryParmas name and query ab add
        // name -> ab to params, while a blank query leaves params untouched.
        if (StringUtils.isNotBlank(query)) {
            if (param.getParams() == null)
                param.setParams(new HashMap<>());
            param.getParams().put(queryParmas, query);
        }
        return this.systemService.queryPaginationVO(sqlsign, param);
    }


    //内置 REPORT
    @RequestMapping(value = "report",
            method = RequestMethod.GET)
    @ResponseBody
    public List<SystemReport> queryReport(String reportModule) {
        return this.systemReportService.queryReport(reportModule);
    }

    //初始化报表
    @RequestMapping(value = "reportinit",
            method = RequestMethod.GET)
    @ResponseBody
    public ListView reportInit() {
        List<SystemReport> hasreports = this.systemReportService.queryByCurrentRoles();
        // When there is no report list, the body is null rather than an empty ListView.
        if (hasreports == null)
            return null;
        ListView view = new ListView();
        view.setDatas(new LinkedList<>(hasreports));
        // The total is just the list length, because all reports go back together with no paging.
        view.setTotalRecord((long) hasreports.size());
        return view;
    }

    @RequestMapping(value = "readhistory",
            method = RequestMethod.GET)
    @ResponseBody
    public List<SystemHistory> queryHistory(String recordId) {
        return this.systemService.queryAllHistory(recordId);
    }

    //导入模板下载
    @RequestMapping("exceltpldown/{vosign}")
    public void excelExcelTemplate(@PathVariable("vosign") String vosign, HttpServletResponse response) {
        try {
            MakeByTemplate excel = this.systemService.excelTplExport(vosign);
            // reset clears any headers or buffered output before the download headers are set; it
            // fails if the response is already committed.
            response.reset();
            response.setContentType("application/msexcel; charset=utf-8");
            response.setCharacterEncoding("UTF-8");
            // The download is always named template.xlsx, whatever the vosign.
            response.setHeader("Content-Disposition", "attachment; filename=template.xlsx");
            excel.saveExcel(response.getOutputStream());
        } catch (Exception e) {
            // Only the message is printed; the caught exception is replaced by a
            // MessageInfoException with fixed text, so the cause is lost.
            System.out.println(e.getMessage());
            throw new MessageInfoException("下载模版失败，请联系开发人员.");
        }
    }


    @RequestMapping(value = "excel/{mainId}", method = RequestMethod.POST)
    public void excelExport(String vomainsign,
                            String vosubsign,
                            String sqlmainsign,
                            String sqlsubsign,
                            @PathVariable("mainId") String mainId,
                            ParamsGet param,
                            String exceltitle,
                            HttpServletResponse response) throws IOException {
        try {
            MakeByTemplate excel = this.systemService.excelExport(
                    vomainsign,
                    vosubsign,
                    sqlmainsign,
                    sqlsubsign,
                    mainId,
                    param.getParams(),
                    param.getSortedCondition(),
                    exceltitle);
            // The title names the file, so a null exceltitle yields null.xlsx.
            String excelName = exceltitle + ".xlsx";
            response.reset();
            response.setContentType("application/msexcel; charset=utf-8");
            response.setCharacterEncoding("UTF-8");
            // The name's bytes in the platform default charset are re-read as ISO8859-1, so each
            // byte is carried into the header as one character.
            response.setHeader("Content-Disposition", "attachment; filename=\"" + new String(excelName.getBytes(), "ISO8859-1") + "\"");
            excel.saveExcel(response.getOutputStream());
        } catch (Exception ex) {
            // Any failure, whether from the service or from the stream write, surfaces as the same
            // fixed-message exception.
            throw new MessageInfoException("导出Excel失败，请联系开发人员.");
        }
    }


    @RequestMapping(value = "excel/singletable", method = RequestMethod.POST)
    public void excelSigleTableExport(String vosign,
                                      String sqlsign,
                                      ParamsGet param,
                                      String exceltitle,
                                      HttpServletResponse response) throws IOException {
        try {
            MakeByTemplate excel = this.systemService.excelSigleExport(
                    vosign,
                    sqlsign,
                    param.getParams(),
                    param.getSortedCondition(),
                    exceltitle);
            // Uses the same naming and header encoding as the master/detail export, but for one
            // table's query result.
            String excelName = exceltitle + ".xlsx";
            response.reset();
            response.setContentType("application/msexcel; charset=utf-8");
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + new String(excelName.getBytes(), "ISO8859-1") + "\"");
            excel.saveExcel(response.getOutputStream());
        } catch (Exception ex) {
            throw new MessageInfoException("导出Excel失败，请联系开发人员.");
        }
    }

    /**
     * @功能： 重置web属性
     **/
    @RequestMapping(value = "webinfos/reset",
            method = RequestMethod.POST)
    @ResponseBody
    public void restWebInfos() {
        // Delegates to SystemWebinfosService, whereas resetwebinfos calls
        // SystemService.resetWebInfos; the two are separate endpoints.
        this.systemWebinfosService.reset();
    }

    /**
     * @功能： 更新websystem信息
     **/
    @RequestMapping(value = "webinfos",
            method = RequestMethod.POST)
    @ResponseBody
    public void updateWebInfos(String createdatas, String updatedatas) {
        this.systemWebinfosService.update(updatedatas);
    }

    //获取前台组建参数
    @RequestMapping(value = "extjsinfos/{vosign}",
            method = RequestMethod.GET)
    @ResponseBody
    public UiIntegrationInfos extJsInfos(@PathVariable(value = "vosign") String vosign) {

        // Returns the UI metadata that the service builds for the given view sign.
        return systemService.extJsInfos(vosign);
    }

    @RequestMapping(value = "menus",
            method = RequestMethod.GET)
    @ResponseBody
    public List<MenuVO> getMenus() {
        // Menus come from SystemService.acquireMenus with no request input.
        return systemService.acquireMenus();
    }

    @RequestMapping(value = "resetwebinfos",
            method = RequestMethod.POST)
    @ResponseBody
    public void resetWebInfos() {
        systemService.resetWebInfos();
    }

    //SystemFieldRelEntry
    @RequestMapping(value = "fentchfieldref",
            method = RequestMethod.GET)
    @ResponseBody
    public List<SystemFieldRelEntry> fentchFieldRef(String code) {
        return systemService.fentchFieldRef(code);
    }


    //QueryExt
    @RequestMapping(value = "fentchquery",
            method = RequestMethod.POST)
    @ResponseBody
    public List<QueryExt> fentchQuery(String code) {
        // Mapped to POST, while the similar fentchfieldref uses GET, so clients must use the
        // matching method.
        return systemService.fentchQuery(code);
    }

}
