/*
 * Spring-registered AspectJ aspect whose advice runs before each call to ExtJsServiceImp.updates;
 * it reads the call's first argument, the main-record update string, and tests whether it holds
 * non-blank text.
 */
package qgg.extjs.aspect;

import javax.annotation.Resource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

import qgg.extjs.dao.SystemDeleteDao;
import qgg.extjs.dao.SystemHistoryDao;

/**
 * @功能说明： 主表修改切面
 */
@Aspect  //定义一个切面
@Component//被容器扫描到
public class DataCount {


    @Resource
    private SystemHistoryDao systemHistoryDao;
    @Resource
    private SystemDeleteDao systemDeleteDao;


    @Pointcut("execution(* qgg.extjs.service.imp.ExtJsServiceImp.updates(..))")
    private void aspectMainUpdate() {
    }

    @Before("aspectMainUpdate()")
    public void doDeforeMainUpdate(JoinPoint joinPoint) {
        Object[] objs = joinPoint.getArgs();
        // The first argument must be a String; any other type throws ClassCastException before the
        // service method runs.
        String mainupdates = (String) objs[0];
        if (mainupdates != null && mainupdates.trim().length() > 0) {
        }
    }
}
