package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 表格列定义注解
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnExt {
    /**
     * 是否可以排序
     *
     * @return
     */
    boolean sortable() default false;

    /**
     * 数字列显示属性  默认豪无意义
     *
     * @return
     */
    String numbercolumnFormat() default "";

    /**
     * 数字列计算列属性 和音对应  Ext.grid.feature.Summary
     * 合计:   sum
     * 最小值: min
     * 最大值: max
     * 平均值: average
     *
     * @return
     */
    String numbercolumnSummaryType() default "";

    /**
     * 分组数字列计算列属性  分组Ext.grid.feature.GroupingSummary  renderer
     * 无参数：无含义
     * sum：合计
     * min:最小值
     * max:最大值
     * average:平均值
     *
     * @return
     */
    String numbercolumnSummaryRenderer() default "";


    /**
     * 生成GRID 列的时候可以添加某种属性
     * GRID 列增加  renderers field 增加 name + Show
     * 【renderer display】  定义表格某一列的 renderer  值为 switch 自动生成可参考下列 IBaseVo switch 组建
     * 纠正 前台可能会 renderer field 未定义的问题
     *
     * @return
     */
    String render() default "";

}
