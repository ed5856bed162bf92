/*
 * Binds the sub-table create and update maps of a combined master/detail form submission, which
 * ExtJsBaseController hands to the service. Either map stays null when the request carries no
 * matching parameters.
 */
package qgg.extjs.controller;

import java.util.Map;

/**
 * @功能说明： 表单合并提交参数管理
 */
class SubModifyParams {
    private Map<String, String> subcreatess;//子表新增
    private Map<String, String> subupdates;//子表修改

    public Map<String, String> getSubcreatess() {
        return subcreatess;
    }

    public void setSubcreatess(Map<String, String> subcreatess) {
        this.subcreatess = subcreatess;
    }

    public Map<String, String> getSubupdates() {
        return subupdates;
    }

    public void setSubupdates(Map<String, String> subupdates) {
        this.subupdates = subupdates;
    }
}
