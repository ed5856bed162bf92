package qgg.extjs.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能说明： 文本框扩展属性
 */
@Inherited
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EditorTextExt {
    /**
     * @return 是否允许为空
     */
    public boolean allowBlank() default true;

    /**
     * @return 允许绑定键盘事件
     */
    public boolean enableKeyEvents() default true;

    /**
     * @return 自动补齐的配置属性
     */
    public String emptyText() default "";

    /**
     * @return 输入格式  默认为空  注意大小写
     */
    public String vtype() default "";

    /**
     * @return 输入格式提示
     */
    public String vtypeText() default "";

    /**
     * @return 当vtype 为 barCls 时候的
     */
    public String barCls() default "";

}
