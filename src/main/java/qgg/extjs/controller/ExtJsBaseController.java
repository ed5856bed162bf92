/*
 * Abstract base for REST controllers that expose generic master/detail operations: paged and
 * single reads of query-defined views and of entities, a combined master-plus-sub-table create and
 * update, and batch delete. Each handler passes its path variables and the request-bound ParamsGet
 * or SubModifyParams straight to the shared ExtJsService, so the behaviour lives in that service.
 * Subclasses supply the concrete mapping and must set extJsService.
 */
package qgg.extjs.controller;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import qgg.extjs.service.ExtJsService;
import qgg.extjs.vo.ListView;
import qgg.extjs.vo.ParamsGet;

/**
 * @功能说明： 主表子表 封装rest
 */
public abstract class ExtJsBaseController {

    /**
     * It is not injected here, so it stays null until a subclass assigns it; until then every
     * handler throws NullPointerException.
     */
    protected ExtJsService extJsService;

    //READ
    //动态VO查询展示  返回分页扩展VO
    @RequestMapping(value = "/readv/{sqlsign}",
            method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public ListView listVO(@PathVariable(value = "sqlsign") String sqlsign,
                           ParamsGet param) {
        return this.extJsService.queryPaginationVO(sqlsign, param);
    }

    /**
     * @param sqlsign sql 指向定义
     * @param idsign  ID_ 签名
     * @param id      ID
     */
    @RequestMapping(value = "/readv/{sqlsign}/{idsign}/{id}",
            method = RequestMethod.GET)
    @ResponseBody
    public Map<String, Object> getVO(@PathVariable(value = "sqlsign") String sqlsign,
                                     @PathVariable(value = "idsign") String idsign,
                                     @PathVariable(value = "id") String id,
                                     ParamsGet param) {
        // Params may be unbound; creating the map first lets the id condition be added.
        if (param.getParams() == null)
            param.setParams(new HashMap<>());
        // The key carries both the comparison and the table alias for the service to read: idsign
        // ID_ and id 42 add the entry "= t1.ID_" -> "42", replacing any caller entry under that
        // key.
        param.getParams().put("= t1." + idsign, id);
        return this.extJsService.getVO(sqlsign, param.getParams());
    }

    /**
     * @param sqlsign sql 指向定义
     * @param id      ID
     */
    @RequestMapping(value = "/readv/{sqlsign}/{id}",
            method = RequestMethod.GET)
    @ResponseBody
    public Map<String, Object> getVO(@PathVariable(value = "sqlsign") String sqlsign,
                                     @PathVariable(value = "id") String id,
                                     ParamsGet param) {
        // Short form of the lookup that assumes the id column ID_ on alias t1.
        return this.getVO(sqlsign, "ID_", id, param);
    }

    //动态实体查询
    @RequestMapping(value = "/reade/{posign}",
            method = RequestMethod.GET)
    @ResponseBody
    public ListView listEntitys(@PathVariable(value = "posign") String posign,
                                ParamsGet param) {
        return this.extJsService.queryPaginationEO(posign, param);
    }

    //根据ID 获取实体
    @RequestMapping(value = "/reade/{posign}/{id}",
            method = RequestMethod.GET)
    @ResponseBody
    public Object getEO(@PathVariable(value = "posign") String posign,
                        @PathVariable(value = "id") String id) {
        return extJsService.getEO(posign, id);
    }

    //主表子表新增
    @RequestMapping(value = "/createss",
            method = RequestMethod.POST)
    @ResponseBody
    public String creates(String maincreate, SubModifyParams smp) {
        // Only the sub-table create map is passed; smp's update map plays no part in a create.
        return extJsService.creates(maincreate, smp.getSubcreatess());
    }

    @RequestMapping(value = "/updatess",
            method = RequestMethod.PUT)
    @ResponseBody
    public void updates(String mainupdate, String mainId, SubModifyParams smp) {
        this.extJsService.updates(mainupdate, mainId, smp.getSubcreatess(), smp.getSubupdates());
    }

    //批量删除
    @RequestMapping(value = "/deletess/{vosign}/{ids}",
            method = RequestMethod.DELETE)
    @ResponseBody
    public void deletess(@PathVariable(value = "vosign") String vosign,
                         @PathVariable(value = "ids") String ids) {
        this.extJsService.deletess(vosign, ids);
    }

    /**
     * Writes content as an uncached JSON body for subclasses that write responses themselves; an
     * IOException is printed and swallowed, so the caller never learns that the write failed.
     */
    protected void ajax4json(String content, HttpServletResponse response) {
        response.setContentType("application/json;charset=UTF-8");
        response.setHeader("Pragma", "No-cache");
        response.setHeader("Cache-Control", "no-cache");
        // An Expires date of 0 (the epoch) marks the response as already stale.
        response.setDateHeader("Expires", 0);
        try {
            response.getWriter().write(content);
            response.getWriter().flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
