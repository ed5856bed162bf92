package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qgg.extjs.vo.ui.data.field.FieldEnum;

/**
 * @功能说明： 字段扩展属性
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldExt {
    /**
     * 是否持久化
     *
     * @return
     */
    boolean persist() default true;

    /**
     * 字段类型
     */
    FieldEnum fieldType() default FieldEnum.NULL;


    /**
     * 日期字段类型 时间类型默认格式化
     *
     * @return
     */
    String dateFormat() default "Y-m-d";
}
