package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 复选框扩展属性
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorCheckboxExt {

    /**
     * @return 是否允许为空
     */
    public boolean allowBlank() default true;

    /**
     * @return 允许绑定键盘事件
     */
    public boolean enableKeyEvents() default true;
}
