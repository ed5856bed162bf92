package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 多行文本框
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorTextAreaExt {

    /**
     * @return 是否允许为空
     */
    public boolean allowBlank() default true;

    /**
     * @return 允许绑定键盘事件
     */
    public boolean enableKeyEvents() default true;


    /**
     * 是否横向合并(extjs 格式) 如何没有设置 使用默认的
     *
     * @return
     */
    public int colspan() default 1;

    /**
     * 是否竖向合并(extjs 格式) 如何没有设置 使用默认的
     *
     * @return
     */
    public int rowspan() default 2;


}
